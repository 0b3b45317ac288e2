/*
 * Plain data holder for an episode's title and subtitle text.
 */
package app.tvshow.model;

public class Episode {
    public String title;
    public String subtitle;
}
