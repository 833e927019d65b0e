package com.nd.sdp.star.wallet.utils;

import android.content.Context;

import com.nd.sdp.star.wallet.R;
import com.nd.smartcan.commons.util.security.MD5;

import java.util.Locale;

/**
 * Amounts and times as the wallet's pages show them.
 */
public class DataParseUtil {

    /**
     * The amount with two decimals after a "."; text that is no number gives "0.00".
     */
    public static String formatAmount(String amount) {
        try {
            return String.format(Locale.US, "%.2f", Double.parseDouble(amount));
        } catch (NumberFormatException | NullPointerException e) {
            return "0.00";
        }
    }

    /**
     * Whole digits grouped by three with commas, e.g. 1234567 as 1,234,567.
     */
    public static String addComma(String digits) {
        StringBuilder grouped = new StringBuilder(digits);
        int first = digits.startsWith("-") ? 1 : 0;
        for (int i = digits.length() - 3; i > first; i -= 3) {
            grouped.insert(i, ',');
        }
        return grouped.toString();
    }

    /**
     * The number in a text, e.g. 12.5 of "Pay 12.5 yuan"; "" when it has none.
     */
    public static String filterNumber(String text) {
        return text.replaceAll("[^0-9.]", "").replaceAll("^\\.+|\\.+$", "");
    }

    /**
     * Seconds as hours and minutes, e.g. 3 h 5 min.
     */
    public static String convertTime(Context context, int seconds) {
        int minutes = (seconds + 59) / 60;
        return context.getString(R.string.module_wallet_time_hours_minutes, minutes / 60, minutes % 60);
    }

    /**
     * The sign-in password as the users service checks it.
     */
    public static String encryptMD5_ND(String password) {
        return MD5.getMD5(password);
    }
}
