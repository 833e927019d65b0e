package nd.sdp.android.im.core.utils;

/**
 * Stand-in for the vendor IM SDK's string helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * The number the text holds, 0 when it holds none.
     */
    public static long getLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
