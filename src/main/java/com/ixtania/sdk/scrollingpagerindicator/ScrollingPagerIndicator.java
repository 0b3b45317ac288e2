package com.ixtania.sdk.scrollingpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page, with the current one drawn solid. Attached to a ViewPager, it
 * follows the pager's page, wrapped onto the dot count.
 */
public class ScrollingPagerIndicator extends View {
    public int dotCount;
    public int currentPosition;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScrollingPagerIndicator(Context context) {
        super(context);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDotCount(int count) {
        dotCount = count;
        invalidate();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        invalidate();
    }

    public void attachToPager(ViewPager pager) {
        if (pager.getAdapter() != null && dotCount == 0) {
            setDotCount(pager.getAdapter().getCount());
        }
        setCurrentPosition(dotCount > 0 ? pager.getCurrentItem() % dotCount : 0);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentPosition(dotCount > 0 ? position % dotCount : 0);
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float start = (getWidth() - step * (dotCount - 1)) / 2f;
        for (int i = 0; i < dotCount; i++) {
            paint.setColor(i == currentPosition ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(start + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
