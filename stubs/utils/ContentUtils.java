package utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the vendor social library's text helper: the words of a text, each character
 * (code point) one word; the @names and links of a text as spans that a handler answers (the
 * vendor's smiley art is not in the program, so smiley codes stay text).
 */
public class ContentUtils {
    private static final Pattern AT_OR_URL = Pattern.compile("@([^\\s@:：,，]+)|(https?://\\S+)");

    /**
     * What a tap on an @name or a link of a resolved text does.
     */
    public interface SpanHandler {
        void onClickAt(View view, String name);

        void onClickUrl(View view, String url);
    }

    /**
     * {words, words left below max}; the text is trimmed first when trim is set.
     */
    public static float[] getWordCount(String text, boolean trim, int max) {
        String counted = text == null ? "" : trim ? text.trim() : text;
        int words = counted.codePointCount(0, counted.length());
        return new float[]{words, max - words};
    }

    /**
     * The text with each @name and link clickable through the handler.
     */
    public static CharSequence resolveSmileyAtUrl(Context context, String text, final SpanHandler handler) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Matcher matcher = AT_OR_URL.matcher(spannable);
        while (matcher.find()) {
            final String name = matcher.group(1);
            final String url = matcher.group(2);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (name != null) {
                        handler.onClickAt(widget, name);
                    } else {
                        handler.onClickUrl(widget, url);
                    }
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
