package com.nornelio.wordsbase.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.nornelio.wordsbase.ColorRes;

/**
 * Draws the arrows by the clues of a crossword: each shows which way the clue's word runs.
 */
public class BoardRenderer {

    private static Paint arrowPaint;

    /**
     * cellSize is always baseSize times the last scale passed to setScale, as in GridSelection.
     */
    private static float baseSize = 100f,
            cellSize = 100f;

    public static void init(Context c, float size) {
        // init must run before drawWordMarker, since it creates the paint the arrows use.
        arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowPaint.setColor(c.getResources().getColor(ColorRes.gridLine));
        arrowPaint.setStyle(Paint.Style.FILL);
        baseSize = size;
        cellSize = baseSize;
    }

    public static void setScale(float scale) {
        // Scales from baseSize, not from the current cellSize, so repeated calls do not compound:
        // with a base of 100, scale 1.5 gives 150 however often it is set.
        cellSize = baseSize * scale;
    }

    /**
     * Draws a small triangle on the edge of the clue cell at row, col: on the right edge pointing
     * right for an across word, on the bottom edge pointing down for a down word. When the cell
     * holds two clues, the first one's arrow sits in the upper (or left) half and the second's in
     * the lower (or right) half.
     */
    public static void drawWordMarker(Canvas canvas, float offsetX, float offsetY, int row, int col,
                                      int wordIndex, boolean pair, Cell linkedCell, int direction, int arrow) {
        // The half-height of the triangle. With cellSize 100 it is 12.5, so the arrow is 25
        // across, and for a pair its centre sits at 25 or 75 along the edge.
        float size = cellSize / 8;
        float left = col * cellSize + offsetX;
        float top = row * cellSize + offsetY;
        // Centre of the arrow along the edge: the middle, or a quarter in from either end for a pair.
        float along = pair ? cellSize * (wordIndex == 0 ? 0.25f : 0.75f) : cellSize / 2;

        Path path = new Path();
        if (direction == WordEntry.ACROSS) {
            float x = left + cellSize;
            float y = top + along;
            // The tip lies on the cell edge and the base sits size inside it, so the arrow stays
            // within the clue cell.
            path.moveTo(x - size, y - size);
            path.lineTo(x, y);
            path.lineTo(x - size, y + size);
        } else if (direction == WordEntry.DOWN) {
            float x = left + along;
            float y = top + cellSize;
            path.moveTo(x - size, y - size);
            path.lineTo(x, y);
            path.lineTo(x + size, y - size);
        } else {
            // Any other direction draws nothing.
            return;
        }
        path.close();
        canvas.drawPath(path, arrowPaint);
    }
}
