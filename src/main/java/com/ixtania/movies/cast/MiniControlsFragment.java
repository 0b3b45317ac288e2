/*
 * Cast mini controller that keeps its icon image scaled with FIT_CENTER. onViewCreated stores the
 * root view, and on each resume onResume looks up the icon under it, doing nothing if the view or
 * the icon is absent.
 */
package com.ixtania.movies.cast;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;
import com.ixtania.movies.R;

public class MiniControlsFragment extends MiniControllerFragment {

    public View rootView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Kept so onResume can search this view. It stays null until the view is created, which
        // onResume checks for.
        rootView = view;
    }

    @Override
    public void onResume() {
        super.onResume();
        int[] ids = {
                R.id.icon_view
        };
        // The field is copied to a local so the null check and the lookups all use the same
        // reference.
        View rootView = this.rootView;
        if (rootView != null) {
            for (int resId : ids) {
                ImageView imageView = (ImageView) rootView.findViewById(resId);
                if (imageView != null) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
        }
    }
}
