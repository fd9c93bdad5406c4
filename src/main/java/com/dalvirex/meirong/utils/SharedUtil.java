/*
 * Reads and writes string settings in one private preferences file named by Constant.config,
 * shared by all three public methods.
 */
package com.dalvirex.meirong.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvirex.meirong.global.Constant;

public class SharedUtil {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(Constant.config, Context.MODE_PRIVATE);
    }

    /**
     * 没有保存过时返回null
     */
    public static String getString(Context context, String key) {
        // A null default means that a caller can tell "never saved" apart from an empty string.
        return getPreferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates memory immediately and writes to disk in the background, so a getString
        // right after returns the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * 退出登录：只清除loginId
     */
    public static void clearLoginParams(Context context) {
        // Only the loginId key is removed, and every other saved string survives logout.
        getPreferences(context).edit().remove("loginId").apply();
    }
}
