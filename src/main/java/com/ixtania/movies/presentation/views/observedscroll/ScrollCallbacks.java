package com.ixtania.movies.presentation.views.observedscroll;

/**
 * Receives ObservableRecyclerView's scroll offset and the start and end of each touch.
 */
public interface ScrollCallbacks {

    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
