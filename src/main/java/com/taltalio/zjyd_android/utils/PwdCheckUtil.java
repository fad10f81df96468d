/*
 * Accepts a password made only of ASCII letters and digits with at least one of each; null and
 * empty strings fail.
 */
package com.taltalio.zjyd_android.utils;

/**
 * 密码校验
 */
public class PwdCheckUtil {

    /**
     * 只含字母和数字，且两者都有
     */
    public static boolean isLetterDigit(String str) {
        return str != null && str.matches("(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]+");
    }
}
