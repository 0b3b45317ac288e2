/*
 * Represents three search events in one class: a click on search, a list of results shown, and a
 * click on one result. Flags decide which event it is, and getAttributes sends only the keys that
 * kind needs.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

public class SearchEvent implements AnalyticsEvent {

    public boolean searchClick = true;
    public boolean searchResult = true;
    public boolean searchResultClick = false;
    public boolean moreClicked = false;
    public boolean hasResults = false;
    public String keyword;
    public String source;
    public String contentId;
    public String section;

    /**
     * Leaves searchResultClick false, so the type is SEARCH_CLICK when searchClick is true and
     * SEARCH_RESULT otherwise, because searchResult stays true. Example: ("home", false, "abc",
     * true, true) gives SEARCH_RESULT with keyword abc, results_found true and source home.
     */
    public SearchEvent (String src, boolean searchClick, String keyword, boolean searchRes, boolean res) {
        this.searchClick = searchClick;
        this.keyword = keyword;
        this.hasResults = res;
        this.source = src;
    }

    /**
     * The argument named source is stored in section. searchClick keeps its default of true, so b
     * true gives SEARCH_RESULT_CLICK and b false gives SEARCH_CLICK.
     */
    public SearchEvent(boolean b, boolean more, String keyword,String source, String s2) {
        this.keyword = keyword;
        this.section = source;
        this.searchResultClick = b;
        this.contentId = s2;
        this.moreClicked = more;
    }

    @Override
    public Map<String, Object> getAttributes() {
        Map<String, Object> params = new HashMap<>();
        if (getType() == EventType.SEARCH_CLICK) {
            params.put("keyword", keyword);

        } else if (getType() == EventType.SEARCH_RESULT) {
            params.put("keyword", keyword);
            params.put("results_found", hasResults);
            params.put("source", source);

        } else if (getType() == EventType.SEARCH_RESULT_CLICK) {
            params.put("keyword", keyword);
            params.put("more_clicked", moreClicked);
            params.put("section", section);
            params.put("content_id", contentId);
        }

        return params;
    }

    @Override
    public EventType getType() {
        // The flags are checked in order of priority. DEFAULT, which makes getAttributes return an
        // empty map, needs all three flags false, and only direct writes to the fields produce
        // that.
        if (searchResultClick)
            return EventType.SEARCH_RESULT_CLICK;
        if (searchClick)
            return EventType.SEARCH_CLICK;
        if (searchResult)
            return EventType.SEARCH_RESULT;
        return EventType.DEFAULT;
    }

}
