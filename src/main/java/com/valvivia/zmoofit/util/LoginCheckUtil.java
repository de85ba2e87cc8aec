/*
 * Checks that a password mixes ASCII letters and digits and contains nothing else.
 */
package com.valvivia.zmoofit.util;

/**
 * 描述：登录校验相关
 */

public class LoginCheckUtil {

    /**
     * passWord must be non-null, and an empty one has no digit, so it fails. Character.isLetter
     * also accepts non-ASCII letters, so "é1" passes the loop but is rejected by the regex.
     */
    public static boolean isValidPassword(String passWord) {
        boolean hasNumber = false;
        boolean hasLetter = false;
        for (int i = 0; i < passWord.length(); i++) {
            if (Character.isDigit(passWord.charAt(i))) {
                hasNumber = true;
            } else if (Character.isLetter(passWord.charAt(i))) {
                hasLetter = true;
            }
        }
        //如果只有数字或者只有字母,则不符合
        if (!hasNumber || !hasLetter) {
            return false;
        }
        //正则表达式以A-Za-z0-9的范围来匹配字符
        if (!passWord.matches("^[a-zA-Z0-9]+$")) {
            return false;
        }
        return true;
    }

}
