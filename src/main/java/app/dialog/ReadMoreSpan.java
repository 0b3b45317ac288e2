/*
 * Styles a link as dark grey text in the bold font resource, underlined only when asked. Its own
 * click does nothing, so ToggleReadMoreSpan overrides onClick to act.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.ixtania.movies.R;

public class ReadMoreSpan extends ClickableSpan {

    public boolean underlined;
    public Context context;

    public ReadMoreSpan(boolean underlined, Context context) {
        this.underlined = underlined;
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(underlined);
        // Set on every draw, so the link colour is fixed whatever colour the text view has.
        ds.setColor(Color.parseColor("#383636"));
        ds.setTypeface(Typeface.create(ResourcesCompat.getFont(context, R.font.muli_bold),Typeface.NORMAL));
    }

    @Override
    public void onClick(View widget) {

    }
}
