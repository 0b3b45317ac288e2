package com.ixtania.movies.presentation.views.observedscroll;

/**
 * Scroll direction that ObservableRecyclerView hands to its callbacks when a touch ends.
 */
public enum ScrollState {
    STOP
}
