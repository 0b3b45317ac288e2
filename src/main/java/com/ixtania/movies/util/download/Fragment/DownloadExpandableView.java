/*
 * A text view that switches between three lines and unlimited lines on each tap. It shows an
 * expand or collapse icon only when the text needs more than three lines. currentMaxLines mirrors
 * the value last passed to setMaxLines; onClick reads it to choose the next state, and onLayout
 * reads it to pick the paint shader. Every text change posts a task that collapses the view back
 * to three lines once layout has run.
 */
package com.ixtania.movies.util.download.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.ixtania.movies.R;

public class DownloadExpandableView extends AppCompatTextView implements View.OnClickListener{

    /**
     * Starts at Integer.MAX_VALUE, the expanded state, until the first text change collapses it.
     */
    private int currentMaxLines = Integer.MAX_VALUE;

    public DownloadExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public DownloadExpandableView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public DownloadExpandableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public int getMyMaxLines(){
        return currentMaxLines;
    }

    @Override
    public  void onClick(View view) {
        // MAX_VALUE means expanded, so a tap collapses. Any other value, including 3, expands.
        if(getMyMaxLines() == Integer.MAX_VALUE){
            setMaxLines(MAX_LINES);
        }
        else{
            setMaxLines(Integer.MAX_VALUE);
        }
    }
    private static final  int MAX_LINES = 3;

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // Fade the collapsed text towards black only when it is actually truncated
            if (currentMaxLines == MAX_LINES) {
                // With three lines or fewer nothing is hidden, so the text is painted plain white
                // and the icon is removed.
                if (getLineCount() <= MAX_LINES) {
                    TextPaint paint = getPaint();
                    paint.setShader(new LinearGradient(0, 0, 0, getHeight(), Color.WHITE, Color.WHITE, Shader.TileMode.CLAMP));
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    return;
                }
                TextPaint paint = getPaint();
                paint.setShader(new LinearGradient(0, 0, 0, getHeight(), Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP));
                return;
            }
            // Expanded state: a white-to-white gradient, which paints the text plain white over
            // the full height.
            getPaint().setShader(new LinearGradient(0, 0, 0, getHeight(), Color.WHITE, Color.WHITE, Shader.TileMode.CLAMP));
        }
    }

    @Override
    public void setMaxLines(int maxLines) {
        currentMaxLines = maxLines;
        // getLineCount comes from the last layout. With three lines or fewer there is no icon in
        // either state; otherwise the icon is ic_expand when collapsed and ic_collaps when
        // expanded.
        if (this.getLineCount() <= MAX_LINES) {
            this.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, currentMaxLines == MAX_LINES ? R.drawable.ic_expand : R.drawable.ic_collaps, 0);
        }
        super.setMaxLines(maxLines);
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        // Posted so that getLineCount reads the layout of the new text. The following
        // setMaxLines(3) then collapses the view and picks the icon again.
        post(new Runnable() {
            @Override
            public void run() {
                if(getLineCount() > MAX_LINES) {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand, 0);
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                setMaxLines(MAX_LINES);
            }
        });

    }
}
