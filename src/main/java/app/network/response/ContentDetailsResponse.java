/*
 * Turns a content details response into a header bucket and a list of SeasonContainer objects. The
 * first entry of node.data goes to parseHeaderBucket; for each later entry, the first item of its
 * bucket_data supplies base_info metadata plus the seasons with their episodes. sourceId, set
 * through the constructor, is passed into the header ContentSection. The HTTP status code is not
 * consulted; false comes back only when a JSONException escapes parsing.
 */
package app.network.response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.content.model.ContentSection;
import app.content.model.Metadata;
import app.content.model.MediaItemWithDownload;
import app.content.model.Season;
import app.content.model.SeasonContainer;
import app.home.cells.LayoutAdapter;
import app.list.observable.ObservableList;
import app.net.FetchException;
import app.util.StringUtils;

public class ContentDetailsResponse extends BaseResponseHandler {

    /**
     * Null when the response has no data, or when the first entry is not a layout type 1 bucket
     * with content.
     */
    public ContentSection headerBucket = null;
    /**
     * Null until node.data has at least one entry; holds one container per later entry with
     * non-empty bucket_data, so it is empty when only the header entry exists.
     */
    public ObservableList<SeasonContainer> contents;

    /**
     * Passed into the header ContentSection as its source id.
     */
    public int sourceId;

    public ContentDetailsResponse(int sourceId){
        this.sourceId = sourceId;
    }

    @Override
    public boolean onResponse(int statusCode, String response, Map<String, List<String>> headers) throws FetchException {

        StringUtils.debug(" ========Response===== ", response);
        try {


            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.optInt("status");

            String message = jsonObject.optString("mesage");

            // A body without a "node" object makes jsonNode null, which is handled like an
            // absent data array.
            JSONObject jsonNode = jsonObject.optJSONObject("node");
            JSONArray jsonData = jsonNode != null ? jsonNode.optJSONArray("data") : null;
            if(jsonData != null && jsonData.length() > 0){
                // the first entry is the header bucket, the rest hold season data
                this.headerBucket = parseHeaderBucket(jsonData.optJSONObject(0));
                // contents is replaced with a new list on every call that has data, dropping
                // earlier results; calls without data leave the old list in place.
                this.contents = new ObservableList<>();
                // Starting at 1 skips the header entry already consumed. Example: a data array of
                // three entries yields at most two containers.
                for(int i = 1; i< jsonData.length(); i++){
                    JSONArray bucketData = jsonData.optJSONObject(i).optJSONArray("bucket_data");
                    if(bucketData != null && bucketData.length() > 0){
                        // Only the first item of bucket_data is read; any further items in the
                        // same entry are ignored.
                        JSONObject firstContent= bucketData.optJSONObject(0);
                        SeasonContainer seasonContainer = new SeasonContainer();

                        // A missing base_info throws JSONException, which ends parsing and makes
                        // onResponse return false; containers added for earlier entries and the
                        // header bucket stay set.
                        JSONObject baseInfo = firstContent.getJSONObject("base_info");

                        // The base_info name, synopsis and bg_image fill the metadata's title,
                        // subtitle and description.
                        Metadata metadata = new Metadata();
                        String id = baseInfo.optString("id");
                        String name = baseInfo.optString("name");
                        metadata.title = name;
                        String synopsis = baseInfo.optString("synopsis");
                        metadata.subtitle = synopsis;

                        int typeId = baseInfo.optInt("typeid");
                        String type = baseInfo.optString("type");
                        String genre = baseInfo.optString("genre");
                        int genre_id = baseInfo.optInt("genre_id");
                        String lang = baseInfo.optString("lang");
                        String lang_id = baseInfo.optString("lang_id");
                        int propertyid = baseInfo.optInt("propertyid");
                        JSONArray images = baseInfo.optJSONArray("images");
                        if(images != null && images.length() > 0){
                            String image = images.getJSONObject(0).optString("image");
                        }
                        String bgImage = baseInfo.optString("bg_image");
                        metadata.description = bgImage;

                        JSONArray movierights = baseInfo.optJSONArray("movierights");
                        // tags is assigned only when movierights has entries; otherwise the
                        // Metadata keeps the value it was created with.
                        ArrayList<String> tagsList = new ArrayList<>();
                        if(movierights != null && movierights.length() > 0){

                            for(int j = 0; j< movierights.length(); j++){
                                String tag = movierights.optString(j);
                                tagsList.add(tag);
                            }

                            metadata.tags = tagsList;
                        }

                        seasonContainer.details = metadata;

                        JSONArray seasons = firstContent.optJSONArray("seasons");

                        // One seasonList is shared across the loop and reassigned to
                        // seasonContainer.seasons on each pass, so after the loop it holds every
                        // season of the entry; with no seasons, seasons is never assigned.
                        ArrayList<Season> seasonList = new ArrayList<>();

                        for(int j =0; j< seasons.length(); j++){
                            Season season = new Season();
                            JSONObject jsonSeason = seasons.optJSONObject(j);

                            String id1 = jsonSeason.optString("id");
                            String name1 = jsonSeason.optString("name");
                            int typeid1 = jsonSeason.optInt("typeid");
                            String type1 = jsonSeason.optString("type");
                            int propertyid1 = jsonSeason.optInt("propertyid");
                            int season_id = jsonSeason.optInt("season_id");
                            season.seasonId = season_id;

                            JSONArray images1 = jsonSeason.optJSONArray("images");
                            if(images1 != null && images1.length() >0 ){
                                JSONObject jsonObject1 = images1.optJSONObject(0);
                                String image1 = jsonObject1.optString("image");
                            }
                            int episode_count = jsonSeason.optInt("episode_count");
                            season.episodeCount = episode_count;

                            // Missing or empty episodes leave the season with an empty list rather
                            // than null.
                            JSONArray episodes = jsonSeason.optJSONArray("episodes");
                            ArrayList<MediaItemWithDownload> episodeList = new ArrayList<>();
                            if(episodes != null && episodes.length() >0){

                                for(int k=0; k< episodes.length(); k++){
                                    MediaItemWithDownload episode = new MediaItemWithDownload();
                                    JSONObject jsonEpisode = episodes.optJSONObject(k);

                                    // Episode fields are filled as the code maps them: id into
                                    // both title and itemId, synopsis into provider, name into
                                    // playUrl, episode_no into progress, first image into
                                    // resolution, type into type.
                                    String id2 =  jsonEpisode.optString("id");
                                    episode.title = id2;
                                    episode.itemId = id2;
                                    String synopsis2 =jsonEpisode.optString("synopsis");
                                    episode.provider = synopsis2;
                                    String name2 =  jsonEpisode.optString("name");
                                    episode.playUrl =  name2;
                                    int episode_no = jsonEpisode.optInt("episode_no");
                                    episode.progress = episode_no;

                                    JSONArray images2 = jsonEpisode.optJSONArray("images");
                                    // Only the first image is used; without images, resolution
                                    // keeps its initial value.
                                    if(images2 != null && images2.length() > 0){
                                        String image2 = images2.optJSONObject(0).optString("image");
                                        episode.resolution = image2;
                                    }

                                    String type2 =  jsonEpisode.optString("type");
                                    episode.type =  type2;

                                    episodeList.add(episode);
                                }

                            }

                            season.episodes = episodeList;
                            seasonList.add(season);
                            seasonContainer.seasons = seasonList;
                        }

                        // Added once per entry, after all its seasons are parsed.
                        this.contents.add(seasonContainer);

                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
           // Only JSON errors are caught here; any other runtime exception reaches the caller.
           return false;
        }

        // True even when node or its data array is missing or empty, in which case headerBucket
        // and contents stay as they were.
        return true;
    }

    /**
     * Builds the header bucket only for layout type 1 with non-empty bucket_data; every other case
     * returns null. Missing fields default as optString and optInt do. Example: a type whose
     * layout id is 2 returns null even with content.
     */
    public final ContentSection parseHeaderBucket(JSONObject header) throws JSONException {
        String id = header.optString("id");
        String title = header.optString("title");
        String type = header.optString("type");
        int layoutType = LayoutAdapter.LayoutType.fromName(type).typeId;

        int priority = header.optInt("priorityID");


        if(layoutType == 1) {
            JSONArray contentList = header.optJSONArray("bucket_data");

            if(contentList != null && contentList.length() > 0){
                // Unlike the plain bucket parsers, this call passes true and the handler's
                // sourceId into ContentSection.
                ContentSection bucket = new ContentSection(priority, title, id, "", contentList, layoutType,
                        true, 0,sourceId, "");
                return bucket;
            }
        }

        return null;
    }
}
