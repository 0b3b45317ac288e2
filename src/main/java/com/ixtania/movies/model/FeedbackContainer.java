/*
 * Extends BasicContainer with a list of feedback type strings. All four constructors pass straight
 * to the parent, so the list always starts empty.
 */
package com.ixtania.movies.model;

import java.util.ArrayList;
import java.util.List;

public class FeedbackContainer extends BasicContainer {

    /**
     * This list object is created once and never replaced. The setter clears and refills it, so a
     * reference obtained from getFeedbackTypes stays the live list and sees later changes.
     */
    ArrayList<String> mFeedbackTypes = new ArrayList<String>();

    public FeedbackContainer(String id, String title, String image) {
        super(id, title, image);
    }

    public FeedbackContainer(String id, String title, String type, String url) {
        super(id, title, type, url);
    }

    public FeedbackContainer(String id, String title, String image, String apiUrl, String info, int cwId,
            int totalItemCount) {
        super(id, title, image, apiUrl, info, cwId, totalItemCount);
    }

    public FeedbackContainer(String id, String title, String image, String apiUrl, String info,
            String countView, int cwId, int totalItemCount) {
        super(id, title, image, apiUrl, info, countView, cwId, totalItemCount);
    }

    /**
     * Returns the internal list itself, so a caller's edits change this container's feedback
     * types.
     */
    public ArrayList<String> getFeedbackTypes() {
        return mFeedbackTypes;
    }

    /**
     * Copies the argument before clearing, so passing the list from getFeedbackTypes keeps its
     * entries. A null argument throws before the clear.
     */
    public void setFeedbackTypesList(List<String> feedbackTypes) {
        final ArrayList<String> copy = new ArrayList<String>(feedbackTypes);
        mFeedbackTypes.clear();
        mFeedbackTypes.addAll(copy);
    }

}
