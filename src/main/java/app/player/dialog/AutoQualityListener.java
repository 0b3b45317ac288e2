/*
 * Click handler that forwards a tap to VideoQualityDialog.selectAutoQuality with the stored
 * context, which saves quality "Auto" with bitrate 0 and refreshes the checkmarks.
 */
package app.player.dialog;

import android.content.Context;
import android.view.View;

public final class AutoQualityListener implements View.OnClickListener {
    private final VideoQualityDialog dialog;
    private final Context context;
    public AutoQualityListener(VideoQualityDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }
    @Override
    public final void onClick(View v) {
        dialog.selectAutoQuality(context, v);
    }
}
