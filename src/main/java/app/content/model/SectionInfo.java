/*
 * Parses a section's id, name and section_id from JSON; color comes from a nested icon object and
 * is left unchanged when icon is absent.
 */
package app.content.model;

import org.json.JSONObject;

public class SectionInfo {

    public String id;
    public String name;
    public String sectionId;
    public String color;

    public void parseJson(JSONObject obj) {

        this.id = obj.optString("id");
        this.name = obj.optString("name");
        this.sectionId = obj.optString("section_id");
        String type = obj.optString("type");
        JSONObject iconObj = obj.optJSONObject("icon");
        if (null != iconObj) {

            this.color = iconObj.optString("color");
        }
    }
}
