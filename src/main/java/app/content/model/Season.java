package app.content.model;

import java.util.ArrayList;

/**
 * One season: its id, its episode list and a separately reported episode count.
 */
public class Season {
    public int seasonId;
    public ArrayList <MediaItemWithDownload> episodes;
    public int episodeCount;

    public int getEpisodeCount() {
        return episodeCount;
    }
}
