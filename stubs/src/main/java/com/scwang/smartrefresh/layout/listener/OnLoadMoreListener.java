// Stand-in for SmartRefreshLayout's OnLoadMoreListener as this app calls it; not the original
// library.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called once when the content reaches its end while load-more is enabled, and not again until
 * SmartRefreshLayout.finishLoadMore().
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
