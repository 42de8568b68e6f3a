package com.m3839.sdk.common.view.richtext;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView without the extra line spacing below its last line, so text with lineSpacingExtra
 * does not leave a gap at the bottom.
 */
public class LineSpaceExtraTextView extends TextView {

    public LineSpaceExtraTextView(Context context) {
        super(context);
    }

    public LineSpaceExtraTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomText(CharSequence text) {
        setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An exact height is left as the parent set it.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        int extra = getLastLineSpacing();
        if (extra > 0) {
            // Example: lineSpacingExtra 8 px, with 8 px under the last line beyond the font: a
            // measured height of 100 becomes 92.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - extra);
        }
    }

    /**
     * The spacing the layout put below the last line: the space under the last baseline beyond
     * the font's own descent (or bottom, with font padding), at most lineSpacingExtra. Platforms
     * that already leave it out give 0. Nothing is taken when the height does not follow the
     * text (e.g. cut by maxLines or the parent).
     */
    private int getLastLineSpacing() {
        Layout layout = getLayout();
        float spacingExtra = getLineSpacingExtra();
        if (layout == null || spacingExtra <= 0 || getLineCount() == 0) {
            return 0;
        }
        int textHeight = getMeasuredHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // A height that differs from the layout's means the text was cut, so the bottom need not
        // hold the extra spacing.
        if (textHeight != layout.getHeight()) {
            return 0;
        }
        int lastLine = getLineCount() - 1;
        Paint.FontMetricsInt fm = getPaint().getFontMetricsInt();
        // With font padding the layout reaches to the font's bottom, so that part belongs to the
        // font and not to the spacing.
        int fontBelow = getIncludeFontPadding() ? fm.bottom : fm.descent;
        int below = layout.getLineBottom(lastLine) - layout.getLineBaseline(lastLine) - fontBelow;
        // Kept between 0 and the rounded extra, so font space is never cut away.
        return Math.max(0, Math.min(below, Math.round(spacingExtra)));
    }
}
