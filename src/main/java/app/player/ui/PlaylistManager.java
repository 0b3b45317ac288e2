package app.player.ui;

import java.util.ArrayList;
import java.util.List;

import app.content.model.MediaItem;
import app.content.model.MediaItemWithDownload;

/**
 * What plays after the current video: the episodes of the season shown, or the videos of the list
 * or playlist shown, with the position of the one playing. The detail screens fill the lists; the
 * player steps through them. Each list is known under the names its callers use.
 */
public class PlaylistManager {
    public static PlaylistManager instance;

    public ArrayList<MediaItemWithDownload> episodes = new ArrayList<>();
    public ArrayList<MediaItemWithDownload> mediaList = episodes;
    public ArrayList<MediaItemWithDownload> listMediaItems = episodes;
    /** Videos of a list; the list screens put their rows here. */
    public ArrayList items = new ArrayList();
    public ArrayList videos = items;
    public ArrayList mediaItems = items;
    /** Ids played before, newest last. */
    public List<String> history = new ArrayList<>();
    public int currentIndex = -1;

    public static PlaylistManager getInstance() {
        if (instance == null) {
            instance = new PlaylistManager();
        }
        return instance;
    }

    public void setTags(List<String> playHistory) {
        history = playHistory;
    }

    public int getEpisodeIndex(String id) {
        return indexById(episodes, id);
    }

    public int indexOfEpisode(String id) {
        return indexById(episodes, id);
    }

    public int getItemIndex(String id) {
        return indexById(items, id);
    }

    public int indexOfVideo(String id) {
        return indexById(items, id);
    }

    public int findIndexById(String id) {
        return indexById(items, id);
    }

    private static int indexById(List list, String id) {
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            if (item instanceof MediaItem && id != null && id.equals(((MediaItem) item).getItemId())) {
                return i;
            }
        }
        return -1;
    }

    public void setCurrentEpisode(MediaItemWithDownload episode) {
        currentIndex = episodes.indexOf(episode);
    }

    public void saveCurrentEpisode(MediaItemWithDownload episode) {
        setCurrentEpisode(episode);
    }

    public void selectEpisode(MediaItem episode) {
        currentIndex = episodes.indexOf(episode);
    }

    public void setCurrentVideo(MediaItem video) {
        currentIndex = items.indexOf(video);
    }

    public void saveCurrentItem(MediaItem video) {
        setCurrentVideo(video);
    }

    public boolean hasNextEpisode() {
        return currentIndex + 1 < episodes.size();
    }

    public boolean hasPreviousEpisode() {
        return currentIndex > 0 && currentIndex <= episodes.size();
    }

    public boolean hasNextVideo() {
        return currentIndex + 1 < items.size();
    }

    public boolean hasPreviousVideo() {
        return currentIndex > 0 && currentIndex <= items.size();
    }

    /** Moves to the next episode; at the end, null, or the first one when {@code wrap}. */
    public MediaItemWithDownload nextEpisode(boolean wrap) {
        if (!hasNextEpisode()) {
            if (!wrap || episodes.isEmpty()) {
                return null;
            }
            currentIndex = -1;
        }
        return episodes.get(++currentIndex);
    }

    /** Moves to the next video; at the end, null, or the first one when {@code wrap}. */
    public MediaItem nextVideo(boolean wrap) {
        if (!hasNextVideo()) {
            if (!wrap || items.isEmpty()) {
                return null;
            }
            currentIndex = -1;
        }
        return (MediaItem) items.get(++currentIndex);
    }

    public MediaItem nextItem(boolean wrap) {
        return nextVideo(wrap);
    }
}
