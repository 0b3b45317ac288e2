/*
 * A vertical panel whose content child slides open or shut when its header child is tapped.
 * readAttributes takes the header id, content id and animation duration from XML; onFinishInflate
 * finds both children, wires the header click and applies the initial collapsed state with a
 * one-millisecond animation. expandView and collapseView animate the content's layout height frame
 * by frame and flip the shared collapsed flag as soon as they start, and the header listener
 * chooses between them by that flag. An optional CollapseExpandListener is told when expanding
 * starts and ends and when collapsing ends.
 */
package com.ixtania.movies.presentation.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtania.movies.R;

public class CustomExpandablePanel extends LinearLayout {

	private View header, content;

	private int headerId, contentId;

	/**
	 * Set when an animation starts, not when it ends, so a tap mid-animation reverses direction
	 * from the current height.
	 */
	private boolean collapsed = true;

	private int animationDuration;

	private boolean expandable = true;

	private boolean collapseOnClick = true;

	CollapseExpandListener collapseExpandListener;

	public CustomExpandablePanel(Context context) {
		super(context);
		readAttributes(null);
	}

	public CustomExpandablePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	public CustomExpandablePanel(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.CustomExpandablePanel);
		try {
			// Styleable entries are read by position: 3 expandable, 2 header id, 1 content id, 0
			// duration in milliseconds with 500 as the default; ids left unset become -1.
			expandable = a.getBoolean(3, expandable);
			headerId = a.getResourceId(2, -1);
			contentId = a.getResourceId(1, -1);
			animationDuration = a.getInteger(0, 500);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		a.recycle();
	}

	private void expandView(final View targetView, long duration) {
		if (targetView != null) {
			collapsed = false;

			// The content is measured first to learn its natural height, since its current layout
			// height may be a leftover partial value from collapsing.
			targetView.measure(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			final int targetHeight = targetView.getMeasuredHeight();
			// Height starts at 1 so the view grows from almost nothing once it becomes visible.
			targetView.getLayoutParams().height = 1;
			targetView.setVisibility(View.VISIBLE);
			Animation a = new Animation() {
				@Override
				protected void applyTransformation(float interpolatedTime,
						Transformation t) {
					// Height grows linearly with progress, e.g. target 300 at 0.5 gives 150; the
					// last frame switches to WRAP_CONTENT so later content changes still resize
					// the panel.
					targetView.getLayoutParams().height = interpolatedTime == 1 ? LayoutParams.WRAP_CONTENT
							: (int) (targetHeight * interpolatedTime);
					targetView.requestLayout();
				}

				@Override
				public boolean willChangeBounds() {
					return true;
				}
			};

			// The listener is captured when the animation is built, so one set later is not told
			// about an animation already running.
			if (collapseExpandListener != null) {
				a.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						collapseExpandListener.onExpandStarted();
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						collapseExpandListener.onExpanded();
					}
				});
			}

			a.setDuration(duration);
			targetView.startAnimation(a);
		}
	}

	private void collapseView(final View targetView, long duration) {
		if (targetView != null) {
			collapsed = true;
			// Collapsing starts from the last measured height, which during an expand is the
			// partial height reached so far.
			final int initialHeight = targetView.getMeasuredHeight();

			Animation a = new Animation() {
				@Override
				protected void applyTransformation(float interpolatedTime,
						Transformation t) {
					// On the last frame the view is hidden instead of set to zero height; its
					// layout height keeps the last partial value, and expandView resets it before
					// showing it again.
					if (interpolatedTime == 1) {
						targetView.setVisibility(View.GONE);
					} else {
						targetView.getLayoutParams().height = initialHeight
								- (int) (initialHeight * interpolatedTime);
						targetView.requestLayout();
					}
				}

				@Override
				public boolean willChangeBounds() {
					return true;
				}
			};

			if (collapseExpandListener != null) {
				a.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						collapseExpandListener.onCollapsed();
					}
				});
			}

			a.setDuration(duration);
			targetView.startAnimation(a);
		}
	}

	private void setCollapseExpandSwitch(View switchView) {
		this.header = switchView;
		if (this.header != null) {
			this.header.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					if (collapsed) {
						expandView(content, animationDuration);
					} else {
						// With collapseOnClick false the header can only expand; collapsing then
						// needs a call to collapse().
						if (collapseOnClick) {
							collapseView(content, animationDuration);
						}
					}
				}
			});
		}
	}

	/**
	 * <p>
	 * collapse panel
	 */
	public final void collapse() {
		// Runs the collapse animation whatever the current state, so calling it while already
		// collapsed replays it from the last measured height.
		collapseView(content, animationDuration);
	}

	/**
	 * <p>
	 * return header view
	 */
	public View getHeader() {
		return header;
	}

	/**
	 * <p>
	 * return whether the panel is collapsed
	 */
	public boolean getIsCollapsed() {
		return collapsed;
	}

	/**
	 * <p>
	 * set animation duration
	 */
	public void setAnimationDuration(int duration) {
		this.animationDuration = duration;
	}

	/**
	 * <p>
	 * set header view
	 */
	public void setCollapseExpandSwitch(ImageView view) {
		// Only stores the view; unlike the private overload it attaches no click listener, so taps
		// on this view do not toggle the panel.
		this.header = view;
	}

	/**
	 * <p>
	 * Should the panel be collapsed on click
	 */
	public void setCollapseOnClick(boolean collapseOnClick) {
		this.collapseOnClick = collapseOnClick;
	}

	/**
	 * Interface definition for a callback to be invoked when panel is
	 * expanded/collapsed.
	 *
	 */
	public static interface CollapseExpandListener {
		/**
		 * Called when expanding animation is started
		 */
		abstract void onExpandStarted();

		/**
		 * Called when expanding is finished
		 */
		abstract void onExpanded();

		/**
		 * Called when panel is collapsed
		 */
		abstract void onCollapsed();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		content = findViewById(contentId);
		header = findViewById(headerId);
		setCollapseExpandSwitch(header);
		if (collapsed) {
			// The 1 ms animation applies the starting state almost at once, before the panel is
			// first shown.
			collapseView(content, 1l);
		} else {
			expandView(content, 1l);
		}
	}

	/**
	 * Sets listener for expand/collapse event
	 */
	public void setCollapseExpandListener(CollapseExpandListener listener) {
		this.collapseExpandListener = listener;
	}
}
