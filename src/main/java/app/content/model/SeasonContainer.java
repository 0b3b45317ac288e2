package app.content.model;

import java.util.ArrayList;

/**
 * Pairs Metadata details with a list of seasons; both fields start null.
 */
public class SeasonContainer {
    public Metadata details;
    public ArrayList<Season> seasons;

}
