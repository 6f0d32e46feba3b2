/*
 * Declares two setters that each take a View to act as an empty view.
 */
package com.evtanor.yitangty.widget.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {
    public void setEmptyViewInternal(View emptyView);

    public void setEmptyView(View emptyView);
}
