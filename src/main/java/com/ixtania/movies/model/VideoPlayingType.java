/*
 * Kinds of playback, each tied to a fixed integer code, with fromInteger mapping a code back to
 * its constant.
 */
package com.ixtania.movies.model;

/**
 * The Enum VideoPlayingType.
 */
public enum VideoPlayingType {

    PREVIEW(1), TRAILER(2), PURCHASED(3), EPISODE(4),
    MUSIC_VIDEO(5), SHORT_FORMAT_VIDEO(7),
    /**
     * LOCAL_VIDEO (6) is declared after SHORT_FORMAT_VIDEO (7), so ordinal() does not follow the
     * code; use getType() when storing or comparing.
     */
    LOCAL_VIDEO(6);

    private final int mType;

    private VideoPlayingType(final int type) {
        mType = type;
    }

    /**
     * Any code outside 1 to 7, for example 0 or 8, returns null, so callers must check the result.
     */
    public static VideoPlayingType fromInteger(final int value) {
        switch (value) {
            case 1:
                return PREVIEW;
            case 2:
                return TRAILER;
            case 3:
                return PURCHASED;
            case 4:
                return EPISODE;
            case 5:
                return MUSIC_VIDEO;
            case 6:
                return LOCAL_VIDEO;
            case 7:
                return SHORT_FORMAT_VIDEO;
            default:
                return null;
        }
    }

    /**
     * Gets the type.
     *
     * @return the type
     */
    public final int getType() {
        return mType;
    }
}
