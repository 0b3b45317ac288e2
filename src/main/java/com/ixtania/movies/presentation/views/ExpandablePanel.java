/*
 * A vertical panel that shows its content child clipped to a collapsed height and lets a handle
 * child toggle between that height and the content's full height. The constructor reads both child
 * ids, the collapsed height and the duration from XML and rejects missing ids; onFinishInflate
 * finds the children and fixes the content at the collapsed height; onMeasure records the full
 * content height on every pass and hides the handle when there is nothing more to reveal.
 * ToggleClickListener animates the content's layout height with SlideAnimation and flips the
 * expanded flag.
 */
package com.ixtania.movies.presentation.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.ixtania.movies.AppConfig;
import com.ixtania.movies.AppStyleables;
import com.ixtania.movies.util.Logger;

public class ExpandablePanel extends LinearLayout {

	private int collapsedHeight;

	private int contentHeight;

	private boolean expanded;

	private View handle;

	private final int handleId;

	private View content;

	private final int contentId;

	private int animationDuration;

	private OnExpandListener onExpandListener;

	public ExpandablePanel(Context context) {
		this(context, null);
	}

	public ExpandablePanel(Context context, AttributeSet attrs) {
		super(context, attrs);

		// default initial state
		this.expanded = false;
		this.collapsedHeight = 0;
		this.contentHeight = 0;
		this.animationDuration = 0;

		// default on expand listener - does nothing
		this.onExpandListener = new NoOpExpandListener();

		TypedArray a = context.obtainStyledAttributes(attrs,
				AppStyleables.Styleable.ExpandablePanel, 0, 0);
		int MY_DEFAULT_DURATION = 500;
		// Entries are read by position: 1 collapsed height in pixels (default 0), 0 duration in
		// milliseconds (default 500), 3 handle id, 2 content id.
		this.collapsedHeight = (int) a.getDimension(1, 0F);
		this.animationDuration = a.getInteger(0, MY_DEFAULT_DURATION);

		// --------- check for existence of handle and content
		this.handleId = a.getResourceId(3, 0);
		// An id of 0 means the attribute was not set, so both children must be named in XML.
		if (this.handleId == 0) {
			throw new IllegalArgumentException(
					"The handle attribute is required and must refer to a valid child.");
		}

		this.contentId = a.getResourceId(2, 0);
		if (this.contentId == 0) {
			throw new IllegalArgumentException(
					"The content attribute is required and must refer to a valid child.");
		}

		a.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.handle = findViewById(this.handleId);
		if (this.handle == null) {
			throw new IllegalArgumentException(
					"The handle attribute is must refer to an existing child.");
		}

		this.content = findViewById(this.contentId);
		if (this.content == null) {
			throw new IllegalArgumentException(
					"The content attribute must refer to an existing child.");
		}

		ViewGroup.LayoutParams lp = this.content.getLayoutParams();
		// The content starts clipped at the collapsed height, matching expanded starting as false.
		lp.height = this.collapsedHeight;
		this.content.setLayoutParams(lp);

		this.handle.setOnClickListener(new ToggleClickListener());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure the content at the container's width with no height limit,
		// and hide the handle when the content is shorter than the collapsed height.
		this.content.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
		contentHeight = this.content.getMeasuredHeight();
		if(AppConfig.isDebug) Logger.d("cHeight",contentHeight+"");
		if(AppConfig.isDebug) Logger.d("cCollapseHeight",collapsedHeight+"");
		// The handle hides when the content is shorter than the collapsed height, e.g. 80 px of
		// content in a 100 px panel; equal heights still show it.
		this.handle.setVisibility((contentHeight < collapsedHeight) ? View.GONE
				: View.VISIBLE);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setAnimationDuration(int duration) {
		this.animationDuration = duration;
	}

	/**
	 * Affects only the next measure and the next toggle; the content's current layout height is
	 * not changed.
	 */
	public void setCollapsedHeight(int height) {
		this.collapsedHeight = height;
	}

	/**
	 * Must not be null, because the click handler calls the listener without a check.
	 */
	public void setOnExpandListener(OnExpandListener onExpandListener) {
		this.onExpandListener = onExpandListener;
	}

	final class NoOpExpandListener implements OnExpandListener {
		@Override
		public void onCollapsed(View handle) {}

		@Override
		public void onExpanded(View handle) {}
	}

	final class SlideAnimation extends Animation {
		private final int heightDelta;

		private final int startHeight;

		public SlideAnimation(int startHeight, int endHeight) {
			this.startHeight = startHeight;
			// Negative when collapsing; height moves linearly and truncates, e.g. 100 to 400 gives
			// 250 at half time.
			heightDelta = endHeight - startHeight;
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation transformation) {
			ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
			layoutParams.height = (int) (startHeight + heightDelta
					* interpolatedTime);
			content.setLayoutParams(layoutParams);
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}
	}

	final class ToggleClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {

			Animation a = null;
			if (ExpandablePanel.this.expanded) {
				a = new SlideAnimation(contentHeight, collapsedHeight);
				// The listener is notified at click time, before the animation runs, not when it
				// ends.
				onExpandListener.onCollapsed(handle);
			} else {
				a = new SlideAnimation(collapsedHeight, contentHeight);
				onExpandListener.onExpanded(handle);

			}
			a.setDuration(animationDuration);
			content.startAnimation(a);
			// The flag flips at once, so a second tap mid-animation starts a new slide from the
			// stored end height, not from the current partial height.
			expanded = !expanded;
		}
	}

	public static interface OnExpandListener {
		public void onCollapsed(View handle);
		public void onExpanded(View handle);
	}
}
