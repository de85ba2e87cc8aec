/*
 * Converts text to toneless lowercase pinyin with pinyin4j and passes non-Chinese characters
 * through unchanged.
 */
package com.valvivia.zmoofit.util.pinyin;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
    /**
     * Matches a single character in the CJK range U+4E00 to U+9FA5; only such characters are sent
     * to pinyin4j.
     */
    public static Pattern chinesePattern = Pattern.compile("[\\u4E00-\\u9FA5]+");

    /**
     * Returns "*" for null, empty or the literal "null". Otherwise it returns the trimmed text
     * with each Chinese character replaced by its first listed reading, with ü written as v. With
     * firstCharOnly true, only the first character is converted and returned. A format error is
     * printed and the partial result is returned.
     */
    public static String toPinyin(String text, boolean firstCharOnly) {
        HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
        outputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        outputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder stringbuilder = new StringBuilder();
        if (text != null && text.length() > 0 && !"null".equals(text)) {
            char[] charList = text.trim().toCharArray();

            try {
                for (int i = 0; i < charList.length; ++i) {
                    String character = Character.toString(charList[i]);
                    Matcher matcher = chinesePattern.matcher(character);
                    if (matcher.matches()) {
                        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(charList[i], outputFormat);
                        // Falls back to the character itself when pinyin4j has no reading for it.
                        stringbuilder.append(pinyins != null && pinyins.length > 0 ? pinyins[0] : character);
                    } else {
                        stringbuilder.append(character);
                    }

                    if (firstCharOnly) {
                        break;
                    }
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }

            return stringbuilder.toString();
        } else {
            return "*";
        }
    }
}
