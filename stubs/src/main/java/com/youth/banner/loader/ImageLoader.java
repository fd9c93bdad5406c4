// Stand-in for the Banner library's (youth.banner 1.x) ImageLoader as this app calls it; not the
// original library.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one image of the banner's list (as given to setImages/update) into a page's ImageView.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
