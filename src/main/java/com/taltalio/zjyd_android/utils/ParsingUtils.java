/*
 * Maps stored gender codes to display text; any code other than 0 or 1 gives an empty string.
 */
package com.taltalio.zjyd_android.utils;

/**
 * 字段值转显示文字
 */
public class ParsingUtils {

    /**
     * 0男 1女
     */
    public static String getGenderByInt(int sex) {
        return sex == 0 ? "男" : sex == 1 ? "女" : "";
    }
}
