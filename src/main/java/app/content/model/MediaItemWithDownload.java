/*
 * A MediaItem extended with title, provider, resolution, progress, play URL and attached download.
 */
package app.content.model;

public class MediaItemWithDownload extends MediaItem {

    public String title;

    public String provider;

    public String resolution;

    public int progress;

    public DownloadItem download;

    public String playUrl;
}
