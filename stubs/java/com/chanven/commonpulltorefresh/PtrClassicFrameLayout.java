// Stand-in for CommonPullToRefresh's com.chanven.commonpulltorefresh.PtrClassicFrameLayout (with the app's patched CustomerLoadMore).
package com.chanven.commonpulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {

	public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 打开加载更多，并告知还有没有下一页 */
	public void CustomerLoadMore(PtrClassicFrameLayout frame, boolean hasMore) {
		frame.setLoadMoreEnable(true);
		frame.loadMoreComplete(hasMore);
	}
}
