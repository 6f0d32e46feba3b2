package com.evtanor.yitangty.widget.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter that hands the wheel whole views rather than strings, with view recycling through
 * convertView.
 */
public interface WheelViewAdapter {

	/**
	 * The index is expected to lie in 0 to getItemsCount() minus 1; convertView may be a recycled
	 * view to reuse.
	 */
	View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * Supplies the view drawn where no item exists, for example past either end of the list.
	 */
	View getEmptyItem(View convertView, ViewGroup parent);

	int getItemsCount();

	/**
	 * Register an observer that is called when changes happen to the data used
	 * by this adapter.
	 * <p/>
	 * At minimum, the DataSetObserver's onChanged() method must be called when
	 * the contents of the adapter change.
	 * 
	 * @param observer
	 *            the object that gets notified when the data set changes.
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter via {@link #registerDataSetObserver} so that it is no longer
	 * called when changes to the adapter happen.
	 * 
	 * @param observer
	 *            the object to unregister.
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
