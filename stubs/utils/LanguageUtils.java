package utils;

import java.util.Locale;

/**
 * Stand-in for the vendor social library's language helper.
 */
public class LanguageUtils {

    /**
     * Whether the app shows Arabic, laid out right to left.
     */
    public static boolean isArabic() {
        return "ar".equals(Locale.getDefault().getLanguage());
    }
}
