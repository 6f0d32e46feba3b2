/*
 * Declares one callback, loadMore, taking no arguments and returning nothing.
 */
package com.chanven.commonpulltorefresh.loadmore;

/**
 * 加载更多监听器
 */

public interface OnLoadMoreListener {
    void loadMore();
}
