/*
 * Static helpers that count words against a limit of 140 and format a double as text with two
 * decimals or with none.
 */
package com.nd.android.store.core;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import utils.ContentUtils;

/**
 * 数字工具类
 */
public class NumberFormatter {

    public NumberFormatter() {
    }

    /**
     * 计算字符串的字数
     */
    public static float countWords(String input) {
        return ContentUtils.getWordCount(input, false, 140)[0];
    }

    /**
     * 保留两位小数
     */
    public static String formatTwoDecimals(double price) {
        DecimalFormat df = new DecimalFormat("0.00");
        String priceFormated;
        try {
            // new BigDecimal(double) keeps the exact binary value and DecimalFormat rounds
            // half-even using the default locale's symbols, so 2.675 (stored just below that
            // value) gives "2.67"; NaN or infinity makes BigDecimal throw and the method returns
            // "0.00".
            priceFormated = df.format(new BigDecimal(price));
        } catch (Exception e) {
            priceFormated = "0.00";
        }
        return priceFormated;
    }

    /**
     * 整数展示
     */
    public static String formatInteger(double price) {
        DecimalFormat df = new DecimalFormat("0");
        String priceFormated;
        try {
            // Half-even rounding: 2.5 gives "2" and 3.5 gives "4".
            priceFormated = df.format(new BigDecimal(price));
        } catch (Exception e) {
            priceFormated = "0";
        }
        return priceFormated;
    }

}
