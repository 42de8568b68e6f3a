package j0;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

/**
 * Span helpers for rich text.
 */
public abstract class SpanUtils {

    /**
     * Returns a copy of the text with every link (URLSpan) drawn in the given colour.
     */
    public static Spanned colorize(Spanned text, int color) {
        if (text == null) {
            return null;
        }
        // The builder is a copy, so the caller's text keeps its own spans.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        URLSpan[] spans = builder.getSpans(0, builder.length(), URLSpan.class);
        for (URLSpan span : spans) {
            // The colour covers exactly the link's range. The URLSpan stays, so the link still
            // clicks, and exclusive edges leave text inserted at either end uncoloured.
            builder.setSpan(new ForegroundColorSpan(color), builder.getSpanStart(span),
                    builder.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
