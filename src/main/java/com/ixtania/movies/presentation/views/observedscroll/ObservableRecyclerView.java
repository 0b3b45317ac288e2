/*
 * Extends RecyclerView to track an accumulated vertical offset and report scroll gestures to one
 * ScrollCallbacks receiver. An internal OnScrollListener, installed by every constructor, handles
 * each scroll event first. It updates the offset and gesture flags, calls the callbacks, and then
 * posts the same event to the listeners added through addOnScrollListener. The offset survives
 * state saving through SavedState, which wraps the parent's saved state.
 */
package com.ixtania.movies.presentation.views.observedscroll;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ObservableRecyclerView extends RecyclerView {
    /**
     * Receiver of offset and gesture events; while null, events reach only the registered
     * listeners.
     */
    private ScrollCallbacks callbacks;
    private float scrollThreshold = 100f;
    /**
     * Changes only from idle to active or from active to idle, so each gesture gives one down and
     * one up callback; DRAGGING followed by SETTLING leaves it at DRAGGING.
     */
    int scrollState = SCROLL_STATE_IDLE;
    /**
     * Listeners from the overridden addOnScrollListener are kept here, without duplicates, instead
     * of in the parent.
     */
    ArrayList<RecyclerView.OnScrollListener> scrollListeners = new ArrayList<>();

    /**
     * The parent's saved state plus the accumulated offset.
     */
    static class SavedState implements Parcelable {
        /**
         * Sentinel standing for an absent parent state.
         */
        public static final ObservableRecyclerView.SavedState EMPTY = new ObservableRecyclerView.SavedState() {
        };
        public static final Parcelable.Creator<ObservableRecyclerView.SavedState> CREATOR = new Parcelable.Creator<ObservableRecyclerView.SavedState>() {
            @Override
            public ObservableRecyclerView.SavedState[] newArray(int size) {
                return new ObservableRecyclerView.SavedState[size];
            }

            @Override
            public ObservableRecyclerView.SavedState createFromParcel(Parcel source) {
                return new ObservableRecyclerView.SavedState(source);
            }
        };

        Parcelable superState;

        int scrollY;

        private SavedState() {
            this.superState = null;
        }

        /**
         * Reads fields in the order writeToParcel writes them, and turns a null parent state into
         * EMPTY.
         */
        private SavedState(Parcel in) {
            Parcelable superState = in.readParcelable(RecyclerView.class.getClassLoader());
            this.superState = superState != null ? superState : EMPTY;
            this.scrollY = in.readInt();

        }

        /**
         * Maps EMPTY back to null so the parent never receives the sentinel.
         */
        SavedState(Parcelable superState) {
            this.superState = superState != EMPTY ? superState : null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.superState, flags);
            dest.writeInt(this.scrollY);
        }
    }

    /**
     * Sum of every dy passed to onScrolled; for example, dy 30 then -10 gives 30 and then 20.
     */
    private int scrollY;
    private boolean scrolling = false;
    /**
     * True only for the first onScrolled after a drag starts from rest or the scroll stops.
     */
    private boolean released = false;
    private ScrollState currentState = ScrollState.STOP;
    private boolean verticalScrollEnabled = true;

    public ObservableRecyclerView(Context context) {
        super(context);
        init();
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Uses the single-listener setter rather than the overridden addOnScrollListener, so the
        // internal listener never enters scrollListeners.
        setOnScrollListener(scrollListener);
    }

    public void setScrollViewCallbacks(ScrollCallbacks listener) {
        callbacks = listener;
    }

    // Not used by this view.
    public void setTouchInterceptionViewGroup(ViewGroup group) {
    }

    @Override
    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        // Null and duplicate listeners are ignored.
        if(listener != null) {
            if (!scrollListeners.contains(listener)) {
                scrollListeners.add(listener);
            }
        }
    }

    @Override
    public void removeOnScrollListener(OnScrollListener listener) {
        // Null or unregistered listeners are ignored.
        if(listener != null){
            if(scrollListeners.contains(listener)){
                scrollListeners.remove(listener);
            }
        }
    }

    private OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case SCROLL_STATE_IDLE:
                    scrolling = false;
                    released = true;
                    // The up callback fires only if a gesture was active, so repeated idle reports
                    // don't repeat it.
                    if (scrollState != SCROLL_STATE_IDLE) {
                        scrollState = newState;
                        if (callbacks != null) {
                            callbacks.onUpOrCancelMotionEvent(currentState);
                        }
                    }
                    break;

                case SCROLL_STATE_DRAGGING:
                    scrolling = true;
                    // A drag from rest starts a gesture and sets released, so the first delta
                    // reports true.
                    if (scrollState == SCROLL_STATE_IDLE) {
                        scrollState = newState;
                        released = true;
                        if (callbacks != null) {
                            callbacks.onDownMotionEvent();
                        }
                    }
                    break;

                case SCROLL_STATE_SETTLING:
                    // Settling from rest also starts a gesture, but with released false.
                    released = false;
                    scrolling = true;
                    if (scrollState == SCROLL_STATE_IDLE) {
                        scrollState = newState;
                        if (callbacks != null) {
                            callbacks.onDownMotionEvent();
                        }
                    }

                    break;
            }

            // Forward the state change to the registered listeners
            final RecyclerView view = recyclerView;
            final int scrollState = newState;
            // The loop runs after this callback returns and iterates a copy, so a listener may add
            // or remove listeners while it is notified. The local scrollState shadows the field.
            post(new Runnable() {
                @Override
                public void run() {
                    for(OnScrollListener listener : new ArrayList<>(scrollListeners)){
                        listener.onScrollStateChanged(view,scrollState);
                    }
                }
            });

        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The offset is updated before the callback, so the callback receives the new total.
            scrollY += dy;
            if (callbacks != null ) {
                callbacks.onScrollChanged(scrollY, released, scrolling);
            }
            // Cleared after each callback, so only the first delta after a release carries true.
            released = false;

            final RecyclerView view = recyclerView;
            final int dxDelta = dx;
            final int dyDelta = dy;
            post(new Runnable() {
                @Override
                public void run() {
                    for(OnScrollListener listener : new ArrayList<>(scrollListeners)){
                        listener.onScrolled(view,dxDelta,dyDelta);
                    }
                }
            });
        }

    };


    public int getCurrentScrollY() {
        return scrollY;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the object from onSaveInstanceState; any other Parcelable type throws
        // ClassCastException.
        ObservableRecyclerView.SavedState ss = (ObservableRecyclerView.SavedState) state;
        scrollY = ss.scrollY;
        super.onRestoreInstanceState(ss.superState);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        ObservableRecyclerView.SavedState ss = new ObservableRecyclerView.SavedState(superState);
        ss.scrollY = scrollY;
        return ss;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While scrolling is disabled, the view never takes touches from its children.
        return scrollEnabled ? super.onInterceptTouchEvent(ev) : false;
    }

    /**
     * Set true or false to enable/disable vertical scroll
     *
     * @param verticalScrollEnabled enable/disable vertical scroll
     */
    public void setVerticalScrollEnabled(boolean verticalScrollEnabled) {
        this.verticalScrollEnabled = verticalScrollEnabled;
    }

    private boolean scrollEnabled = false;

    /**
     * Set true or false to enable/disable scrolling on this view
     *
     * @param scrollEnabled enable/disable scrolling
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

}
