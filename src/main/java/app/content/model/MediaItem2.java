/*
 * Parses a playable stream's JSON into public fields. These cover the URL, name, episode and
 * season numbers, the free, ad, preview, watchlist and DRM flags, and a subtitle list. Optional
 * skip-intro timings are also re-encoded as a compact JSON string.
 */
package app.content.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaItem2 {
    public String url;
    public String name;
    public String episodeNo = "";
    public String seasonNo = "";
    public String imageUrl;
    public boolean hasSkipIntro = false;
    public String skipIntroJson;
    public int skipIntroStart;
    public int skipIntroEnd;
    public int skipStart;
    public int skipEnd;
    public String providerName;
    public ArrayList <Subtitle> subtitles;
    public int isFree = 0;
    public int showAd = 0;
    public int preview = 0;
    public int played = 0;
    public int position;
    public boolean inWatchList;
    public boolean isDrm = false;
    public String extraInfo = null;
    /** Genre, language and share text of the stream; the playable answer carries none of them. */
    public String genre, language, shareText;
    public boolean hasShareText;

    /**
     * Missing numeric keys read as 0 and missing booleans as false. The subtitle list is rebuilt
     * on every call and is empty, not null, when there is no subtitle array.
     */
    public void parseJson(JSONObject json) {
        url = json.optString("url");
        name = json.optString("name");
        String urlSource = json.optString("source");
        imageUrl = json.optString("images");
        providerName = json.optString("p_name");
        episodeNo = json.optString("episode_no");
        seasonNo = json.optString("season_no");
        isFree = json.optInt("is_free");
        showAd = json.optInt("show_ad");
        preview = json.optInt("preview");
        played = json.optInt("played");
        position = json.optInt("p");
        inWatchList = json.optBoolean("isWatchList");
        isDrm = json.optBoolean("isDRM");
        JSONArray subtitleArray = json.optJSONArray("subtitle");
        subtitles = new ArrayList<>();
        if (subtitleArray != null && subtitleArray.length() > 0) {
            for (int index = 0; index < subtitleArray.length(); index++) {
                JSONObject subtitleJson = subtitleArray.optJSONObject(index);
                Subtitle subtitle = new Subtitle(subtitleJson);
                subtitles.add(subtitle);
            }
        }
        // This local shadows the skipIntroJson field, which is why the string is stored through
        // this.skipIntroJson.
        JSONObject skipIntroJson = json.optJSONObject("skip_intro_details");
        if(skipIntroJson != null){
            hasSkipIntro = true;
            // For example, SCST 10, SCET 85, ECST 1300 and ECET 1420 store
            // {"skip_intro_start":10,"skip_intro_end":85,"skip_start":1300,"skip_end":1420}.
            skipIntroStart = skipIntroJson.optInt("attribute_SCST");
            skipIntroEnd = skipIntroJson.optInt("attribute_SCET");
            skipStart = skipIntroJson.optInt("attribute_ECST");
            skipEnd = skipIntroJson.optInt("attribute_ECET");
            try {
                JSONObject skipObject = new JSONObject();
                skipObject.put("skip_intro_start",skipIntroStart);
                skipObject.put("skip_intro_end",skipIntroEnd);
                skipObject.put("skip_start",skipStart);
                skipObject.put("skip_end",skipEnd);
                this.skipIntroJson = skipObject.toString();
            }catch (Exception e){
                this.skipIntroJson = null;
                e.printStackTrace();
            }
        }else{
            // Only the string is cleared here: hasSkipIntro and the four timings keep any values
            // from an earlier parse of this object.
            this.skipIntroJson = null;
        }
    }
}
