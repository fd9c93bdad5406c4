/*
 * Checks whole strings with regular expressions, one for an 11-digit number starting with 1 and
 * one for text made only of digits and dots.
 */
package com.dalvirex.meirong.utils;

public class StrUtil {

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobileNo(String mobiles) {
        return mobiles.matches("1\\d{10}");
    }

    /**
     * 金额输入：只含数字和小数点（空串也算合法）
     */
    public static boolean isPayNumS(String str) {
        return str.matches("[0-9.]*");
    }
}
