/*
 * Forwards a season-tab tap to SeasonAdapter.selectSeason, passing the card's holder and the tab
 * view captured when the tab was built; the clicked view supplies the tag.
 */
package app.tvshow.ui;

import android.view.View;

import app.ui.holder.OriginalsViewHolder;

public final class SeasonTabClickListener implements View.OnClickListener {
    private final SeasonAdapter adapter;
    private final OriginalsViewHolder holder;
    private final View tabView;

    public SeasonTabClickListener(SeasonAdapter adapter, OriginalsViewHolder holder, View tabView) {
        this.adapter = adapter;
        this.holder = holder;
        this.tabView = tabView;
    }

    @Override
    public final void onClick(View view) {
        adapter.selectSeason(holder, tabView, view);
    }
}
