package utils;

/**
 * Stand-in for the vendor social library's text helper: the words of a text, each character
 * (code point) one word.
 */
public class ContentUtils {

    /**
     * {words, words left below max}; the text is trimmed first when trim is set.
     */
    public static float[] getWordCount(String text, boolean trim, int max) {
        String counted = text == null ? "" : trim ? text.trim() : text;
        int words = counted.codePointCount(0, counted.length());
        return new float[]{words, max - words};
    }
}
