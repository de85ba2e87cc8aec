/*
 * Cleans notification text before it is sent. filterContentForPackage blanks Skype text that does
 * not contain the word Skype and passes all other text to normalizeEmoji. normalizeEmoji uses
 * isAllowedChar to detect disallowed chars and replaceEmoji to turn them into an [Emoji] marker.
 */
package com.valvivia.zmoofit.util.notification;

import android.text.TextUtils;

import com.valvivia.zmoofit.util.LogUtil;

public class NotifyStringUtil {
    /**
     * 判断是否包含表情
     */
    public static boolean containsEmoji(String str) {
        // str must not be null; any single char that isAllowedChar rejects counts as an emoji.
        int len = str.length();
        for (int i = 0; i < len; i++) {
            char codePoint = str.charAt(i);
            if (!isAllowedChar(codePoint)) {
                // 如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * 包含表情时将表情替换为[Emoji]，否则原样返回
     */
    public static String normalizeEmoji(String str, boolean isMutli) {
        boolean containsEmoji = containsEmoji(str);
        if (containsEmoji) {
            LogUtil.debug("包含表情，特殊处理");
            str = removeText(str, "");
            return replaceEmoji(str, isMutli);

        } else {
            LogUtil.debug("没有表情，正常处理");
        }
        return str;
    }

    /**
     * 判断是否为允许的字符
     */
    public static boolean isAllowedChar(char codePoint) {
        // Works on UTF-16 chars, so the accepted chars are 0x0, tab, newline, carriage return,
        // 0x20 to 0xD7FF and 0xE000 to 0xFFFD. Other control chars, the surrogate range and 0xFFFE
        // to 0xFFFF are rejected, and characters outside the basic plane arrive as surrogate pairs
        // whose halves are both rejected.
        return codePoint == 0x0
                || codePoint == 0x9
                || codePoint == '\n'
                || codePoint == '\r'
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    public static String removeText(String str, String removeTxt) {
        return str.replace(removeTxt, "");
    }

    /**
     * 替换聊天表情
     *
     * @param str     要转换的字符串
     * @param isMutil 是否处理多个表情
     */
    public static String replaceEmoji(String str, boolean isMutil) {
        String flag = "[Emoji]";
        int len = str.length();
        StringBuilder buffer = new StringBuilder("");
        boolean isAppendEmoji = true;

        for (int i = 0; i < len; i++) {
            char codePoint = str.charAt(i);
            boolean allowedChar = isAllowedChar(codePoint);
            if (!allowedChar) {
                // With isMutil, every rejected char becomes a marker; otherwise only the first one
                // does and later ones are dropped. For a X b Y with X and Y rejected, this gives
                // a[Emoji]b[Emoji] or a[Emoji]b.
                if (isMutil) {
                    buffer.append(flag);
                } else {
                    if (isAppendEmoji) buffer.append(flag);
                    isAppendEmoji = false;
                }
                continue;
            }
            buffer.append(codePoint);
        }
        // trim removes whitespace left at either end once the markers are placed and rejected
        // chars are gone.
        return buffer.toString().trim();
    }

    /**
     * 过滤内容
     * 目前只针对skype进行过滤
     */
    public static String filterContent(String packageName, String content) {
        return filterContentForPackage(packageName, content, false);
    }

    public static String filterContentForPackage(String packageName, String content, boolean isMultiImg) {
        // A null or empty package or content is returned unchanged, so the emoji helpers never
        // receive null.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(content)) return content;

        switch (packageName) {
            case "com.skype.raider":
                // Skype 只保留包含 Skype 的内容
                if (!content.contains("Skype")) return "";
                return normalizeEmoji(content, isMultiImg);

            default:
                return normalizeEmoji(content, isMultiImg);
        }
    }
}
