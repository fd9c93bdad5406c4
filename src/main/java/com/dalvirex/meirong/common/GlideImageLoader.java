/*
 * Adapts the banner library's ImageLoader so each banner slide is loaded through Tools.loadImage
 * with the lunbo_default placeholder.
 */
package com.dalvirex.meirong.common;

import android.content.Context;
import android.widget.ImageView;

import com.dalvirex.meirong.R;
import com.dalvirex.meirong.utils.Tools;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The application context is passed on, not the context the banner supplies.
        Tools.loadImage(context.getApplicationContext(), path, imageView, R.mipmap.lunbo_default);
    }
}
