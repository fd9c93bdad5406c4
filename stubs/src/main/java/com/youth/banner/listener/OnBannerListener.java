// Stand-in for the Banner library's (youth.banner 1.x) OnBannerListener as this app calls it; not
// the original library.
package com.youth.banner.listener;

/**
 * Called with the index of the page that was clicked.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
