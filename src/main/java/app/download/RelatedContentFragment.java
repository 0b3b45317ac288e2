/*
 * Fills the related-items list shown under a video player. The request it sends depends on the
 * item type and the playlist flag. When a response comes back, onSuccess branches on the query
 * token, builds a SimilarAdapter for a vertical RecyclerView, and drives the player reached
 * through listenerRef. Taps on the list, completion and cancel callbacks loop back into
 * loadSimilar, so each step of playback reloads the list. playHistory works as a stack of item
 * ids: onComplete pushes the current selection and onCancel pops the last id and plays it again.
 * Views are bound in onViewCreated and cleared in onDestroyView, and the response callbacks return
 * early when no view exists.
 */
package app.download;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.request.MusicTvSimilarApi;
import app.api.request.PlaylistRequest;
import app.api.request.SimilarContentRequest;
import app.content.model.ContentType;
import app.content.model.MediaItem;
import app.dialog.AppUtils;
import app.explore.similar.SimilarAdapter;
import app.list.item.ContentItem;
import app.list.item.ListItem;
import app.list.observable.ObservableList;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.network.response.BucketListResponse2;
import app.network.response.ChannelListResponse;
import app.network.response.HomeBucketResponse;
import app.player.ui.PlaylistManager;
import app.player.ui.VideoPlayerFragment;
import app.ui.base.BaseFragment.LoadStatus;

import com.ixtania.movies.R;

import java.util.ArrayList;

public class RelatedContentFragment extends BaseDownloadFragment implements ResponseListener, SimilarAdapter.ItemSelectListener {
    public static final String TAG5 = "j";
    /**
     * Read from the "ContentID" argument. It is used for the first load and, unless the fragment
     * was opened from a notification, to find the starting row in a 10026 response.
     */
    public String contentId3;
    /**
     * Read from the "ITEMTYPE" argument. It picks the request in loadSimilar and the branch in
     * onItemSelected, so it must be non-null before either runs, because equals is called on it.
     */
    public String itemType;
    public AppCompatTextView titleView;
    public AppCompatTextView subTitleView;
    public AppCompatTextView similarTitleView;
    public int sectionId;

    /**
     * Id of the last item picked on the non-playlist path or reported through onData. onComplete
     * pushes it onto playHistory.
     */
    public String selectedId;
    public RecyclerView recyclerView;
    /**
     * Rebuilt on every 10047 or 10019 response; the code only checks its size.
     */
    public ObservableList<ContentItem> channelList;
    /**
     * Holds the adapter for 10026 responses, which onData re-highlights. The channel list from
     * 10019 uses the adapter field below, whose highlight is moved in the music TV branch of
     * onItemSelected.
     */
    public SimilarAdapter videoAdapter;
    public SimilarAdapter adapter;

    /**
     * Stack of previously played ids, created fresh in each onViewCreated.
     */
    public ArrayList<String> playHistory;
    /**
     * Set to the first child of the first bucket of a 10047 response. onComplete moves playback to
     * it.
     */
    public MediaItem currentItem;
    public String playlistUrl = "";
    public boolean isPlaylist;
    public boolean isFromNotification = false;
    /**
     * Together with isFromNotification, it picks the starting channel in a 10019 response.
     */
    public String playlistVideoId = null;
    public String titleName;
    public String subTitleName;

    @Override
    public int handle(final int requestId, final Object requestParams) {
        return 0;
    }

    @Override
    public void onDownloadStarted() {

    }

    /**
     * A failed request only ends the loading indicator. Titles and list keep what they already
     * showed.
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
        // Token 10047 carries a HomeBucketResponse. The first bucket's children become both the
        // player's playlist and the list shown here.
        if (queryToken == 10047) {
            showState(LoadStatus.STATUS_SUCCESS, "");

            // Any exception during the cast or the list setup is printed and swallowed. The
            // loading state was already cleared above.
            try {
                channelList = new ObservableList<>();
                HomeBucketResponse homeBucketResponse = (HomeBucketResponse) apiResponse;
                channelList.addAll(homeBucketResponse.buckets);
                similarTitleView.setText("Similar Videos");
                ContentItem item = null;
                if (channelList.size() > 0) {
                    item = channelList.get(0);
                }
                // Needs at least one bucket with at least one child. Otherwise the RecyclerView
                // keeps its previous adapter.
                if (item != null && item.children.size() > 0) {
                    ArrayList musicList = item.children;
                    currentItem = (MediaItem) musicList.get(0);
                    if (listenerRef != null && listenerRef.get() != null) {
                        ((VideoPlayerFragment) listenerRef.get()).setPlaylistItems(musicList);
                    }
                    SimilarAdapter similarAdapter = new SimilarAdapter(musicList, R.layout.video_similar_item, this);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(similarAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Token 10019 carries a ChannelListResponse. The chosen channel sets the titles, and all
        // items fill the channel list.
        if (queryToken == 10019) {

            showState(LoadStatus.STATUS_SUCCESS, "");

            ChannelListResponse channelListResponse = (ChannelListResponse) apiResponse;
            ArrayList<ListItem> mediaItems = channelListResponse.items;
            // An empty response returns after clearing the loading state and leaves the titles
            // unchanged.
            if (mediaItems.isEmpty()) {
                return;
            }

            // When opened from a notification, select the requested video if present
            MediaItem mediaItem = (MediaItem) mediaItems.get(0);
            // The loop has no break, so when several ids match ignoring case, the last match wins.
            // With no match the first item stays. Example: ids [a, B, c] and playlistVideoId "b"
            // pick index 1.
            if (isFromNotification && playlistVideoId != null) {
                for (int i = 0; i < mediaItems.size(); i++) {
                    MediaItem tempMediaItem = (MediaItem) mediaItems.get(i);
                    if (tempMediaItem.getItemId().equalsIgnoreCase(playlistVideoId)) {
                        mediaItem = (MediaItem) mediaItems.get(i);
                    }
                }
            }
            titleView.setText(mediaItem.getName());
            subTitleView.setText(mediaItem.partnerName);
            similarTitleView.setText("Similar Channels");

            channelList = new ObservableList<>();
            channelList.addAll(channelListResponse.items);
            // This local shadows the field but refers to the same list.
            ArrayList channelList = this.channelList;
            if (channelList != null && channelList.size() > 0) {
                adapter = new SimilarAdapter(channelListResponse.items, R.layout.music_tv_item_layout, this);

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                // The highlight id is set before setAdapter so the first bind already marks the
                // chosen channel.
                adapter.selectedId = mediaItem.getItemId();
                recyclerView.setAdapter(adapter);

                // Hands the chosen channel to onItemSelected, which in the music TV branch plays
                // it and moves the highlight.
                onItemSelected(mediaItem);
            }
        }

        // Token 10026 carries a BucketListResponse2. Its items replace PlaylistManager.mediaItems,
        // so findIndexById below searches this response.
        if (queryToken == 10026) {
            showState(LoadStatus.STATUS_SUCCESS, "");

            BucketListResponse2 bucketList = (BucketListResponse2) apiResponse;
            ArrayList<ListItem> beanList = bucketList.buckets;
            similarTitleView.setText("Similar Videos");
            if (beanList != null && beanList.size() > 0) {
                ArrayList<ListItem> mediaItems = new ArrayList<>(beanList);
                PlaylistManager playlistManager = PlaylistManager.getInstance();
                playlistManager.mediaItems.clear();
                playlistManager.mediaItems.addAll(mediaItems);

                videoAdapter = new SimilarAdapter(beanList, R.layout.video_similar_item, this);

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                // From a notification the start index is 0. Otherwise it is the position of
                // contentId3 among the items just stored.
                int index = 0;
                if (!isFromNotification) {
                    index = PlaylistManager.getInstance().findIndexById(contentId3);
                }

                // The highlight uses contentId3 even when the index came from the notification
                // path.
                videoAdapter.selectedId = contentId3;
                recyclerView.setAdapter(videoAdapter);
                // An index outside 0..size-1 skips the titles and the selection, but the list is
                // still shown.
                if (index < mediaItems.size() && index >= 0) {
                    titleView.setText(((MediaItem) mediaItems.get(index)).getName());
                    subTitleView.setText(((MediaItem) mediaItems.get(index)).partnerName);
                    onItemSelected((MediaItem) mediaItems.get(index));
                }
            }
        }
    }

    /**
     * Nothing happens, not even a title change, unless listenerRef exists. Music TV items play
     * directly and only move the highlight; other types either request similar content or select a
     * playlist episode, then play by id.
     */
    @Override
    public void onItemSelected(MediaItem item) {
        if(listenerRef!=null){
            if (itemType.equalsIgnoreCase(ContentType.EXPLORE_MUSIC_TV.label)) {
                if (listenerRef != null && listenerRef.get() != null) {
                    ((VideoPlayerFragment) listenerRef.get()).playMediaItem(item);
                }
                titleView.setText(item.getName());
                subTitleView.setText(item.partnerName);

                adapter.selectedId = item.getItemId();
                adapter.notifyDataSetChanged();
            } else {
                // On the non-playlist path the subtitle shows item.language, while the other paths
                // show partnerName.
                if (!isPlaylist) {
                    selectedId = item.getItemId();
                    showState(LoadStatus.STATUS_LOADING, "");
                    subTitleView.setText(item.language);
                    // The response comes back through onSuccess and rebuilds the list for the new
                    // item.
                    loadSimilar(item.getItemId(), itemType);
                } else {
                    PlaylistManager.getInstance().selectEpisode(item);
                    titleView.setText(item.getName());
                    subTitleView.setText(item.partnerName);
                }
                if (listenerRef != null && listenerRef.get() != null) {
                    ((VideoPlayerFragment) listenerRef.get()).playSimilarVideo(item.getItemId());
                }
            }
            // Copies the current section heading, such as "Similar Videos", into the static
            // AppUtils.contentType.
            AppUtils.contentType = similarTitleView.getText().toString();
        }
    }

    /**
     * Records the id, sets the title and refreshes the highlight in videoAdapter when one exists.
     * The channel adapter is left alone.
     */
    @Override
    public void onData(String selectedId, String name) {
        this.selectedId = selectedId;
        titleView.setText(name);
        if (videoAdapter != null) {
            videoAdapter.selectedId = selectedId;
            videoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String error) {
        if (titleView != null) {
            titleView.setText(error);
        }
    }

    /**
     * Only the literal "exploreMusicTv" sends MusicTvSimilarApi. Otherwise a playlist sends
     * PlaylistRequest on playlistUrl and ignores contentId, and anything else sends
     * SimilarContentRequest with playHistory. Every request goes through CacheManager and reports
     * back to this fragment's onSuccess or onError.
     */
    public final void loadSimilar(String contentId, String itemType) {
        if (itemType.equals("exploreMusicTv")) {
            MusicTvSimilarApi api = new MusicTvSimilarApi(sectionId, contentId, this);
            CacheManager.instance.enqueue(api);
        } else if (isPlaylist) {
            CacheManager.instance.enqueue(new PlaylistRequest(playlistUrl, this));
        } else {
            SimilarContentRequest api = new SimilarContentRequest(sectionId, contentId, playHistory, this);
            CacheManager.instance.enqueue(api);
        }
    }

    /**
     * Acts only after a 10047 response has set currentItem. It plays that item, pushes the
     * previous selectedId onto the history, shares the history as PlaylistManager tags, then
     * reloads similar content for the new item.
     */
    @Override
    public void onComplete() {
        if (currentItem != null) {
            if (listenerRef != null && listenerRef.get() != null) {
                ((VideoPlayerFragment) listenerRef.get()).playSimilarVideo(currentItem.getItemId());
            }

            titleView.setText(currentItem.getName());
            subTitleView.setText(currentItem.language);

            playHistory.add(selectedId);
            PlaylistManager.getInstance().setTags(playHistory);
            showState(LoadStatus.STATUS_LOADING, "");
            loadSimilar(currentItem.getItemId(), itemType);
        }
    }

    /**
     * Pops the last id and plays it. Example: history [x, y] plays y, leaves [x] and loads similar
     * content for y. An empty history does nothing.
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
            loadSimilar(playId, itemType);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.video_bottom_fragment;
    }

    @Override
    public int getContentViewId() {
        return R.id.video_bottom_container;
    }

    /**
     * When a bundle exists, missing keys give null strings, false and 0. So playlistUrl keeps its
     * empty default only when there are no arguments at all.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            contentId3 = getArguments().getString("ContentID");
            itemType = getArguments().getString("ITEMTYPE");
            sectionId = getArguments().getInt("SECTIONID");
            playlistUrl = getArguments().getString("PLAYLIST_URL");
            isPlaylist = getArguments().getBoolean("IS_PLAYLIST");
            isFromNotification = getArguments().getBoolean("IsFromNotification", false);
            playlistVideoId = getArguments().getString("playlistVideoId", null);
            titleName = getArguments().getString("TitleName");
            subTitleName = getArguments().getString("SubTitleName");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Drops the view-bound references. Argument fields survive, and playHistory is replaced in the
     * next onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        titleView = null;
        subTitleView = null;
        similarTitleView = null;
        recyclerView = null;
        channelList = null;
        videoAdapter = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are bound before loadSimilar so the response handlers and the title calls below
        // find them.
        titleView = view.findViewById(R.id.title);
        subTitleView = view.findViewById(R.id.subTitle);
        similarTitleView = view.findViewById(R.id.similarTitle);
        recyclerView = view.findViewById(R.id.similarVideoRecycler);
        playHistory = new ArrayList<>();

        showState(LoadStatus.STATUS_LOADING, "");
        Log.d(TAG5, "initViews: ");
        // Starts the first request with the argument id. The titles are then set from the
        // arguments until a response replaces them.
        loadSimilar(contentId3, itemType);
        titleView.setText(titleName);
        subTitleView.setText(subTitleName);
    }

}
