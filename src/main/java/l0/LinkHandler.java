package l0;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method that hands link taps to a listener. When the touch is lifted over a URLSpan, the
 * listener gets the span's url; if it returns false (or there is none), the span opens as usual.
 * Touches away from links go to LinkMovementMethod.
 */
public class LinkHandler extends LinkMovementMethod {

    public interface OnLinkClickListener {
        /**
         * @return true when the click is handled and the span must not open the url itself
         */
        boolean onLinkClick(TextView textView, String url);
    }

    private OnLinkClickListener listener;

    /**
     * A new handler for the given text view; bind() installs it there. Each view gets its own
     * handler, because the listener is per handler.
     */
    public static LinkHandler of(TextView textView) {
        // The argument is not stored. Call bind() with the view to install the handler.
        return new LinkHandler();
    }

    public LinkHandler setOnLinkClickListener(OnLinkClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Installs this movement method on the text view.
     */
    public void bind(TextView textView) {
        if (textView != null) {
            textView.setMovementMethod(this);
        }
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Only DOWN and UP over a link are handled here. MOVE, CANCEL and touches away from links
        // fall through to the superclass.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            URLSpan span = findUrlSpan(widget, buffer, event);
            if (span != null) {
                if (action == MotionEvent.ACTION_UP) {
                    // A null listener or a false return opens the link the default way, through
                    // URLSpan.onClick.
                    if (listener == null || !listener.onLinkClick(widget, span.getURL())) {
                        span.onClick(widget);
                    }
                }
                // DOWN is consumed too, so the matching UP reaches this method.
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * The URLSpan under the touch, or null. A touch right of a line's end does not count.
     */
    private static URLSpan findUrlSpan(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        // The touch is converted to layout coordinates by removing padding and adding scroll. For
        // example, x 120 with left padding 20 and scrollX 0 gives 100.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        // getOffsetForHorizontal clamps to the nearest character, so without this check a tap in
        // the blank space after a line would hit its last link.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        URLSpan[] spans = buffer.getSpans(offset, offset, URLSpan.class);
        // When links overlap, only the first span returned counts.
        return spans.length > 0 ? spans[0] : null;
    }
}
