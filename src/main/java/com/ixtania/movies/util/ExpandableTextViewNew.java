/*
 * Vertical layout that shows a text, an expand/collapse button and a gradient overlay, and
 * animates between a collapsed and a full-height state. setText flags a text change. The next
 * onMeasure then measures the text twice, once unlimited and once capped at collapsedLines, to
 * record fullTextHeight, collapsedHeight and extraHeight, and it shows the button and gradient
 * only when the text overflows. A click on the text or button then runs ExpandAnimation between
 * those heights. The animation resizes this view through its layout params and blocks child
 * touches until it ends. onFinishInflate must have found the three child views before any of this
 * runs.
 */
package com.ixtania.movies.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtania.movies.R;

public class ExpandableTextViewNew extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "ExpandableTextViewNew";
    protected TextView text;
    protected ImageButton expandCollapseButton;
    private ExpandStateListener expandStateListener;

    private boolean collapsed = true;
    /**
     * True from a click until the animation ends. onInterceptTouchEvent returns it, so children
     * receive no touches mid-animation.
     */
    private boolean animating;
    /**
     * Set by setText and cleared by the next onMeasure, so the two-pass measurement runs once per
     * text change.
     */
    private boolean textChanged;
    private int position;

    /**
     * Full unclipped text height including compound padding; expansion grows the layout by this
     * height minus the text's current height.
     */
    private int fullTextHeight;
    /**
     * Measured height of this whole layout with the text collapsed; collapsing animates back to
     * it.
     */
    private int collapsedHeight;
    /**
     * Height of this layout beyond the text view. ExpandAnimation subtracts it to turn a layout
     * height into a text max height.
     */
    private int extraHeight;
    private int animationDuration;
    private int collapsedLines;

    /**
     * Text alpha when an animation starts. ExpandAnimation raises it linearly to 1 by the end.
     */
    private float fadeAlpha;
    private Drawable expandDrawable;
    private Drawable collapseDrawable;

    private SparseBooleanArray expandedStates;
    private View gradientView;

    public ExpandableTextViewNew(final Context context) {
        this(context, null);
    }

    public ExpandableTextViewNew(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextViewNew(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getDrawableCompat(final Context context, final int drawableId) {
        final Resources resources = context.getResources();
        if (isLollipopOrLater()) {
            return resources.getDrawable(drawableId, context.getTheme());
        } else {
            return resources.getDrawable(drawableId);
        }
    }

    private void readAttributes(final AttributeSet attrs) {
        final TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                R.styleable.ExpandableTextView);
        // indices into the ExpandableTextView styleable
        collapsedLines = attributes.getInt(10, 8);
        animationDuration = attributes.getInt(2, 300);
        fadeAlpha = attributes.getFloat(1, 0.7f);
        expandDrawable = attributes.getDrawable(8);
        collapseDrawable = attributes.getDrawable(3);

        // Drawables not given as attributes fall back to ic_expand and ic_collaps, so the button
        // always has an image for both states.
        if (expandDrawable == null) {
            expandDrawable = getDrawableCompat(getContext(), R.drawable.ic_expand);
        }

        if (collapseDrawable == null) {
            collapseDrawable = getDrawableCompat(getContext(), R.drawable.ic_collaps);
        }

        attributes.recycle();
        setOrientation(VERTICAL);
        // The view starts hidden; setText makes it visible only for non-empty text.
        setVisibility(GONE);
    }

    private void setGradientVisible(final boolean visible) {
        if (visible) {
            gradientView.setVisibility(VISIBLE);
            gradientView.setBackgroundResource(R.drawable.gradient_synopsis);
        } else {
            gradientView.setVisibility(GONE);
        }
    }

    private static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public CharSequence getText() {
        return text == null ? "" : text.getText();
    }

    @Override
    public void onClick(final View view) {
        // The button is hidden whenever the text fits in collapsedLines, so clicks then change
        // nothing.
        if (expandCollapseButton.getVisibility() != VISIBLE) {
            return;
        }
        collapsed = !collapsed;
        expandCollapseButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
        setGradientVisible(collapsed);
        if (expandedStates != null) {
            expandedStates.put(position, collapsed);
        }
        animating = true;
        final Animation animation;
        // Collapsing animates back to collapsedHeight. Expanding adds the hidden part of the text:
        // for example, a 300 px layout with a 240 px text view and a 500 px full text targets 300
        // + 500 - 240 = 560.
        if (collapsed) {
            animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
        } else {
            animation = new ExpandAnimation(this, getHeight(),
                    getHeight() + fullTextHeight - text.getHeight());
        }
        // fillAfter keeps the final frame. The end listener clears the animation and re-enables
        // child touches.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(final Animation animation) {
                clearAnimation();
                animating = false;
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {

            }

            @Override
            public void onAnimationStart(final Animation animation) {
                // The text drops to fadeAlpha at the start. Before Honeycomb this uses a
                // zero-length AlphaAnimation that fills after, since setAlpha is not available
                // there.
                if (isPostHoneycomb()) {
                    text.setAlpha(fadeAlpha);
                } else {
                    final AlphaAnimation alphaAnimation = new AlphaAnimation(fadeAlpha, fadeAlpha);
                    alphaAnimation.setDuration(0);
                    alphaAnimation.setFillAfter(true);
                    text.startAnimation(alphaAnimation);
                }
            }
        });
        // Clearing first replaces any animation still running from an earlier click.
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    protected void onFinishInflate() {
        // The inflated layout must contain expandable_text, expand_collapse and
        // iv_synopsis_item_gradient. Clicks on the text toggle the view just as clicks on the
        // button do.
        text = findViewById(R.id.expandable_text);
        text.setOnClickListener(this);
        expandCollapseButton = findViewById(R.id.expand_collapse);
        expandCollapseButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
        expandCollapseButton.setOnClickListener(this);
        gradientView = findViewById(R.id.iv_synopsis_item_gradient);
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        return animating;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Outside the single pass after setText, or while hidden, measurement is the plain
        // LinearLayout one.
        if (!textChanged || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        textChanged = false;
        // The first pass runs with the button hidden and no line limit, to get the full line count
        // and height.
        expandCollapseButton.setVisibility(View.GONE);
        text.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (text.getLineCount() <= collapsedLines) {
            // Text that fits keeps the button and gradient hidden and skips the collapsed pass.
            setGradientVisible(false);
            return;
        }
        fullTextHeight = getRealTextViewHeight(text);
        // Lines are capped only in the collapsed state, so an expanded view stays expanded across
        // a text change.
        if (collapsed) {
            text.setMaxLines(collapsedLines);
        }
        expandCollapseButton.setVisibility(View.VISIBLE);
        // gradient covers the text up to the top of its fifth line
        int height = text.getLayout().getLineTop(4)
                + (text.getCompoundPaddingTop() + text.getCompoundPaddingBottom());
        setHeightOfView(height);
        setGradientVisible(true);
        // The second pass with capped text yields collapsedHeight. extraHeight is read in a posted
        // runnable because getHeight is only valid after layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (collapsed) {
            text.post(new Runnable() {
                @Override
                public void run() {
                    extraHeight = getHeight() - text.getHeight();
                }
            });
            collapsedHeight = getMeasuredHeight();
        }
    }

    /**
     * The new params are RelativeLayout ones with full width, replacing whatever the gradient view
     * had.
     */
    public void setHeightOfView(int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                height
        );
        gradientView.setLayoutParams(params);
    }

    public void setOnExpandStateChangeListener(final ExpandStateListener expandStateListener) {
        this.expandStateListener = expandStateListener;
    }

    @Override
    public void setOrientation(final int orientation) {
        // Only vertical stacking is allowed; a horizontal orientation throws.
        if (HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    private boolean isPostHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }


    /**
     * The height is reset to WRAP_CONTENT because ExpandAnimation leaves a fixed pixel height in
     * the layout params.
     */
    public void setText(final CharSequence text) {
        textChanged = true;
        if (getLayoutParams() != null) {
            getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }
        this.text.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public interface ExpandStateListener {
    }

    /**
     * Interpolates this layout's height from startHeight to endHeight over animationDuration,
     * fading the text in as it goes.
     */
    final class ExpandAnimation extends Animation {
        private final View view;
        private final int startHeight;
        private final int endHeight;

        public ExpandAnimation(final View view, final int startHeight, final int endHeight) {
            this.view = view;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animationDuration);
        }

        @Override
        protected void applyTransformation(final float interpolatedTime, final Transformation t) {
            // For example, from 200 to 400 at interpolatedTime 0.25 gives 250, and the text's max
            // height becomes 250 minus extraHeight.
            final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            text.setMaxHeight(newHeight - extraHeight);
            // The fade is skipped when fadeAlpha is exactly 1. Otherwise, with fadeAlpha 0.7, the
            // alpha is 0.85 halfway through.
            if (Float.compare(fadeAlpha, 1f) != 0) {
                float alpha = fadeAlpha + (interpolatedTime * (1f - fadeAlpha));
                if (isPostHoneycomb()) {
                    text.setAlpha(alpha);
                } else {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
                    alphaAnimation.setDuration(0);
                    alphaAnimation.setFillAfter(true);
                    text.startAnimation(alphaAnimation);
                }
            }
            // Writing the height into the layout params and requesting layout resizes the view on
            // every frame. willChangeBounds returns true for the same reason.
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
        }

        @Override
        public void initialize(final int width, final int height, final int parentWidth,
                               final int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    private static int getRealTextViewHeight(TextView textView) {
        // getLineTop(lineCount) is the bottom of the last line, so this is the full laid-out text
        // height. The text view must already have a layout.
        int textHeight = textView.getLayout().getLineTop(textView.getLineCount());
        int padding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        return textHeight + padding;
    }
}
