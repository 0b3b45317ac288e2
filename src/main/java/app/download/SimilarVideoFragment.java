/*
 * Fills the list of videos under the player for event/broadcast and video-playlist item types.
 * loadContent picks a request from the item type and the playlist flag. onSuccess handles token
 * 10015, which feeds the player's playlist and sets currentItem, and token 10026, which stores the
 * items in PlaylistManager, highlights the current item, sets titles and plays it. List taps,
 * completion and cancel callbacks all loop back through loadContent. playHistory works as a stack
 * of ids: onComplete pushes and onCancel pops.
 */
package app.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.request.PlaylistRequest;
import app.api.request.SimilarVideoApi;
import app.content.model.ContentType;
import app.content.model.MediaItem;
import app.dialog.NetworkUtils;
import app.explore.similar.SimilarAdapter;
import app.list.item.ListItem;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.network.response.BucketListResponse2;
import app.player.ui.PlaylistManager;
import app.player.ui.VideoPlayerFragment;
import app.ui.base.BaseFragment.LoadStatus;

import com.ixtania.movies.IxtaniaPlayApplication;
import com.ixtania.movies.R;

import java.util.ArrayList;

public class SimilarVideoFragment extends BaseDownloadFragment implements ResponseListener, SimilarAdapter.ItemSelectListener {
    public static final String TAG2 = "f";
    public boolean isPlaylist;
    public AppCompatTextView titleView;
    public AppCompatTextView subTitleView;
    public int sectionId;
    /**
     * Argument id used for the first request and, for non-playlist types, to locate the starting
     * row in a 10026 response.
     */
    public String contentId2;
    /**
     * Passed to SimilarVideoApi together with sectionId, genre and the paging values.
     */
    public String rowId;
    public String itemType;
    public String titleName;
    public String subTitle;
    public String genre;
    public String selectedId;
    /**
     * Not changed within this class, so each SimilarVideoApi asks for offset 0 with 10 items.
     */
    public int pageOffset = 0;
    public int pageSize = 10;
    public RecyclerView recyclerView;
    public SimilarAdapter adapter;
    public AppCompatTextView headerTitleView;
    public ArrayList<String> playHistory;
    public MediaItem currentItem;
    public String playlistUrl;

    @Override
    public int handle(final int requestId, final Object requestParams) {
        return 0;
    }

    @Override
    public void onDownloadStarted() {

    }

    /**
     * A failed request only ends the loading indicator.
     */
    @Override
    public void onError(int requestId, FetchException errorResponse) {
        if (getActivity() == null || getView() == null) {
            return;
        }
        showState(LoadStatus.STATUS_SUCCESS, "");
    }

    @Override
    public void onSuccess(int queryToken, ApiResponse apiResponse) {
        if (getActivity() == null || getView() == null) {
            return;
        }
        // The items feed the player's playlist and the list. The first item becomes currentItem,
        // which onComplete plays next.
        if (queryToken == 10015) {
            showState(LoadStatus.STATUS_SUCCESS, "");
            BucketListResponse2 bucketList = (BucketListResponse2) apiResponse;
            ArrayList<ListItem> beanList = bucketList.buckets;
            if (beanList != null && beanList.size() > 0) {
                currentItem = (MediaItem) beanList.get(0);
                if (listenerRef != null && listenerRef.get() != null) {
                    ((VideoPlayerFragment) listenerRef.get()).setPlaylistItems(beanList);
                }

                adapter = new SimilarAdapter(beanList, R.layout.video_similar_item, this);

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            }
        } else if (queryToken == 10026) {
            showState(LoadStatus.STATUS_SUCCESS, "");

            BucketListResponse2 bucketList = (BucketListResponse2) apiResponse;
            ArrayList<ListItem> beanList = bucketList.buckets;
            if (beanList != null && beanList.size() > 0) {
                ArrayList<ListItem> mediaItems = new ArrayList<>(beanList);
                PlaylistManager playlistManager = PlaylistManager.getInstance();
                playlistManager.mediaItems.clear();
                playlistManager.mediaItems.addAll(mediaItems);

                adapter = new SimilarAdapter(beanList, R.layout.video_similar_item, this);

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                int index;
                // For playlist types the first item's id is looked up in the list just stored.
                // Other types look up contentId2.
                if (itemType.equalsIgnoreCase(ContentType.VIDEO_PLAYLIST.label) || itemType.equalsIgnoreCase(ContentType.VIDEO_PLAYLIST_TYPE.label)) {
                    index = 0;
                    MediaItem mediaItem = (MediaItem) mediaItems.get(index);
                    index = PlaylistManager.getInstance().findIndexById(mediaItem.getItemId());
                } else {
                    index = PlaylistManager.getInstance().findIndexById(contentId2);
                }
                // The header switches to the up-next string once a 10026 list is shown.
                headerTitleView.setText(getActivity().getString(R.string.upNext));
                // The highlight is set before setAdapter so the first bind marks the current item.
                adapter.selectedId = ((MediaItem) mediaItems.get(index)).getItemId();
                recyclerView.setAdapter(adapter);

                MediaItem mediaItem = (MediaItem) mediaItems.get(index);
                titleView.setText(mediaItem.getName());
                subTitleView.setText(mediaItem.partnerName);

                // Same follow-up as a tap. A non-playlist fragment sends a new request for this
                // item; a playlist selects the episode in PlaylistManager. Either way the player
                // then gets the id.
                if (!isPlaylist) {
                    showState(LoadStatus.STATUS_LOADING, "");
                    loadContent(mediaItem.getItemId());
                } else {
                    PlaylistManager.getInstance().selectEpisode(mediaItem);
                }
                if (listenerRef != null && listenerRef.get() != null) {
                    ((VideoPlayerFragment) listenerRef.get()).playSimilarVideo(mediaItem.getItemId());
                }
            }
        }
    }

    /**
     * Titles are updated first, with no listener check, before the request or episode selection.
     */
    @Override
    public void onItemSelected(MediaItem item) {
        titleView.setText(item.getName());
        subTitleView.setText(item.partnerName);

        if (!isPlaylist) {
            showState(LoadStatus.STATUS_LOADING, "");
            loadContent(item.getItemId());
        } else {
            PlaylistManager.getInstance().selectEpisode(item);
        }
        if (listenerRef != null && listenerRef.get() != null) {
            ((VideoPlayerFragment) listenerRef.get()).playSimilarVideo(item.getItemId());
        }
    }

    /**
     * The title argument is ignored. Only the stored id and the adapter highlight change.
     */
    @Override
    public void onData(String selectedId, String title) {
        this.selectedId = selectedId;
        if (adapter != null) {
            adapter.selectedId = selectedId;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String error) {
        if (titleView != null) {
            titleView.setText(error);
        }
    }

    /**
     * Event/broadcast types send PlaylistRequest when flagged as a playlist, otherwise
     * SimilarVideoApi for contentId. Video-playlist types always send PlaylistRequest and ignore
     * contentId. Any other item type sends nothing.
     */
    public final void loadContent(String contentId) {
        if (itemType.equalsIgnoreCase(ContentType.EVENT_AND_BROADCAST.label)) {
            if (isPlaylist) {
                CacheManager.instance.enqueue(new PlaylistRequest(playlistUrl, this));
            } else {
                SimilarVideoApi api = new SimilarVideoApi(sectionId, rowId, contentId, genre, pageOffset, pageSize, this);
                CacheManager.instance.enqueue(api);
            }
        } else if (itemType.equalsIgnoreCase(ContentType.VIDEO_PLAYLIST.label) || itemType.equalsIgnoreCase(ContentType.VIDEO_PLAYLIST_TYPE.label)) {
            CacheManager.instance.enqueue(new PlaylistRequest(playlistUrl, this));
        }
    }

    /**
     * Acts only once a 10015 response has set currentItem. It plays it, pushes the previous
     * selectedId and reloads. Unlike the tap path it leaves the titles as they are.
     */
    @Override
    public void onComplete() {
        if (currentItem != null) {
            if (listenerRef != null && listenerRef.get() != null) {
                ((VideoPlayerFragment) listenerRef.get()).playSimilarVideo(currentItem.getItemId());
            }
            playHistory.add(selectedId);
            PlaylistManager.getInstance().setTags(playHistory);
            showState(LoadStatus.STATUS_LOADING, "");
            loadContent(currentItem.getItemId());
        }
    }

    /**
     * Pops the last id, plays it and reloads around it. Example: history [x, y] plays y and leaves
     * [x]. An empty history does nothing.
     */
    @Override
    public void onCancel() {
        if (playHistory.size() > 0) {
            // Go back to the most recently played item
            String playId = playHistory.get(playHistory.size() - 1);
            playHistory.remove(playHistory.size() - 1);
            PlaylistManager.getInstance().setTags(playHistory);

            if (listenerRef != null && listenerRef.get() != null) {
                ((VideoPlayerFragment) listenerRef.get()).playSimilarVideo(playId);
            }
            showState(LoadStatus.STATUS_LOADING, "");
            loadContent(playId);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.explore_bottom_fragment;
    }

    @Override
    public int getContentViewId() {
        return R.id.video_bottom_container;
    }

    /**
     * Missing keys leave null strings, false and 0, and with no bundle the field defaults stay.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            contentId2 = getArguments().getString("ContentID");
            sectionId = getArguments().getInt("SECTIONID");
            rowId = getArguments().getString("ROWID");
            itemType = getArguments().getString("ITEMTYPE");
            titleName = getArguments().getString("TitleName");
            subTitle = getArguments().getString("SubTitle");
            genre = getArguments().getString("Genre");

            playlistUrl = getArguments().getString("PLAYLIST_URL");
            isPlaylist = getArguments().getBoolean("IS_PLAYLIST");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Also drops playHistory and currentItem. onViewCreated builds a fresh history.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        recyclerView = null;
        playHistory = null;
        currentItem = null;
        adapter = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are bound before any request so the response handlers can fill them.
        titleView = view.findViewById(R.id.title);
        subTitleView = view.findViewById(R.id.subTitle);
        recyclerView = view.findViewById(R.id.similarVideoRecycler);
        headerTitleView = view.findViewById(R.id.headerTitleContent);
        playHistory = new ArrayList<>();

        showState(LoadStatus.STATUS_LOADING, "");

        titleView.setText(titleName);
        subTitleView.setText(subTitle);

        // Without a connection no request is sent, so the loading state and the argument titles
        // remain.
        if (NetworkUtils.instance.isConnected(IxtaniaPlayApplication.instance)) {
            loadContent(contentId2);
        }
    }

}
