// Stand-in for CommonPullToRefresh's com.chanven.commonpulltorefresh.PtrDefaultHandler: the refresh handler; a pull counts when the list is at its top.
package com.chanven.commonpulltorefresh;

import android.view.View;

public abstract class PtrDefaultHandler {

	public abstract void onRefreshBegin(PtrFrameLayout frame);

	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return !content.canScrollVertically(-1);
	}
}
