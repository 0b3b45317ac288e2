/*
 * A ContentItem whose children are MediaItems parsed from a JSON array of cells. Each JSON
 * constructor hands the superclass a fresh ObservableList and then adds the parsed items to
 * children. parseItems tags each item with the section key; parseItemsWithPartner does the same
 * and also stores an extra id on each item. The ten-argument constructor also overwrites position
 * and title after the superclass has run.
 */
package app.content.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.list.item.ContentItem;
import app.list.item.ListItem;
import app.list.observable.ObservableList;

public class ContentSection extends ContentItem {


    /**
     * Wraps an already built list of items; no JSON parsing happens here.
     */
    public ContentSection(String title, int layoutType, ObservableList<ListItem> items, int position, boolean showViewAll) {
        super(title, layoutType, items, position, showViewAll);
    }


    public ContentSection(int priorityId, String key, String id, String stype, JSONArray jsonArray, int layout, boolean getSectionId, int position) {
        super(key, id, new ObservableList<ListItem>(), layout, getSectionId);


        // addAll runs once on the finished list, so children gets all parsed items or, if
        // parseItems throws, none of them.
        try {
            children.addAll(parseItems(jsonArray, key));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public ContentSection(int priorityId, String key, String id, String stype, JSONArray jsonArray, int layout, boolean getSectionId, int position, int displayPriority, String title) {
        super(key, id, new ObservableList<ListItem>(), layout, getSectionId);

        // Set after super so these values replace whatever the superclass stored for position and
        // title.
        this.position = displayPriority;
        this.title = title;

        try {
            // The section id doubles as the extraId stamped on each item.
            children.addAll(parseItemsWithPartner(jsonArray, key, id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * sectionTitle receives the key passed to the constructor, which is not necessarily the
     * displayed title.
     */
    public final ArrayList<ListItem> parseItems(JSONArray cellsArray, String sectionTitle) throws JSONException {


        ArrayList<ListItem> items = new ArrayList<>();

        // Each cell is parsed on its own; any exception while handling one cell is printed and
        // only that cell is dropped.
        for (int h = 0; h < cellsArray.length(); h++) {

            try {
                MediaItem media = null;

                // Example: a type label that ContentType.fromLabel maps to ordinal 5 falls into
                // the shared case and yields a new MediaItem.
                String type = cellsArray.getJSONObject(h).optString("type");
                // these content types are parsed as media items
                switch (ContentType.fromLabel(type).ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                        media = new MediaItem();
                        break;
                    default:
                        break;
                }
                media.parseJson(cellsArray.getJSONObject(h));
                // Every item records the key of the section it came from.
                media.key = sectionTitle;
                items.add(media);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        // Items come back in array order, minus any dropped cells.
        return items;
    }


    /**
     * Same per-cell handling as parseItems, with the extra id written onto each item after
     * parsing.
     */
    public final ArrayList<ListItem> parseItemsWithPartner(JSONArray jsonArray, String title, String extraId) throws JSONException {

        ArrayList<ListItem> items = new ArrayList<>();

        for (int h = 0; h < jsonArray.length(); h++) {

            try {
                MediaItem media = null;

                String type = jsonArray.getJSONObject(h).optString("type");
                // these content types are parsed as media items
                switch (ContentType.fromLabel(type).ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                        media = new MediaItem();
                        break;
                    default:
                        break;
                }
                media.parseJson(jsonArray.getJSONObject(h));
                media.key = title;
                media.extraId = extraId;
                items.add(media);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        return items;
    }
}
