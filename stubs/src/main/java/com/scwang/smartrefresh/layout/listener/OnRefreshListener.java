// Stand-in for SmartRefreshLayout's OnRefreshListener as this app calls it; not the original
// library.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when a pull down at the top or SmartRefreshLayout.autoRefresh() starts a refresh.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
