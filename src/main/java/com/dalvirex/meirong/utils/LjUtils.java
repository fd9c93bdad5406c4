/*
 * Sizes a view relative to the screen by editing its existing LayoutParams in place and returning
 * that same object. Nothing here calls setLayoutParams or requestLayout, so the change shows only
 * when the view is laid out again.
 */
package com.dalvirex.meirong.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.dalvirex.baseproject.utils.UIUtils;

public class LjUtils {
	// Both sizes are percentages of the display width; 0 leaves that dimension unchanged
	public static LayoutParams setWidth_v(Context context,View view,int widthScale, int heightScale){
		int displayWidth = UIUtils.getDisplayWidth(context);
		// The view must already have LayoutParams, or the field writes throw NullPointerException.
		LayoutParams v_lp  = view.getLayoutParams();
		if(widthScale != 0){
			// On a 1080-pixel-wide display, widthScale 50 gives 1080*50/100 = 540.
			v_lp.width = displayWidth*widthScale/100;
		}
		if(heightScale != 0){
			v_lp.height = displayWidth*heightScale/100;
		}
		return v_lp;
	}
	public static LayoutParams setWidth_v2(Context context,View view){
		int displayWidth = UIUtils.getDisplayWidth(context);
		int displayHeight = UIUtils.getDisplayHeight(context);
		LayoutParams v_lp  = view.getLayoutParams();
		v_lp.width = displayWidth;
		// Full height less 9% of the width, e.g. 1920 - 1080*9/100 = 1920 - 97 = 1823.
		v_lp.height = (displayHeight - displayWidth*9/100);
		return v_lp;
	}
	public static LayoutParams setWidth_v3(Context context,View view){
		int displayWidth = UIUtils.getDisplayWidth(context);
		int displayHeight = UIUtils.getDisplayHeight(context);
		LayoutParams v_lp  = view.getLayoutParams();
		v_lp.width = displayWidth;
		v_lp.height = displayHeight;
		return v_lp;
	}

}
