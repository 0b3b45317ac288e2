/*
 * A horizontally scrolling RecyclerView that keeps its own ObservableList of ListItem rows. The
 * list is created only in onFinishInflate, and the layout manager is set only when
 * initLayoutManager is called.
 */
package com.ixtania.movies.sections;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.item.ListItem;
import app.list.observable.ObservableList;

public class SectionDataRecyclerView extends RecyclerView {

    public LinearLayoutManager linearLayoutManager;
    public ObservableList<ListItem> sectionDataList;

    public SectionDataRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SectionDataRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionDataRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Because the list is created here rather than in a constructor, setSectionDataList and
        // getSectionDataList need inflation to have finished first.
        sectionDataList = new ObservableList<>();
    }

    public void initLayoutManager() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        setLayoutManager(linearLayoutManager);
    }

    public void setSectionDataList(ObservableList<ListItem> dataList) {
        // Contents are replaced in place, so holders of getSectionDataList's list see the new
        // items; for example, three items followed by a call with five leaves five.
        sectionDataList.clear();
        sectionDataList.addAll(dataList);
    }

    /**
     * Null until initLayoutManager has run.
     */
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    public ObservableList<ListItem> getSectionDataList() {
        return sectionDataList;
    }
}
