/*
 * Parses a content detail response into a BaseInfo, detail text, the first trailer, a download
 * flag and a list of similar sections. parseJson handles base_info first and then everything under
 * detail inside one try block, so a missing detail object or a malformed trailer entry stops the
 * rest of the parse. parseSimilarSection turns each similar section into a ContentSection whose
 * children are parsed MediaItems.
 */
package app.content.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.home.cells.LayoutAdapter;
import app.list.item.ContentItem;

public class ContentDetail {


    public String trailerId;

    public String trailerApi;

    public BaseInfo baseInfo;

    public int downloadFlag;

    public String description;

    public String synopsis;

    public ArrayList<ContentItem> similarSections;

    /**
     * Inner class, so each BaseInfo belongs to the enclosing ContentDetail that created it.
     */
    public class BaseInfo {

        public String id;

        public String partnerId;

        public String name;

        public String type;

        public String genre;

        public int avgRating;

        public int userAvgRating;

        public int userRating;

        public String language;

        public String releaseDate;

        public String certificate;

        public ArrayList<String> movieRights;

        public void parseJson(JSONObject obj) {

            this.id = obj.optString("id");
            this.partnerId = obj.optString("p_id");
            this.name = obj.optString("name");

            this.type = obj.optString("type");
            this.genre = obj.optString("genre");
            int genreId = obj.optInt("genre_id");
            this.language = obj.optString("lang");
            String langId = obj.optString("lang_id");
            this.releaseDate = obj.optString("releasedate");
            String ratingText = obj.optString("rating");
            String propertyId = obj.optString("propertyid");
            this.certificate = obj.optString("certificate");
            String color = obj.optString("color");

            JSONArray rightsArray = obj.optJSONArray("movierights");
            // Recreated on every parse, so a missing or empty movierights array leaves an empty
            // list rather than null.
            this.movieRights = new ArrayList<>();
            if (null != rightsArray && rightsArray.length() > 0) {

                // Each entry is taken as a string; optString turns numbers into their text form.
                for (int r = 0; r < rightsArray.length(); r++) {

                    String val = rightsArray.optString(r);

                    this.movieRights.add(val);
                }
            }

            // optJSONObject returns null when rating is absent or is a plain value, so avgRating
            // then keeps its previous value, 0 on a new object.
            JSONObject rating = obj.optJSONObject("rating");
            if (null != rating) {
                this.avgRating = rating.optInt("avgrating");
            }


            JSONObject usersRating = obj.optJSONObject("users_rating");
            if (null != usersRating) {
                this.userAvgRating = usersRating.optInt("avgrating");
                this.userRating = usersRating.optInt("user_rating");
            }

        }


    }

    public void parseJson(JSONObject jsonObject) {


        String purchaseApi = jsonObject.optString("purchase_api");

        JSONObject baseObj = jsonObject.optJSONObject("base_info");
        this.baseInfo = new BaseInfo();
        this.baseInfo.parseJson(baseObj);

        try {
            // getJSONObject throws when detail is missing, which jumps to the catch below and
            // leaves downloadFlag and similarSections unset.
            JSONObject detailObj = jsonObject.getJSONObject("detail");

            this.synopsis = detailObj.optString("synopsis");
            this.description = detailObj.optString("description");


            JSONArray trailerArray = detailObj.optJSONArray("trailer");
            // Only the first trailer is used; if that element is not an object, getJSONObject
            // throws and the rest of this block is skipped.
            if (null != trailerArray && trailerArray.length() > 0) {

                JSONObject trailerObj = trailerArray.getJSONObject(0);

                this.trailerId = trailerObj.optString("id");
                String trailerName = trailerObj.optString("title");
                this.trailerApi = trailerObj.optString("api");
            }


            // Read from the top-level object, not from detail, but still only reached when detail
            // parsed.
            this.downloadFlag = jsonObject.optInt("is_download");

            this.similarSections = new ArrayList<>();
            JSONObject similarObj = jsonObject.optJSONObject("similar");

            JSONArray similarSectionsArray = null != similarObj ? similarObj.optJSONArray("data") : null;
            if (null != similarSectionsArray && similarSectionsArray.length() > 0) {

                for (int s = 0; s < similarSectionsArray.length(); s++) {

                    // A malformed section is printed and skipped so the remaining sections still
                    // load.
                    try {
                        JSONObject sectionObj = similarSectionsArray.getJSONObject(s);
                        ContentSection section = parseSimilarSection(sectionObj);
                        // Null means the section had no bucket_data items, so it is left out.
                        if (null != section) {
                            this.similarSections.add(section);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public final ContentSection parseSimilarSection(JSONObject sectionObj) throws JSONException {

        ContentSection sectionItem = null;
        String id = sectionObj.optString("id");
        String title = sectionObj.optString("title");
        String typeString = sectionObj.optString("type");

        LayoutAdapter.LayoutType type = LayoutAdapter.LayoutType.fromName(typeString);
        int layoutTypeId = type.typeId;

        int displayPriority = sectionObj.optInt("priorityID");
        // View-all is offered for every layout except the artist list.
        boolean viewAllAllowed = layoutTypeId != LayoutAdapter.LayoutType.LAYOUT_ARTIST_LIST_RECYCLER.typeId;

        JSONArray contentsArray = sectionObj.optJSONArray("bucket_data");
        if (null != contentsArray && contentsArray.length() > 0) {

            // Passes the title as the section key, the view-all flag in the constructor's
            // getSectionId slot, and position 0.
            sectionItem = new ContentSection(displayPriority, title, id, "", contentsArray, layoutTypeId, viewAllAllowed, 0);
        }

        return sectionItem;
    }

}
