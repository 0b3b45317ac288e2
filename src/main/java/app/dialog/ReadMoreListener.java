/*
 * Once layout has measured the lines, trims a text view to a line limit and appends a link text,
 * then passes the result to AppConstants.addClickablePart and turns on link taps. A positive limit
 * cuts at the end of that line, and zero cuts at the first line. Otherwise the whole text is kept
 * and the link is appended.
 */
package app.dialog;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.common.util.AppConstants;

public class ReadMoreListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AppCompatTextView textView;
    public final int maxLine;
    public final String expandText;
    public final boolean viewMore;
    public final Context context;

    public ReadMoreListener(AppCompatTextView textView, int maxLine, String expandText,
            boolean viewMore, Context context) {
        this.textView = textView;
        this.maxLine = maxLine;
        this.expandText = expandText;
        this.viewMore = viewMore;
        this.context = context;
    }

    @Override
    public void onGlobalLayout() {

        String text;

        // Removed before the setText calls below start another layout pass; if it stayed
        // registered it would run again on its own output.
        textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if(maxLine == 0){

            // Keeps the first line, less room for the link: a line ending at 40 with "More" keeps
            // 37 characters, then adds " More".
            int lineEndIndex = textView.getLayout().getLineEnd(0);
            text = textView.getText().subSequence
                    (0, lineEndIndex - expandText.length() + 1) + " " + expandText;

            textView.setText(text);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(
                    AppConstants.addClickablePart(textView.getText().toString(), textView,maxLine, expandText,
                            viewMore, context), TextView.BufferType.SPANNABLE);
        }
        else if (maxLine > 0 && textView.getLineCount() >= maxLine) {

            // getLineEnd is zero-based, so maxLine 3 cuts at the end of the third line; text with
            // exactly three lines is trimmed too.
            int lineEndIndex = textView.getLayout().getLineEnd(maxLine - 1);
            text = textView.getText().subSequence
                    (0, lineEndIndex - expandText.length() + 1) + " " + expandText;

            // Plain text goes in first so addClickablePart reads the trimmed string;
            // LinkMovementMethod lets the span receive taps.
            textView.setText(text);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(
                    AppConstants.addClickablePart(textView.getText().toString(), textView,maxLine, expandText,
                            viewMore, context), TextView.BufferType.SPANNABLE);
        }
        else {
            // Reached for a negative limit, or for a positive limit the text does not reach.
            textView.onPreDraw();
            final int end = textView.getLayout().getLineEnd(textView.getLayout().getLineCount() - 1);
            text = textView.getText().subSequence(0, end) + " " + expandText;
            textView.setText(text);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // Passes the character end, not maxLine, as the third argument, unlike the branches
            // above.
            textView.setText(
                    AppConstants.addClickablePart(textView.getText().toString(), textView, end, expandText,
                            viewMore, context), TextView.BufferType.SPANNABLE);
        }
    }
}
