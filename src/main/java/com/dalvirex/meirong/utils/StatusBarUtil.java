/*
 * Adjusts the activity window's status bar through two separate calls: one chooses between a
 * transparent bar, the theme color or a fixed color, and the other chooses between dark and light
 * status bar text.
 */
package com.dalvirex.meirong.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * 设置状态栏
     *
     * @param useThemeColor true：保留主题的状态栏颜色
     * @param transparent   true：状态栏透明，页面内容延伸到状态栏下面
     */
    public static void setStatusBar(Activity activity, boolean useThemeColor, boolean transparent) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and the bar-background flag is set because
        // setStatusBarColor has effect only with this combination.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (transparent) {
            // This replaces the whole system UI flag set, including the light-status-bar bit, so
            // setStatusTextColor must be called after setStatusBar for dark text to stay.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (!useThemeColor) {
            window.setStatusBarColor(Color.parseColor("#E91E63"));
        }
    }

    /**
     * 状态栏文字颜色
     *
     * @param dark true：深色文字，false：浅色文字
     */
    public static void setStatusTextColor(boolean dark, Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Starting from the current flags and changing only the light-status-bar bit keeps the
        // layout flags set by setStatusBar.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
