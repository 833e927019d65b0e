/*
 * Converts text to pinyin one character at a time through pinyin4j, using a single shared format
 * of lowercase without tone marks. Characters that have no pinyin reading are kept as they are.
 */
package com.nd.sdp.star.wallet.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text in pinyin (other characters as they are), through pinyin4j.
 */
public class CharacterParser {
    private static final CharacterParser sInstance = new CharacterParser();
    /**
     * Set once in the private constructor and shared by every call.
     */
    private final HanyuPinyinOutputFormat mFormat = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        mFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static CharacterParser getInstance() {
        return sInstance;
    }

    public String getSelling(String text) {
        StringBuilder selling = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, mFormat);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                LogUtil.d("CharacterParser", String.valueOf(e));
            }
            // Where a character has several readings the first is used; a null or empty result, or
            // a format error, keeps the original character, e.g. "中a" becomes "zhonga".
            selling.append(pinyin == null || pinyin.length == 0 ? String.valueOf(c) : pinyin[0]);
        }
        return selling.toString();
    }
}
