/*
 * Link span that flips a text view between collapsed and expanded forms. A click restores the full
 * text kept in the view's tag, then asks makeTextViewResizable for the other state: all lines with
 * "View Less", or three lines with "More".
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.common.util.AppConstants;

public class ToggleReadMoreSpan extends ReadMoreSpan {

    public final boolean viewMore;
    public final AppCompatTextView textView;
    public final Context context2;

    public ToggleReadMoreSpan(boolean underlined, Context context, AppCompatTextView textView,
            boolean viewMore, Context context2) {
        super(underlined, context);
        this.textView = textView;
        this.viewMore = viewMore;
        this.context2 = context2;
    }

    @Override
    public void onClick(View widget) {

        // Setting the same params requests a fresh layout for the restored text.
        textView.setLayoutParams(textView.getLayoutParams());
        // The tag must hold the full text; a null tag throws here.
        textView.setText(textView.getTag().toString(), TextView.BufferType.SPANNABLE);
        textView.invalidate();
        if (viewMore) {
            AppConstants.makeTextViewResizable(textView,-1, "View Less", false, context2);
        } else {
            AppConstants.makeTextViewResizable(textView, 3, "More", true, context2);
        }
    }
}
