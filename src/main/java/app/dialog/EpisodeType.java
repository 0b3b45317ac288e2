/*
 * Holds the type string that marks a TV series episode.
 */
package app.dialog;

public class EpisodeType {

    public static String TV_SERIES_EPISODE = "tVSeriesEpisode";
}
