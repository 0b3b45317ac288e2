package com.ixtania.sdk.imagelazyloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.imageloader.ImageCallback;
import app.imageloader.ImageLoader;

/**
 * ImageView that loads its picture from a URL through the shared {@link ImageLoader}. Only the
 * last requested URL is shown: a late answer for an earlier URL is dropped.
 */
public class LazyImageHolder extends AppCompatImageView implements ImageCallback {
    public String imageUrl;

    public LazyImageHolder(Context context) {
        super(context);
    }

    public LazyImageHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LazyImageHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageURL(String url) {
        imageUrl = url;
        if (ImageLoader.instance != null) {
            ImageLoader.instance.load(this, url, 0, 0);
        }
    }

    @Override
    public void onImageLoaded(String file, Bitmap bitmap) {
        if (file != null && file.equals(imageUrl)) {
            setImageBitmap(bitmap);
        }
    }

    @Override
    public void onImageFileReady(String file, String bitmapPath) {}
}
