// Stand-in for SmartRefreshLayout's RefreshLayout interface as this app uses it; not the original
// library. The app only receives it in its listeners and calls nothing on it.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as handed to OnRefreshListener and OnLoadMoreListener. SmartRefreshLayout
 * implements it.
 */
public interface RefreshLayout {
}
