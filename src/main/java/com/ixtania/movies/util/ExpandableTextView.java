/*
 * TextView that toggles on each click between 3 lines and no line limit. When the text runs longer
 * than 3 lines, it shows an expand or collapse drawable below the text. setMaxLines is the single
 * place that records the limit in maxLines and picks that drawable. onTextChanged collapses the
 * view after every text change, and onLayout tints the text paint with a vertical shader that
 * depends on the current limit.
 */
package com.ixtania.movies.util;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.ixtania.movies.R;

public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {

    /**
     * Mirrors the last value given to setMaxLines. Integer.MAX_VALUE means expanded and 3 means
     * collapsed; onClick and onLayout read it to decide the state.
     */
    private int maxLines = Integer.MAX_VALUE;

    public ExpandableTextView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public int getMyMaxLines() {
        return maxLines;
    }

    /**
     * A click in the expanded state collapses the view to 3 lines, and any other state expands it
     * fully. setMaxLines then swaps the bottom drawable.
     */
    @Override
    public void onClick(View view) {
        if (getMyMaxLines() == Integer.MAX_VALUE) setMaxLines(3);
        else setMaxLines(Integer.MAX_VALUE);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only when the bounds changed. A collapsed view with more than 3 lines gets a shader
        // from white at the top to black at the bottom of the view. Every other case gets plain
        // white, and a collapsed view of 3 lines or fewer also drops its drawable.
        if (changed) {
            if (maxLines == 3) {
                int viewLines = getLineCount();
                if (viewLines <= 3) {
                    LinearGradient shader = new LinearGradient(0, 0, 0, getHeight(), 0xFFFFFFFF, 0xFFFFFFFF,
                            Shader.TileMode.CLAMP);
                    getPaint().setShader(shader);
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    LinearGradient shader = new LinearGradient(0, 0, 0, getHeight(), 0xFFFFFFFF, 0xFF000000,
                            Shader.TileMode.CLAMP);
                    getPaint().setShader(shader);
                }
            } else {
                LinearGradient shader = new LinearGradient(0, 0, 0, getHeight(), 0xFFFFFFFF, 0xFFFFFFFF,
                        Shader.TileMode.CLAMP);
                getPaint().setShader(shader);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // The check is posted so that getLineCount reflects the layout of the new text. Whatever
        // the line count, the view ends up collapsed to 3 lines.
        post(new Runnable() {
            @Override
            public void run() {
                int linecount = getLineCount();
                if ((linecount > 3)) {
                    if (getLineCount() > 3) {
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_expand);
                    } else {
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                setMaxLines(3);

            }
        });
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        // With 3 lines or fewer no drawable is shown. Otherwise the drawable follows the new
        // limit: for example, 7 lines with a limit of 3 shows ic_expand, and 7 lines with no limit
        // shows ic_collaps.
        if (getLineCount() <= 3) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, this.maxLines == 3 ? R.drawable.ic_expand : R.drawable.ic_collaps);
        }
        super.setMaxLines(maxLines);
    }
}
