/*
 * Span that both draws and measures its text with one fixed Typeface. Any bold or italic that the
 * surrounding paint had, but the new face lacks, is imitated.
 */
package com.ixtania.movies.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        typeface = type;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        Typeface oldTf = paint.getTypeface();
        int oldStyle = oldTf == null ? 0 : oldTf.getStyle();
        // need holds the style bits present before but missing from tf. For example, an old
        // BOLD_ITALIC (3) face replaced by a NORMAL (0) one gives need 3, so fake bold and a -0.25
        // skew are both set.
        int need = oldStyle & ~tf.getStyle();
        if ((need & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((need & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }

    /**
     * Applying the same face during measurement keeps the measured width consistent with the drawn
     * text.
     */
    @Override
    public void updateMeasureState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }
}
