/*
 * RelativeLayout that keeps a width-to-height ratio read from its XML attributes. It always
 * measures itself exactly at the parent-given width, with the height derived from that width.
 */
package com.ixtania.movies.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixtania.movies.R;

public class FixedAspectRatioRelativeLayout extends RelativeLayout {

    /**
     * Both values stay 0 when the attributes are absent or the one-argument constructor is used,
     * which turns the ratio off.
     */
    private int aspectWidth;
    private int aspectHeight;

    public FixedAspectRatioRelativeLayout(final Context context) {
        super(context);
    }

    public FixedAspectRatioRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public FixedAspectRatioRelativeLayout(final Context context, final AttributeSet attrs,
                                          final int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.FixedAspectRatioRelativeLayout);
        aspectWidth = attributes.getInt(1, 0);
        aspectHeight = attributes.getInt(0, 0);
        attributes.recycle();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // With a 16:9 ratio and a width of 1080, the height is 1080 * 9 / 16 = 607 after integer
        // division. If either value is 0, the parent's height size is used instead. Both specs
        // become EXACTLY regardless of their original mode.
        final int height =
                (aspectWidth == 0 || aspectHeight == 0)
                        ? MeasureSpec.getSize(heightMeasureSpec)
                        : width * aspectHeight / aspectWidth;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
