/*
 * Models an image as an ordered list of renditions and picks the one that best fits a requested
 * size. Renditions are appended in call order; the first counts as the default and the last as the
 * highest. Both getRendition overloads scan every rendition, keeping the one whose aspect ratio is
 * within 5% of the requested ratio and whose size along one side is closest. The three-argument
 * form can fall back on the two-argument one when nothing matched.
 */
package com.ixtania.movies.model;

import com.ixtania.movies.AppConfig;
import com.ixtania.movies.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Image implements IModel, Serializable {

    private static final long serialVersionUID = -5881220527145038929L;

    /**
     * Placeholder built from empty strings and zeros; each search starts from one, and getting it
     * back means no rendition fitted.
     */
    public static class BlankRendition extends ImageRendition {
        private static final long serialVersionUID = -8533427617002685766L;

        public BlankRendition() {
            super("", 0, 0, "");
        }

    }

    private static int COUNTER = -1;

    private String mDescription;

    private int mImageId;

    private List<ImageRendition> mRenditions;

    private String mTitle;

    /**
     * A null or non-numeric id is stored as 0, so getImageId then returns "0"; capacity only sizes
     * the backing list.
     */
    public Image(int capacity, String id) {
        try {
            mImageId = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            mImageId = 0;
        }
        mRenditions = new ArrayList<ImageRendition>(capacity);
    }

    /**
     * Returns the first argument over the second, or 0 when either is zero or negative, which
     * avoids division by zero. Example: (720, 1280) gives 0.5625.
     */
    private double getRatio(int height, int width) {
        return (height <= 0 || width <= 0) ? 0 : (((double) height) / ((double) width));
    }

    public void addRendition(ImageRendition rendition) {
        mRenditions.add(rendition);
    }

    public ImageRendition getDefaultRendition() {
        // An empty list gives null rather than an exception; the same holds for
        // getHighestRendition.
        return (mRenditions.size() <= 0) ? null : mRenditions.get(0);
    }

    public String getDescription() {
        return mDescription;
    }

    public ImageRendition getHighestRendition() {
        return (mRenditions.size() <= 0) ? null : mRenditions.get(mRenditions.size() - 1);
    }

    public String getImageId() {
        return mImageId + "";
    }

    /**
     * Here the ratio is height over width, and closeness is measured on height alone. A tie on
     * pixel difference goes to the later rendition, since only a strictly larger difference is
     * skipped.
     */
    public ImageRendition getRendition(int height, int width) {

        if (mRenditions == null || mRenditions.isEmpty()) {
            return null;
        }

        ImageRendition bestRendition = new BlankRendition();

        double mOriginalRatio = getRatio(height, width);

        // For a 720 by 1280 request the ratio 0.5625 gives a tolerance of 0.028125, accepting
        // ratios from 0.534375 to 0.590625. A zero requested ratio gives zero tolerance, so only
        // renditions whose own ratio is also 0 pass.
        double mRatioTolerance = 0.05 * mOriginalRatio;

        int localHeight;
        int localWidth;
        // Starts at the largest int, so the first rendition that passes the ratio test always wins
        // the pixel comparison.
        int mCurrentNearestPixel = Integer.MAX_VALUE;
        int pixelDifference;
        double ratioDifference;

        boolean isNotExpectedRatio;
        boolean isAdhocRenditionAndBestRenditionIsAdhoc;

        int size = mRenditions.size();
        ImageRendition rendition;
        for (int i = 0; i < size; i++) {

            rendition = mRenditions.get(i);
            localHeight = rendition.getHeight();
            localWidth = rendition.getWidth();

            pixelDifference = Math.abs(localHeight - height);
            ratioDifference = Math.abs(getRatio(localHeight, localWidth) - mOriginalRatio);

            isAdhocRenditionAndBestRenditionIsAdhoc =
                    (rendition instanceof UrlRendition) && (bestRendition instanceof BlankRendition);

            // A UrlRendition is taken regardless of its ratio, but only while the best is still
            // the placeholder; its pixel difference then becomes the bar that later renditions
            // must meet or beat.
            if (isAdhocRenditionAndBestRenditionIsAdhoc) {
                //choose adhoc rendition if we do not have anything better to show
                bestRendition = rendition;
                mCurrentNearestPixel = pixelDifference;

            } else {

                isNotExpectedRatio = (ratioDifference > mRatioTolerance);

                // Renditions outside the ratio tolerance, or farther off in height than the
                // current best, are skipped; an equal distance replaces the best.
                if (isNotExpectedRatio
                        || pixelDifference > mCurrentNearestPixel) {
                    continue;
                }

                mCurrentNearestPixel = pixelDifference;

                bestRendition = rendition;
            }

        }

        // Returns the BlankRendition, not null, when the list had entries but none fitted.
        return bestRendition;
    }

    /**
     * Runs the same scan as the two-argument version, but takes the ratio as width over height and
     * measures closeness on width. Example: a 1280 by 720 request against 640x360 and then
     * 1920x1080: both ratios are about 1.778, both width differences are 640, so the later
     * 1920x1080 wins the tie.
     */
    public ImageRendition getRendition(int width, int height, boolean defaultIfBlank) {

        if (mRenditions == null || mRenditions.isEmpty()) {
            return null;
        }

        if (AppConfig.DEBUG_LOGGING) {
            Logger.log("Rendition", height + " " + width);
        }

        double mOriginalRatio = getRatio(width, height);

        double mRatioTolerance = 0.05 * mOriginalRatio;

        ImageRendition bestRendition = new BlankRendition();

        int localHeight;
        int localWidth;
        int mCurrentNearestPixel = Integer.MAX_VALUE;
        int pixelDifference;
        double ratioDifference;

        boolean isNotExpectedRatio;
        boolean isAdhocRenditionAndBestRenditionIsAdhoc;

        int size = mRenditions.size();
        ImageRendition rendition;
        for (int i = 0; i < size; i++) {

            rendition = mRenditions.get(i);
            localHeight = rendition.getHeight();
            localWidth = rendition.getWidth();

            pixelDifference = Math.abs(localWidth - width);
            ratioDifference = Math.abs(getRatio(localWidth, localHeight) - mOriginalRatio);

            isAdhocRenditionAndBestRenditionIsAdhoc =
                    (rendition instanceof UrlRendition) && (bestRendition instanceof BlankRendition);

            if (isAdhocRenditionAndBestRenditionIsAdhoc) {
                //choose adhoc rendition if we do not have anything better to show
                bestRendition = rendition;
                mCurrentNearestPixel = pixelDifference;

            } else {

                isNotExpectedRatio = (ratioDifference > mRatioTolerance);

                if (isNotExpectedRatio
                        || pixelDifference > mCurrentNearestPixel) {
                    continue;
                }

                mCurrentNearestPixel = pixelDifference;

                bestRendition = rendition;
            }

        }

        // If nothing matched and defaultIfBlank is set, it falls back to the two-argument overload
        // with the same two arguments, passed height first.
        return bestRendition instanceof BlankRendition && defaultIfBlank ? getRendition(height, width) : bestRendition;
    }

    public List<ImageRendition> getRenditions() {
        return mRenditions;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

}
