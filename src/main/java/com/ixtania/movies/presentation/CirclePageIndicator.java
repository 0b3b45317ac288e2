/*
 * A dot indicator for a ViewPager. setViewPager registers the view as the pager's page-change
 * listener, and the scroll callbacks store the current page and scroll fraction. onDraw lays one
 * circle per adapter item three radii apart along the chosen axis, then places the fill circle
 * from those stored values. Measuring sizes the long axis from the adapter count, so a pager must
 * be bound before any count-based size is computed. Every callback is also forwarded to an
 * optional outside listener, and the current page survives instance-state save and restore.
 */
package com.ixtania.movies.presentation;

import static android.widget.LinearLayout.HORIZONTAL;
import static android.widget.LinearLayout.VERTICAL;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ixtania.movies.R;
import com.ixtania.movies.AppStyleables;

/**
 * Draws one circle per page; the current page's circle is drawn filled over
 * the others.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	/**
	 * Used both as the circle radius and as the spacing unit: neighbouring centers are 3 radii
	 * apart.
	 */
	private float radius;
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int currentPage;
	private float positionOffset;
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager.OnPageChangeListener pageChangeListener;
	private int touchSlop;
	private float lastMotionX = -1;
	private int activePointer = INVALID_POINTER;
	/**
	 * Last state from onPageScrollStateChanged; 0 means idle, which lets onPageSelected move the
	 * fill at once.
	 */
	private int scrollState;
	private boolean centered;
	/**
	 * When true, the fill circle jumps between pages and ignores the scroll fraction.
	 */
	private boolean snap;

	private static final int INVALID_POINTER = -1;

	private ViewPager viewPager;
	/**
	 * The page the fill circle is drawn on in snap mode.
	 */
	private int lastSelectedPage;
	private int orientation;
	/**
	 * Rebuilt on every draw with each circle's center along the main axis.
	 */
	private float[] circleCenters;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		// Passes the theme's indicator style attribute, so a theme can supply the defaults.
		this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// In the layout editor no resources or attributes are read, so the paints keep their
		// defaults and radius stays 0.
		if (isInEditMode()) {
			return;
		}
		// These resource values apply wherever the XML or the style leaves an attribute unset.
		Resources resources = getResources();
		int default_circle_indicator_page_color = resources.getColor(R.color.default_circle_indicator_page_color);
		int default_circle_indicator_fill_color = resources.getColor(R.color.default_circle_indicator_fill_color);
		int default_circle_indicator_orientation = resources.getInteger(R.integer.default_circle_indicator_orientation);
		int default_circle_indicator_stroke_color = resources.getColor(R.color.default_circle_indicator_stroke_color);
		float defaultStrokeWidth = resources.getDimension(R.dimen.default_circle_indicator_stroke_width);
		float defaultRadius = resources.getDimension(R.dimen.default_circle_indicator_radius);
		boolean defaultCentered = resources.getBoolean(R.bool.default_circle_indicator_centered);
		boolean defaultSnap = resources.getBoolean(R.bool.default_circle_indicator_snap);
        //noinspection ResourceType
        TypedArray attributes = context.obtainStyledAttributes(attrs, AppStyleables.Styleable.CirclePageIndicator, defStyle, 0);
		// Attributes are read by index into the styleable array, so each index must match the
		// order of AppStyleables.Styleable.CirclePageIndicator.
		this.centered = attributes.getBoolean(2, defaultCentered);
		this.orientation = attributes.getInt(0, default_circle_indicator_orientation);
		this.pagePaint.setStyle(Paint.Style.FILL);
		this.pagePaint.setColor(attributes.getColor(4, default_circle_indicator_page_color));
		this.strokePaint.setStyle(Paint.Style.STROKE);
		this.strokePaint.setColor(attributes.getColor(7, default_circle_indicator_stroke_color));
		this.strokePaint.setStrokeWidth(attributes.getDimension(8, defaultStrokeWidth));
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.fillPaint.setColor(attributes.getColor(3, default_circle_indicator_fill_color));
		this.radius = attributes.getDimension(5, defaultRadius);
		this.snap = attributes.getBoolean(6, defaultSnap);
		Drawable background = attributes.getDrawable(1);
		if (background != null) {
			// setBackground exists only from API 16; older devices use the deprecated
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				setBackground(background);
			} else {
				setBackgroundDrawable(background);
			}
		}
		attributes.recycle();
		this.touchSlop = android.support.v4.view.t.a(ViewConfiguration.get(context));
	}

	/**
	 * Returns the spec size for EXACTLY or with no pager. Otherwise it needs count diameters, plus
	 * one radius between neighbours, plus padding and 1 pixel. Example: 3 pages, radius 4, no
	 * padding gives 24 + 8 + 1 = 33, capped by the size under AT_MOST.
	 */
	private int measureWidth(int measureSpec) {
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		if (mode == MeasureSpec.EXACTLY || viewPager == null) {
			;
		}
		else {
			int count = this.viewPager.getAdapter().getCount();
			float requiredWidth = getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius + 1;
			if (mode == MeasureSpec.AT_MOST) {
				return (int) Math.min(requiredWidth, size);
			}
			return (int) requiredWidth;
		}
		return size;
	}

	/**
	 * Needs one diameter plus vertical padding and 1 pixel; radius 4 with no padding gives 9.
	 */
	private int measureHeight(int measureSpec) {
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		if (mode == MeasureSpec.EXACTLY) {
			;
		}
		else {
			float requiredHeight = getPaddingTop() + getPaddingBottom() + radius * 2 + 1;
			if (mode == MeasureSpec.AT_MOST) {
				return (int) Math.min(requiredHeight, size);
			}
			return (int) requiredHeight;
		}
		return size;
	}

	public int getFillColor() {
		return this.fillPaint.getColor();
	}

	public int getOrientation() {
		return orientation;
	}

	public int getPageColor() {
		return pagePaint.getColor();
	}

	public float getRadius() {
		return radius;
	}

	public int getStrokeColor() {
		return strokePaint.getColor();
	}

	public float getStrokeWidth() {
		return strokePaint.getStrokeWidth();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewPager == null) {
			return;
		}
		final int count = viewPager.getAdapter().getCount();
		if (count == 0) {
			return;
		}
		// If the adapter shrank below the stored page, the pager is moved to the last page and
		// drawing waits for the redraw that setCurrentItem requests.
		if (currentPage >= count) {
			setCurrentItem(count - 1);
			return;
		}
		int paddingEnd;
		int paddingStart;
		int paddingExtra;
		int size;
		// Maps the two axes: size and start/end padding run along the row of circles, and
		// paddingExtra places them across it.
		if (orientation == HORIZONTAL) {
			size = getWidth();
			paddingStart = getPaddingLeft();
			paddingEnd = getPaddingRight();
			paddingExtra = getPaddingTop();
		} else {
			size = getHeight();
			paddingStart = getPaddingTop();
			paddingEnd = getPaddingBottom();
			paddingExtra = getPaddingLeft();
		}
		final float threeRadius = this.radius * 3f;
		final float shortOffset = paddingExtra + this.radius;
		float longOffset = paddingStart + this.radius;
		// Moves the row toward the middle. Example: width 100, no padding, 3 pages, radius 4 gives
		// longOffset 4 + 50 - 18 = 36, so centers fall at 36, 48 and 60.
		if (this.centered) {
			longOffset += ((size - paddingStart - paddingEnd) / 2.0f) - ((count * threeRadius) / 2.0f);
		}
		// Shrink the page circle by half the stroke width
		float stroke = this.radius;
		if (this.strokePaint.getStrokeWidth() > 0) {
			stroke -= this.strokePaint.getStrokeWidth() / 2.0f;
		}
		// Remember each circle's position along the main axis
        circleCenters = new float[count];
		for (int iLoop = 0; iLoop < count; iLoop++) {
            final float iX = longOffset + (iLoop * threeRadius);
            circleCenters[iLoop] = iX;
			final float x;
			final float y;
			if (orientation == HORIZONTAL) {
				x = iX;
				y = shortOffset;
			} else {
				x = shortOffset;
				y = iX;
			}
            // A fully transparent page paint skips the inner circle but still allows the outline.
            if (pagePaint.getAlpha() > 0) {
                canvas.drawCircle(x, y, stroke, pagePaint);
            }
			// The outline is drawn only when the stroke width is positive. Example: radius 4 and
			// stroke 2 give an inner circle of radius 3 and an outline of radius 4.
			if (stroke != this.radius) {
				canvas.drawCircle(x, y, this.radius, this.strokePaint);
			}
		}
		// Draw the filled circle according to the current scroll
        float cx = (snap ? lastSelectedPage : currentPage) * threeRadius;
		// Without snap the fill slides with the swipe. Example: page 1, offset 0.5, radius 4 gives
		// cx = 12 + 6 = 18, halfway between the centers at 12 and 24.
		if (!this.snap) {
			cx += this.positionOffset * threeRadius;
		}
        final float x;
        final float y;
        if (orientation == HORIZONTAL) {
			x = longOffset + cx;
			y = shortOffset;
		} else {
            x = shortOffset;
            y = longOffset + cx;
		}
        // Drawn last at full radius, so it covers the page circle and outline beneath it.
        canvas.drawCircle(x, y, this.radius, this.fillPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width;
		int height;
		// Vertical layout swaps the specs, so the count-based rule sizes the height and the
		// one-diameter rule sizes the width.
		if (orientation == HORIZONTAL) {
			width = measureWidth(widthMeasureSpec);
			height = measureHeight(heightMeasureSpec);
		} else {
			width = measureHeight(widthMeasureSpec);
			height = measureWidth(heightMeasureSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		scrollState = state;
		if (pageChangeListener != null) {
			this.pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		// Each scroll frame stores the pager's reported position and fraction and redraws, which
		// drives the sliding fill.
		currentPage = position;
		positionOffset = offset;
		invalidate();
		if (pageChangeListener != null) {
			this.pageChangeListener.onPageScrolled(position, offset, offsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// While a non-snap scroll is running, onPageScrolled positions the fill. In snap mode or
		// when idle, the selection is applied at once, including lastSelectedPage, which snap
		// drawing reads.
		if ((snap) || (scrollState == 0)) {
			currentPage = position;
			lastSelectedPage = position;
			invalidate();
		}
		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// The cast holds only for state produced by onSaveInstanceState.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		currentPage = savedState.scrollPosition;
		// Kept equal to currentPage so snap mode also draws the restored page.
		lastSelectedPage = currentPage;
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState outState = new SavedState(superState);
		outState.scrollPosition = this.currentPage;
		return outState;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Touches are never consumed and fall through to the views beneath.
		return false;
	}

	public void setCentered(boolean centered) {
		this.centered = centered;
		invalidate();
	}

	/**
	 * Moves the pager first, then records the page and redraws; it throws if no pager is bound.
	 */
	public void setCurrentItem(int item) {
		if (this.viewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		this.viewPager.setCurrentItem(item);
		this.currentPage = item;
		invalidate();
	}

	public void setFillColor(int color) {
		this.fillPaint.setColor(color);
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	/**
	 * requestLayout is needed because onMeasure swaps which dimension is sized from the page
	 * count.
	 */
	public void setOrientation(int orientation) {
		switch (orientation) {
		case HORIZONTAL:
		case VERTICAL:
			this.orientation = orientation;
			requestLayout();
			return;
		default:
			throw new IllegalArgumentException("Orientation must be either HORIZONTAL or VERTICAL.");
		}
	}

	public void setPageColor(int color) {
		this.pagePaint.setColor(color);
		invalidate();
	}

	public void setRadius(float radius) {
		this.radius = radius;
		invalidate();
	}

	public void setSnap(boolean snap) {
		this.snap = snap;
		invalidate();
	}

	public void setStrokeColor(int color) {
		this.strokePaint.setColor(color);
		invalidate();
	}

	public void setStrokeWidth(float strokeWidth) {
		this.strokePaint.setStrokeWidth(strokeWidth);
		invalidate();
	}

	/**
	 * Binding the same pager again does nothing. The old pager's listener is cleared before the
	 * adapter check, so a throw here leaves the old pager detached.
	 */
	public void setViewPager(ViewPager viewPager) {
		if (viewPager == this.viewPager) {
			return;
		}
		if (this.viewPager != null) {
			this.viewPager.setOnPageChangeListener(null);
		}
		if (viewPager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}

		this.viewPager = viewPager;
		// ViewPager holds a single listener through this setter, so any listener set earlier this
		// way is replaced.
		this.viewPager.setOnPageChangeListener(this);
		invalidate();
	}

	/**
	 * Carries currentPage through instance-state saving, next to the base View state.
	 */
	static class SavedState
			extends View.BaseSavedState {
		/**
		 * Parcelable requires this static CREATOR to rebuild SavedState objects from a Parcel.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator() {
			@Override
			public SavedState createFromParcel(Parcel parcel) {
				return new SavedState(parcel);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
		int scrollPosition;

		private SavedState(Parcel parcel) {
			super(parcel);
			// Must read in the order writeToParcel writes: first the base state, then the page
			// int.
			this.scrollPosition = parcel.readInt();
		}

		public SavedState(Parcelable superState) {
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel parcel, int flags) {
			super.writeToParcel(parcel, flags);
			parcel.writeInt(this.scrollPosition);
		}
	}
}
