package com.nornelio.wordsbase.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nornelio.wordsbase.ColorRes;

/**
 * Draws the ellipsis after a clue text that was cut short, for releases whose text layout cannot
 * add one itself.
 */
public class CellDrawer {

    private static Paint ellipsisPaint;

    public static void init(Context c) {
        ellipsisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ellipsisPaint.setColor(c.getResources().getColor(ColorRes.text));
        // Right alignment makes x the end of the ellipsis, so it can butt against the clipped
        // text.
        ellipsisPaint.setTextAlign(Paint.Align.RIGHT);
    }

    /**
     * Draws "…" ending at x on the baseline y, in the canvas's current translation.
     */
    public static void drawEllipsis(Canvas canvas, float x, float y) {
        // init must run first, since it creates the paint.
        canvas.drawText("\u2026", x, y, ellipsisPaint);
    }
}
