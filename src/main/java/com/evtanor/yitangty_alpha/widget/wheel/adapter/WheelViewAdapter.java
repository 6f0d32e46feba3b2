package com.evtanor.yitangty_alpha.widget.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * The interface WheelViewAdapter
 */
public interface WheelViewAdapter {

    /**
     * Return the number of items to show in WheelView
     *
     * @return WheelView 显示item的个数
     */
    int getItemsCount();

    /**
     * Return the WheelView adapter item
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Return the empty WheelView item
     */
    View getEmptyItem(View convertView, ViewGroup parent);


    /**
     * Registers an observer to be told when the adapter's data changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Removes an observer added through registerDataSetObserver.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
