/*
 * Pages through a list of image files, inflating one page per position and decoding its file at
 * reduced size into a LazyImageHolder. Each page view is also the key object returned by
 * instantiateItem, so isViewFromObject compares the two directly and destroyItem removes that same
 * view from the container.
 */
package app.profile.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixtania.movies.R;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import java.io.File;
import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    public ArrayList<File> imageFiles;
    public Context context;

    public ImagePagerAdapter(Context context, ArrayList<File> imageFiles) {
        this.context = context;
        this.imageFiles = imageFiles;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than failing.
        return imageFiles != null ? imageFiles.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view.equals(o);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.sign_in_sliding_images, container, false);
        try {
            LazyImageHolder imageView = view.findViewById(R.id.imageSignIn);
            String filePath = imageFiles.get(position).getAbsolutePath();
            // Decode the bitmap and set to image view
            Bitmap bitmap;
            final int maxSize = 500;
            int outWidth;
            int outHeight;

            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels; the
            // sample size below is computed from them.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);

            outHeight = options.outHeight;
            outWidth = options.outWidth;
            int inSampleSize = 1;

            if (outHeight > maxSize || outWidth > maxSize) {
                int halfHeight = outHeight / 2;
                int halfWidth = outWidth / 2;

                // Doubles the sample size while both halved sides, divided by it, still reach 500;
                // for a 2000 by 1500 image the halves are 1000 and 750, so the size goes from 1 to
                // 2 and stops since 375 is below 500, decoding at 1000 by 750.
                while ((halfHeight / inSampleSize) >= maxSize
                        && (halfWidth / inSampleSize) >= maxSize) {
                    inSampleSize *= 2;
                }
            }

            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeFile(filePath, options);
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(view, 0);
        return view;
    }
}
