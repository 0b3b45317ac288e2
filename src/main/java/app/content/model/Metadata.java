package app.content.model;

import java.util.ArrayList;

/**
 * Title, subtitle (the synopsis), description (the background image URL) and tags (the access
 * types). All fields start null.
 */
public class Metadata {
    public String title;
    public String subtitle;
    public String description;
    public ArrayList<String> tags;
}
