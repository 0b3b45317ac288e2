/*
 * Click handler for one quality row: it holds that row's label and integer value, and a tap passes
 * both to VideoQualityDialog.selectQuality, which saves them as the quality and the bitrate and
 * refreshes the checkmarks.
 */
package app.player.dialog;

import android.content.Context;
import android.view.View;

public final class QualityClickListener implements View.OnClickListener {
    private final VideoQualityDialog dialog;
    private final Context context;
    private final String quality;
    private final int position;

    public QualityClickListener(VideoQualityDialog dialog, Context context, String quality, int position) {
        this.dialog = dialog;
        this.context = context;
        this.quality = quality;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        dialog.selectQuality(context, quality, position, v);
    }
}
