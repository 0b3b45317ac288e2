/*
 * Shows a playlist row: album title, video count, up to three preview cards with poster, title,
 * subtitle and formatted duration, and a share area. bind stores the playlist name and id for
 * sharing, routes the row, the share container and the three card containers to this holder
 * through PositionClickListener, and fills the cards through bindCard. onItemClick uses the tapped
 * view's id to choose which card, if any, to report, and share taps also start a share of the
 * playlist. unbind drops the references and the three posters.
 */
package app.home.rows;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixtania.movies.R;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.content.model.MediaCard;
import app.content.model.MediaItem;
import app.dialog.AppUtils;
import app.dialog.ShareHelper;
import app.list.listener.OnItemEventListener;
import app.list.item.ListItem;
import app.ui.click.PositionClickListener;

public class PlaylistViewHolder extends ItemViewHolderBase implements PositionClickListener.ClickCallback
{
    /**
     * Three fixed card slots: entries 0, 1 and 2 of the item's details map to first, second and
     * third.
     */
    public LazyImageHolder firstPoster,
            secondPoster,
            thirdPoster;
    public AppCompatTextView albumTitle;
    public AppCompatTextView videoCount;
    public AppCompatTextView firstTitle;
    public AppCompatTextView firstSubtitle;
    public AppCompatTextView secondTitle;
    public AppCompatTextView secondSubtitle;
    public AppCompatTextView thirdTitle;
    public AppCompatTextView thirdSubtitle;
    public AppCompatTextView firstDuration;
    public AppCompatTextView secondDuration;
    public AppCompatTextView thirdDuration;
    public RelativeLayout firstContainer;
    public RelativeLayout secondContainer;
    public RelativeLayout thirdContainer;
    public LinearLayout shareContainer;
    /**
     * Captured in bind from the item's name and id, so the share branch in onItemClick builds its
     * ShareHelper without touching the item.
     */
    public String playlistName;
    public String playlistId;

    /**
     * Every view is looked up once here; bind and bindCard assume each id exists in the layout.
     */
    public PlaylistViewHolder(View itemView)
    {
        super(itemView);
        firstPoster = itemView.findViewById(R.id.imgCellPosterFirst);
        secondPoster = itemView.findViewById(R.id.imgCellPosterSecond);
        thirdPoster = itemView.findViewById(R.id.imgCellPosterThird);
        albumTitle = itemView.findViewById(R.id.textAlbumTitle);
        videoCount = itemView.findViewById(R.id.textViewVideoCount);
        firstTitle = itemView.findViewById(R.id.titleFirstItem);
        firstSubtitle = itemView.findViewById(R.id.subTitleFirstItem);
        secondTitle = itemView.findViewById(R.id.titleSecondItem);
        secondSubtitle = itemView.findViewById(R.id.subTitleSecondItem);
        thirdTitle = itemView.findViewById(R.id.titleThirdItem);
        thirdSubtitle = itemView.findViewById(R.id.subTitleThirdItem);
        firstDuration = itemView.findViewById(R.id.durationFirstItem);
        secondDuration = itemView.findViewById(R.id.durationSecondItem);
        thirdDuration = itemView.findViewById(R.id.durationThirdItem);
        firstContainer = itemView.findViewById(R.id.firstItemContainer);
        secondContainer = itemView.findViewById(R.id.secondItemContainer);
        thirdContainer = itemView.findViewById(R.id.thirdItemContainer);

        shareContainer = itemView.findViewById(R.id.shareContainer);
    }

    @Override
    public void unbind() {
        super.unbind();
        if (firstPoster != null) {
            firstPoster.setImageDrawable(null);
        }
        if (secondPoster != null) {
            secondPoster.setImageDrawable(null);
        }
        if (thirdPoster != null) {
            thirdPoster.setImageDrawable(null);
        }
    }

    @Override
    public void onItemClick(View v, int position)
    {
        // itemData is a weak reference nulled by unbind, and the card branches cast it to
        // MediaItem, so the tap must come from a bound playlist row.
        ListItem data = itemData.get();
        MediaCard card = null;
        switch (v.getId())
        {
            // Entry 0 is read only when details holds at least one card.
            case R.id.firstItemContainer:
                if (((MediaItem) data).details.size() > 0)
                {
                    card = ((MediaItem) data).details.get(0);
                }
                break;
            // The second and third cards are picked only when the list is long enough. Otherwise
            // card stays null and the playlist itself is reported.
            case R.id.secondItemContainer:
                if (((MediaItem) data).details.size() > 1)
                {
                    card = ((MediaItem) data).details.get(1);
                }
                break;
            case R.id.thirdItemContainer:
                MediaItem mediaItem = ((MediaItem) data);
                if (mediaItem.details.size() > 2)
                {
                    card = mediaItem.details.get(2);
                }
                break;
            // Either share id builds a VIDEOPLAYLIST share from the name and id stored in bind;
            // card stays null on this path.
            case R.id.imageViewShareButton:
            case R.id.shareContainer:
                ShareHelper shareHelper = new ShareHelper(itemView.getContext(), playlistName, playlistId);
                shareHelper.share(ShareHelper.ShareType.VIDEOPLAYLIST);
                break;
        }
        // card falls back to data, so every tap, share included, reaches the listener with the same
        // position.
        OnItemEventListener listener = clickListener.get();
        listener.onItemAction(v, card != null ? card : data, position);
    }

    @Override
    public void bind(ListItem data, int position, OnItemEventListener listener, int listId)
    {
        // Each clickable area gets its own PositionClickListener with the same position, so
        // onItemClick tells them apart only by view id.
        itemView.setOnClickListener(new PositionClickListener(position, this));
        clickListener = new WeakReference<>(listener);
        shareContainer.setOnClickListener(new PositionClickListener(position, this));
        firstContainer.setOnClickListener(new PositionClickListener(position, this));
        secondContainer.setOnClickListener(new PositionClickListener(position, this));
        thirdContainer.setOnClickListener(new PositionClickListener(position, this));
        clickListener = new WeakReference<>(listener);
        itemData = new WeakReference<>(data);
        // Read back through the weak reference just set; data is still held by the parameter, so
        // this is null only when data itself was null.
        MediaItem item = (MediaItem) itemData.get();

        this.playlistName = item.getName();
        this.playlistId = item.getItemId();

        this.albumTitle.setText(item.getName());
        // A movieCount of 12 shows "12 Videos".
        this.videoCount.setText(item.movieCount + " Videos");
        // Cards are read by index 0 to 2. A card that is missing, including when details is null
        // or empty, clears its poster, title, subtitle and duration.
        try
        {
            ArrayList<MediaCard> itemDetails = item.details;
            bindCard(itemDetails, 0, this.firstPoster, this.firstTitle, this.firstSubtitle, this.firstDuration);
            bindCard(itemDetails, 1, this.secondPoster, this.secondTitle, this.secondSubtitle, this.secondDuration);
            bindCard(itemDetails, 2, this.thirdPoster, this.thirdTitle, this.thirdSubtitle, this.thirdDuration);
        }
        catch (Exception e)
        {
            // Any exception while filling the cards is printed and swallowed. Slots bound before
            // it keep their new content; later slots keep whatever they showed before.
            e.printStackTrace();
        }
    }

    /**
     * Fills one slot from details at index or blanks it. With two cards, index 2 fails the size
     * check and the third slot is cleared, so a recycled row does not keep a previous playlist's
     * third card.
     */
    private void bindCard(ArrayList<MediaCard> details, int index, LazyImageHolder poster,
                          AppCompatTextView title, AppCompatTextView subtitle, AppCompatTextView duration)
    {
        if (details != null && index < details.size())
        {
            MediaCard card = details.get(index);
            // imageUrl3, name3, movieName and duration2 feed the poster, title, subtitle and
            // duration in that order; AppUtils.formatTime turns duration2 into display text.
            poster.setImageURL(card.imageUrl3);
            title.setText(card.name3);
            subtitle.setText(card.movieName);
            duration.setText(AppUtils.formatTime(card.duration2));
        }
        else
        {
            poster.setImageDrawable(null);
            title.setText("");
            subtitle.setText("");
            duration.setText("");
        }
    }
}
