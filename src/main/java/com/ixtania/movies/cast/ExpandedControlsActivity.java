/*
 * Full-screen Cast controller that adds the app's Cast menu and shows its artwork without
 * cropping. onResume runs after the parent has set up its views, then switches both background
 * images to FIT_CENTER and skips any id the layout lacks.
 */
package com.ixtania.movies.cast;

import android.view.Menu;
import android.widget.ImageView;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.ixtania.movies.R;

public class ExpandedControlsActivity extends ExpandedControllerActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The parent builds its menu first, then the app's menu is inflated into the same Menu;
        // returning true shows it.
        getMenuInflater().inflate(R.menu.action_chromcast, menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        int[] ids = {R.id.background_image_view,
                R.id.blurred_background_image_view};

        for (int resId : ids) {
            ImageView imageView = (ImageView) findViewById(resId);
            if (imageView != null) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
