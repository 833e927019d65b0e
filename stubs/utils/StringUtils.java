package utils;

/**
 * Stand-in for the vendor social library's string helper.
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
