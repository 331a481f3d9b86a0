package com.nornelio.wordsbase.view;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * A clue text laid out once to a width and cut to the lines that fit in maxHeight, ready to be
 * drawn on a canvas. The position code tells where in its cell the label was placed.
 */
public class TextLabel {

    private final StaticLayout layout;
    private final int length;
    private int position = 0;

    public TextLabel(CharSequence text, TextPaint paint, int width, Layout.Alignment alignment,
                     TextUtils.TruncateAt truncateAt, int maxHeight) {
        // The full length is kept to compare with where the last laid-out line ends.
        length = text.length();
        // At least 1, so a font with zero line height cannot divide by zero.
        int lineHeight = Math.max(1, paint.getFontMetricsInt(null));
        // A width of zero or less is laid out as 1 pixel.
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, width))
                .setAlignment(alignment)
                .setEllipsize(truncateAt)
                .setMaxLines(Math.max(1, maxHeight / lineHeight))
                .build();
    }

    public void setPosition(int code) {
        position = code;
    }

    public int getHeight() {
        return layout.getHeight();
    }

    /**
     * True when the text did not fit: the last line was ellipsized, or, with no truncation mode,
     * the text goes on past it.
     */
    public boolean isEllipsized() {
        int last = layout.getLineCount() - 1;
        // Without a truncation mode, lines past the limit are dropped with no ellipsis, which only
        // the end index shows.
        return layout.getEllipsisCount(last) > 0 || layout.getLineEnd(last) < length;
    }

    public void draw(Canvas canvas) {
        // Drawn at the canvas origin, so the caller translates to the label's place.
        layout.draw(canvas);
    }
}
