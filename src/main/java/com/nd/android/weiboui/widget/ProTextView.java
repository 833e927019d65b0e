/*
 * The view adds nothing to TextView. Its nested movement method is one shared object that maps
 * each touch to a character offset, and it handles the touch only when a clickable span covers
 * that offset.
 */
package com.nd.android.weiboui.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * The text of a card, whose spans (@names, links, "read more") answer taps.
 */
public class ProTextView extends TextView {

    public ProTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Taps a span under the finger; a tap elsewhere goes on to the views below, so the card still
     * opens.
     */
    public static class ClickableMovementMethod extends LinkMovementMethod {
        /**
         * Created lazily on first use and then shared by every view that uses it.
         */
        private static ClickableMovementMethod instance;

        public static MovementMethod getInstance() {
            if (instance == null) {
                instance = new ClickableMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            Layout layout = widget.getLayout();
            if (layout == null) {
                // With no layout yet there are no offsets to test, so the touch passes on.
                return false;
            }
            // Touch coordinates are shifted by padding and scroll into layout coordinates before
            // the line and then the character offset are found.
            int line = layout.getLineForVertical((int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY());
            int offset = layout.getOffsetForHorizontal(line, event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX());
            ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
            if (spans.length == 0) {
                // Returning false leaves the event to the parent views, so a tap on plain text
                // opens the card.
                return false;
            }
            // Down and move events over a span are consumed too, so the later up event comes back
            // here; only the up event fires the first span.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                spans[0].onClick(widget);
            }
            return true;
        }
    }
}
