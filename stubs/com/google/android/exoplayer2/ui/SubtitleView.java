// Stand-in for the ExoPlayer UI SubtitleView (obfuscated members): shows the current cues as text, in the
// caption style and text size it is given.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import b.e.b.c.j.a_2;
import b.e.b.c.j.m;

import java.util.List;

public class SubtitleView extends FrameLayout implements m.a_2 {
    private final TextView cueText;

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cueText = new TextView(context);
        cueText.setGravity(Gravity.CENTER_HORIZONTAL);
        cueText.setTextColor(Color.WHITE);
        addView(cueText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /** Shows the cues, one a line. */
    @Override
    public void a(List cues) {
        StringBuilder text = new StringBuilder();
        if (cues != null) {
            for (Object cue : cues) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(cue);
            }
        }
        cueText.setText(text);
    }

    /** Applies the default caption style: white text on no background. */
    public void a() {
        setStyle(new a_2(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT, 0, Color.WHITE, null));
    }

    /** Applies the default text size. */
    public void b() {
        a(TypedValue.COMPLEX_UNIT_SP, 16f);
    }

    /** Sets a fixed text size in the given unit. */
    public void a(int unit, float size) {
        cueText.setTextSize(unit, size);
    }

    public void setStyle(a_2 style) {
        cueText.setTextColor(style.a);
        cueText.setBackgroundColor(style.b);
        setBackgroundColor(style.c);
        if (style.f != null) {
            cueText.setTypeface(style.f);
        }
    }
}
