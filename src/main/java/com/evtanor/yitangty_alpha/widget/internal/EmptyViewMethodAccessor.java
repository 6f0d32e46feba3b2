package com.evtanor.yitangty_alpha.widget.internal;

import android.view.View;

/**
 * Implemented by views that accept an empty view through two separate setters.
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Sets the view to show if the adapter is empty
	 */
	public void setEmptyView(View emptyView);
	
	public void setEmptyViewInternal(View emptyView);
}
