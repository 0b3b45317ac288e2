/*
 * Plain data holder for a season: its name, number, episode count and episode list.
 */
package app.tvshow.model;

import java.util.ArrayList;

public class Season {

    public String name;

    public int seasonNumber;

    public int episodeCount;

    public ArrayList<Episode> episodes;

}
