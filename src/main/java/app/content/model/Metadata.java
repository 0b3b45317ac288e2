package app.content.model;

import java.util.ArrayList;

/**
 * Title, subtitle, description and tags. All fields start null.
 */
public class Metadata {
    public String title;
    public String subtitle;
    public String description;
    public ArrayList<String> tags;
}
