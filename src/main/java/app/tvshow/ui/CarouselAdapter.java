/*
 * Feeds a ViewPager carousel of MediaItem pages built from an observable list. It reports many
 * more pages than there are items and maps each page back to an item by remainder, so swiping
 * keeps cycling through the same items. Each page is inflated and sized to a 16:9 box of the
 * screen width. It is then filled with the poster, the name and a language/genre line, and given a
 * CarouselClickListener that holds this adapter and the page's item.
 */
package app.tvshow.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;

import app.content.model.MediaItem;
import app.list.item.ListItem;
import app.list.observable.ObservableList;

import com.ixtania.movies.R;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import java.lang.ref.WeakReference;

public class CarouselAdapter extends PagerAdapter {

    public ObservableList<ListItem> items;
    public Context context;

    /**
     * Held weakly so the adapter does not keep its listener alive; CarouselClickListener casts
     * what it returns to SectionFragment.
     */
    public WeakReference<CarouselListener> listener;

    public interface CarouselListener {

    }

    public CarouselAdapter(Context context, ObservableList<ListItem> items, CarouselListener fragment) {
        this.items = items;
        this.context = context;
        this.listener = new WeakReference<>(fragment);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null or empty list gives no pages, which also keeps instantiateItem from taking a
        // remainder by zero. Otherwise, with 3 items, 500 % 3 is 2, so the count is 498, a
        // multiple of 3.
        if(items == null || items.size() == 0) {
            return 0;
        }

        // A multiple of the item count so the pages wrap around the items.
        return 500 - 500 % items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int size = items.size();
        // The page position maps to an item by remainder: with 3 items, page 7 shows item 1.
        int index = position % size;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        View view = inflater.inflate(R.layout.common_carousal_cell_layout, container, false);

        // The page height is 9/16 of the screen width in whole pixels, so a width of 1080 gives
        // 607. The cast below needs the view's context to be an Activity.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) view.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.widthPixels * 9 / 16;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);

        LazyImageHolder imgPoster = (LazyImageHolder) view.findViewById(R.id.imgCellPoster);
        AppCompatTextView tvTitle = (AppCompatTextView) view.findViewById(R.id.titleCarousal);
        AppCompatTextView tvSubTitle = (AppCompatTextView) view.findViewById(R.id.subtitleCarousal);

        MediaItem item = (MediaItem) items.get(index);
        imgPoster.setImageURL(item.getImageUrl());
        tvTitle.setText(item.getName());
        String language = item.language;
        String genre = item.genre;

        // When both values are present the subtitle reads "language . genre". When only one is
        // present it is shown alone, and when both are empty the subtitle text is left unchanged.
        if (TextUtils.isEmpty(language) || TextUtils.isEmpty(genre)) {
            if (!TextUtils.isEmpty(language) && TextUtils.isEmpty(genre)) {
                tvSubTitle.setText(language);
            } else if (TextUtils.isEmpty(language) && !TextUtils.isEmpty(genre)) {
                tvSubTitle.setText(genre);
            }
        } else {
            tvSubTitle.setText(language + " . " + genre);
        }

        container.addView(view);

        // The tag holds the item index, not the page position; CarouselClickListener reads it as
        // the analytics position.
        view.setTag(index);
        view.setOnClickListener(new CarouselClickListener(this, item));
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == (View) object;
    }
}
