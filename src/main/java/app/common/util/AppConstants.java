package app.common.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.dialog.ReadMoreListener;
import app.dialog.ToggleReadMoreSpan;

/**
 * The app's constants (inherited) with the text helpers of the screens: the "More"/"View Less"
 * toggle of long descriptions, clickable parts of a text, and form checks.
 */
public class AppConstants extends app.common.config.AppConstants {

    /**
     * Cuts the text to maxLine lines followed by the expand text, which toggles between the short
     * and the full text. The full text is kept in the view's tag.
     */
    public static void makeTextViewResizable(AppCompatTextView textView, int maxLine, String expandText, boolean viewMore, Context context) {
        textView.setTag(textView.getText().toString());
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ReadMoreListener(textView, maxLine, expandText, viewMore, context));
    }

    public static SpannableStringBuilder addClickablePart(String text, AppCompatTextView textView, int maxLine, String spanText, boolean viewMore, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = text.lastIndexOf(spanText);
        if (start >= 0) {
            builder.setSpan(new ToggleReadMoreSpan(false, context, textView, viewMore, context), start, start + spanText.length(), 0);
        }
        return builder;
    }

    /** Shows the text with its clickable part linked to the span. */
    public static void setClickableText(TextView textView, String text, String clickablePart, ClickableSpan span) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = text.indexOf(clickablePart);
        if (start >= 0) {
            builder.setSpan(span, start, start + clickablePart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static boolean isEmpty(AppCompatEditText field) {
        return field.getText() == null || field.getText().toString().trim().isEmpty();
    }

    public static boolean isValidEmail(AppCompatEditText field) {
        return !isEmpty(field) && Patterns.EMAIL_ADDRESS.matcher(field.getText().toString().trim()).matches();
    }

}
