/*
 * Turns a string into lowercase, toneless pinyin, one syllable per Chinese character.
 */
package com.allenex.app.dongaoacc.newVersion.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（用于省份按首字母排序）
 */
public class PinyinUtils {

    public static String getPingYin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder output = new StringBuilder();
        try {
            // Trims the input first. A null input throws NullPointerException, which is not caught
            // here.
            for (char c : inputString.trim().toCharArray()) {
                // Only characters in the basic CJK range are looked up; all others are kept as
                // they are. For a character with several readings, the first reading pinyin4j
                // lists is used.
                String[] pinyin = Character.toString(c).matches("[\\u4E00-\\u9FA5]+") ? PinyinHelper.toHanyuPinyinStringArray(c, format) : null;
                output.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : Character.toString(c));
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return output.toString();
    }
}
