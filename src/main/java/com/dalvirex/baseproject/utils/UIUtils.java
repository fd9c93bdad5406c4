/*
 * Screen-size lookups and a toast that can be shown from any thread; the toast uses the
 * application instance from MyApp, so it needs no activity but does need MyApp.onCreate to have
 * run.
 */
package com.dalvirex.baseproject.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dalvirex.meirong.global.MyApp;

public class UIUtils {

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 在主线程弹出Toast
     */
    public static void showToastSafe(final String str) {
        // Off the main thread, the toast is posted to the main looper instead of being shown
        // directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApp.getInstance(), str, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApp.getInstance(), str, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
