/*
 * Keeps one static selection shared by the whole grid: the selected cell (selRow/selCol), a
 * direction, a step offset and an index into a clue cell's word list. init must run first to build
 * the two paints and the base cell size, and setScale later rescales that size. handleKey edits
 * the letter at the selection and moves stepCount, then the next drawGrid call turns the given
 * cell into its clue cell, paints the chosen word faintly, shows its clue in the TextView, shifts
 * the selection by stepCount and paints the active cell. Once a step leaves the word, atEnd makes
 * getSelectedCell return null, and drawGrid only blanks the text until a touch arrives.
 */
package com.nornelio.wordsbase.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import com.nornelio.wordsbase.ColorRes;

import java.util.ArrayList;

/**
 * Manages the current crossword selection and handles keyboard input and
 * on-screen drawing.
 */
public class GridSelection {
    /**
     * highlightPaint fills the active cell and ghostPaint fills the word's cells in the same
     * colour at alpha 40 of 255; both stay null until init runs.
     */
    private static Paint highlightPaint, ghostPaint;

    /**
     * Set by key presses and touches, cleared when a step runs off the word; drawGrid paints the
     * active cell only while it is true.
     */
    private static boolean drawHighlight;

    /**
     * Flipped on touches outside russian mode; when true, drawGrid looks for an across word before
     * a down word.
     */
    private static boolean reverse;
    private static boolean horizontal;
    /**
     * Used only as loop counters while drawGrid paints a word's cells.
     */
    private static int vertIndex, horizIndex;
    /**
     * baseSize is the unscaled size from init; cellSize, equal to baseSize times the scale, is
     * used for every pixel coordinate in drawGrid.
     */
    private static float baseSize = 100f,
            cellSize = 100f;
    /**
     * atEnd is set when stepping leaves the grid or lands on a clue cell; hasSelection records
     * whether the current drawGrid call started from a letter cell.
     */
    private static boolean hasSelection, atEnd;
    private static Cell lastCell;
    private static Cell letterCell;
    private static Cell selectedCell;
    /**
     * -1 means no selection, and handleKey ignores every key in that state.
     */
    private static int selRow = -1, selCol = -1;
    /**
     * autoAdvance holds the user setting; advanceAllowed is recomputed in drawGrid and decides
     * whether filled cells are skipped after typing.
     */
    private static boolean autoAdvance, advanceAllowed;
    /**
     * Index into the clue cell's getClueCells list for the word being shown; -1 until the first
     * touch reaches a clue cell.
     */
    private static int wordIndex = -1;
    /**
     * Offset in cells along the word: handleKey raises or lowers it, drawGrid adds it to selCol
     * (across) or selRow (down), and touches or reaching the word's end reset it to 0.
     */
    private static int stepCount;
    /**
     * Set only by the step-back key so the next drawGrid does not skip past filled cells; reset at
     * the start of every handleKey call.
     */
    private static boolean backtracked;
    /**
     * Last clue text written, compared so the TextView is set only when the text changes.
     */
    private static String statusText = "";
    /**
     * Built by buildWordLabel and null until the first word has been labelled.
     */
    private static String hintText;

    public static int getSelCol() {
        return selCol;
    }

    public static Cell getSelectedCell(Board board) {
        // While atEnd is set this returns null; otherwise it returns whatever the board holds at
        // selRow/selCol.
        return atEnd ? null : board.getCell(selRow, selCol);
    }

    public static int getSelRow() {
        return selRow;
    }

    /**
     * Both paints take the same colour resource and differ only in alpha. cellSize is reset to the
     * base, which equals scale 1.
     */
    public static void init(Context c, float cellSize) {
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(c.getResources().getColor(ColorRes.highlight));
        highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        highlightPaint.setTextAlign(Paint.Align.CENTER);
        ghostPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ghostPaint.setColor(c.getResources().getColor(ColorRes.highlight));
        ghostPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        ghostPaint.setTextAlign(Paint.Align.CENTER);
        ghostPaint.setAlpha(40);
        baseSize = cellSize;
        GridSelection.cellSize = baseSize;
    }

    public static boolean isHorizontal() {
        return horizontal;
    }

    /**
     * Returns false with nothing changed when there is no selection, keyVal is 0 or the board has
     * no cell there; every other case returns true. Any other key value is stored as the cell's
     * letter and moves stepCount on by one, so the next drawGrid places the selection one cell
     * further along.
     */
    public static boolean handleKey(Board board, int keyVal) {
        // Cleared first, so only a step back made by this very call blocks the auto-advance skip
        // in the next draw.
        backtracked = false;

        if (selRow == -1 || selCol == -1 || keyVal == 0)
            return false;

        lastCell = board.getCell(selRow, selCol);
        if (lastCell == null)
            return false;

        switch (keyVal) {
            case -1003:
                // move on to the next cell
                drawHighlight = true;
                stepCount++;
                break;
            case -1002:
                // clear the letter and step back
                lastCell.clearLetter();
                lastCell.setChecked(false);
                drawHighlight = true;
                stepCount--;
                // Returns before the shared return, leaving backtracked true for drawGrid.
                backtracked = true;
                return true;
            // This key changes nothing but still reports the key as handled.
            case -1001:
                break;
            default:
                lastCell.setLetter(keyVal);
                lastCell.markTyped();
                lastCell.setChecked(false);
                drawHighlight = true;
                stepCount++;
                break;
        }

        return true;
    }

    public static void setAnimating(boolean animating) {
    }

    public static void setScale(float scale) {
        // For example, base 100 with scale 1.5 gives 150 pixels per cell.
        GridSelection.cellSize = baseSize * scale;
    }

    public static void setSelection(int rowNum, int colNum) {
        selRow = rowNum;
        selCol = colNum;
    }

    public static void setAutoFill(boolean fillOn) {
        // Both flags start equal; drawGrid may later clear advanceAllowed for the current word.
        autoAdvance = fillOn;
        advanceAllowed = fillOn;
    }

    /**
     * Returns true only when a touching call reaches a clue cell and the word choice is cycled; it
     * returns false when atEnd blanks the text, when no clue cell is found, and on plain redraws.
     */
    public static boolean drawGrid(Canvas c, Board board, float gridStartX,
                                   float gridStartY, int row, int col, boolean touching, boolean russian,
                                   TextView output) {
        selectedCell = board.getCell(row, col);
        // While atEnd is set, a non-touch draw only clears the text; a touch clears atEnd and
        // selects again.
        if (atEnd && !touching) {
            output.setText("");
            return false;
        }
        atEnd = false;

        hasSelection = false;
        if (selectedCell != null) {
            // A clue cell with no words of its own whose linked cell is also a clue cell is
            // swapped for that linked cell, one hop only.
            if (selectedCell.isClueCell()
                    && selectedCell.getLinkedCell() != null
                    && selectedCell.getLinkedCell().isClueCell()
                    && selectedCell.getClueCells().size() == 0) {
                row = selectedCell.getLinkedCell().getRow();
                col = selectedCell.getLinkedCell().getColumn();
                selectedCell = selectedCell.getLinkedCell();
            }

            if (!selectedCell.isClueCell()) {
                // let's select this cell
                hasSelection = true;
                selRow = row;
                selCol = col;

                // Each touch on a letter cell flips which direction is searched first, so tapping
                // the same cell again can switch between its across and down words; russian mode
                // keeps the current order.
                if (touching && !russian) {
                    reverse = !reverse;
                }

                // look for the word through this cell, horizontal first when reversed
                boolean hasHoriz = false;
                boolean hasVert = false;
                int scan;
                // Scans left from the cell until a clue cell stops it; the first cell that starts
                // an across word and yields a clue cell wins, and only if none does is the column
                // scanned upwards.
                if (reverse) {
                    for (scan = col; scan >= 0; scan--) {
                        if (!board.getCell(row, scan).isClueCell()) {
                            if (board.getCell(row, scan).startsWord(true)) {
                                selectedCell = board.getCell(row, scan).findClueCell(true, row, scan);
                                if (selectedCell != null) {
                                    horizontal = true;
                                    hasHoriz = true;
                                    break;
                                }
                            }
                        } else {
                            break;
                        }
                    }

                    if (!hasHoriz) {
                        for (scan = selRow; scan >= 0; scan--) {
                            if (!board.getCell(scan, col).isClueCell()) {
                                if (board.getCell(scan, col).startsWord(false)) {
                                    selectedCell = board.getCell(scan, col).findClueCell(false, scan, col);
                                    if (selectedCell != null) {
                                        horizontal = false;
                                        break;
                                    }
                                }
                            } else {
                                break;
                            }
                        }
                    }
                } else {
                    for (scan = row; scan >= 0; scan--) {
                        if (!board.getCell(scan, col).isClueCell()) {
                            if (board.getCell(scan, col).startsWord(false)) {
                                selectedCell = board.getCell(scan, col).findClueCell(false, scan, col);
                                if (selectedCell != null) {
                                    hasVert = true;
                                    horizontal = false;
                                    break;
                                }
                            }
                        } else {
                            break;
                        }
                    }
                    if (!hasVert) {
                        for (scan = selCol; scan >= 0; scan--) {
                            if (!board.getCell(row, scan).isClueCell()) {
                                if (board.getCell(row, scan).startsWord(true)) {
                                    selectedCell = board.getCell(row, scan).findClueCell(true, row, scan);
                                    if (selectedCell != null) {
                                        horizontal = true;
                                        break;
                                    }

                                }
                            } else {
                                break;
                            }
                        }
                    }
                }

                // wordIndex is set to the opposite of the word the scan found, because the touch
                // branch below flips it once more. With two words where words[0] starts at the
                // found start, it becomes 1 here and then 0 below, so the word shown is the one
                // found; a single word stays at 0.
                if (touching && selectedCell != null) {
                    // set the next cycling index based on the list size
                    ArrayList<Cell> words = selectedCell.getClueCells();
                    if (words.size() > 0) {
                        if (words.size() == 1) {
                            wordIndex = 0;
                        } else if ((words.get(0).getRow() == scan && words.get(0).getColumn() == col)
                                || (words.get(0).getRow() == row && words.get(0).getColumn() == scan)) {
                            wordIndex = 1;
                        } else {
                            wordIndex = 0;
                        }
                    }

                    stepCount = 0;
                    drawHighlight = true;
                }

                // row and col now point at the clue cell, which is where getWordEntries is asked
                // below.
                if (selectedCell != null) {
                    row = selectedCell.getRow();
                    col = selectedCell.getColumn();
                }
            }
            // Reached both when a letter cell resolved to a clue cell and when the given cell was
            // a clue cell itself; if no clue cell was found nothing is drawn.
            if (selectedCell != null && selectedCell.isClueCell()) {
                boolean moved = false;
                ArrayList<Cell> words = selectedCell.getClueCells();
                if (touching) {
                    if (wordIndex == -1) {
                        wordIndex = 0;
                    } else {
                        if (wordIndex == 0) {
                            if (words.size() == 1) {
                                wordIndex = 0;
                            } else {
                                wordIndex = 1;
                            }
                        } else {
                            wordIndex = 0;
                        }
                    }

                    stepCount = 0;
                    drawHighlight = true;
                    moved = true;
                }

                // Guards against an unset index and against a clue cell with fewer words than the
                // index.
                if (wordIndex != -1 && wordIndex < words.size()) {

                    // highlight the current word by determining its location
                    // on
                    // the board
                    ArrayList<WordEntry> currentWordEntries = words.get(
                            wordIndex).getWordEntries(row, col);
                    // For each entry, the label is rebuilt and the entry's cells are painted from
                    // the word's start. For example, an across word of length 4 starting at column
                    // 3 with cellSize 50 gets left edges at gridStartX plus 150, 200, 250 and 300.
                    // The entry's direction also overrides the one chosen by the scan.
                    for (int i = 0; i < currentWordEntries.size(); i++) {
                        buildWordLabel(board, currentWordEntries.get(i), words
                                .get(wordIndex).getRow(), words.get(wordIndex)
                                .getColumn());
                        if (currentWordEntries.get(i).getDirection() == WordEntry.ACROSS) {
                            horizontal = true;

                            for (horizIndex = 0; horizIndex < currentWordEntries
                                    .get(i).getNormalizedWord().length(); horizIndex++) {
                                c.drawRect(gridStartX + (words.get(wordIndex).getColumn() + horizIndex) * cellSize,
                                        gridStartY + (words.get(wordIndex).getRow() * cellSize),
                                        gridStartX + ((words.get(wordIndex).getColumn() + horizIndex) * cellSize + cellSize),
                                        gridStartY + (words.get(wordIndex).getRow() * cellSize + cellSize),
                                        ghostPaint);
                            }
                        } else if (currentWordEntries.get(i).getDirection() == WordEntry.DOWN) {
                            horizontal = false;

                            for (vertIndex = 0; vertIndex < currentWordEntries
                                    .get(i).getNormalizedWord().length(); vertIndex++) {
                                c.drawRect(gridStartX + (words.get(wordIndex).getColumn() * cellSize),
                                        gridStartY + ((words.get(wordIndex).getRow() + vertIndex) * cellSize),
                                        gridStartX + (words.get(wordIndex).getColumn() * cellSize + cellSize),
                                        gridStartY + ((words.get(wordIndex).getRow() + vertIndex) * cellSize + cellSize),
                                        ghostPaint);
                            }
                        }

                        // When the call started from a clue cell rather than a letter cell, the
                        // selection jumps to the word's first cell.
                        if (!hasSelection) {
                            selRow = words.get(wordIndex).getRow();
                            selCol = words.get(wordIndex).getColumn();
                        }
                    }
                    // Shows the first entry's clue, prefixed with hintText, which holds the label
                    // of the last entry built in the loop above.
                    if (currentWordEntries.size() > 0) {
                        statusText = hintText + ": "
                                + currentWordEntries.get(0).getClue();
                        if (!output.getText().toString().equals(statusText)) {
                            output.setText(statusText);
                            output.setSelected(true);
                        }
                    }
                }

                // At the start of a word, auto-advance is switched off when the current cell
                // already has a letter, so typing over it moves just one cell instead of skipping
                // ahead.
                if (stepCount == 0) {
                    advanceAllowed = autoAdvance;
                    if (board.getCell(selRow, selCol) != null
                            && board.getCell(selRow, selCol).hasLetter()) {
                        advanceAllowed = false;
                    }
                }

                if (horizontal) {
                    // After the move, an empty cell turns auto-advance back on. The loop then
                    // skips filled cells: from column 4 with stepCount 1 and columns 5 and 6
                    // filled, it stops at column 7 with stepCount 3, keeping the offset in step
                    // with selCol.
                    selCol += stepCount;
                    if (stepCount > 0 && board.getCell(selRow, selCol) != null
                            && !board.getCell(selRow, selCol).hasLetter()) {
                        advanceAllowed = autoAdvance;
                    }
                    while (autoAdvance
                            && advanceAllowed
                            && !backtracked
                            && stepCount > 0 && selCol < board.getColumnCount()
                            && board.getCell(selRow, selCol) != null
                            && board.getCell(selRow, selCol).hasLetter()) {
                        selCol += 1;
                        stepCount++;
                    }
                    // Leaving the grid or landing on a clue cell ends the word: the highlight is
                    // dropped, the offset is reset and atEnd blanks the text on the next non-touch
                    // draw.
                    if (selCol < 0
                            || selCol >= board.getColumnCount()
                            || (board.getCell(selRow, selCol) != null && board.getCell(selRow,
                            selCol).isClueCell())) {
                        drawHighlight = false;
                        stepCount = 0;
                        atEnd = true;
                    }
                } else {
                    // Same stepping as the across case, along rows; rows are bounded by
                    // getRowCount.
                    selRow += stepCount;
                    if (stepCount > 0 && board.getCell(selRow, selCol) != null
                            && !board.getCell(selRow, selCol).hasLetter()) {
                        advanceAllowed = autoAdvance;
                    }
                    while (autoAdvance
                            && advanceAllowed
                            && !backtracked
                            && stepCount > 0 && selRow < board.getRowCount()
                            && board.getCell(selRow, selCol) != null
                            && board.getCell(selRow, selCol).hasLetter()) {
                        selRow += 1;
                        stepCount++;
                    }
                    if (selRow < 0
                            || selRow >= board.getRowCount()
                            || (board.getCell(selRow, selCol) != null && board.getCell(selRow,
                            selCol).isClueCell())) {
                        drawHighlight = false;
                        stepCount = 0;
                        atEnd = true;
                    }
                }

                if (drawHighlight) {
                    // Paints the single active cell at its stepped position.
                    c.drawRect(gridStartX + selCol * cellSize,
                            gridStartY + selRow * cellSize,
                            gridStartX + (selCol * cellSize + cellSize),
                            gridStartY + (selRow * cellSize + cellSize),
                            highlightPaint);
                }

                return moved;
            }
        }

        return false;
    }

    /**
     * Builds "[length] " followed by each letter or an underscore, adding spaces so underscores
     * stay apart. For a 4-letter word with letters A, empty, empty, D the label grows to "[4] A",
     * then "[4] A _ ", then "[4] A _ _ ", then "[4] A _ _ D". The word runs along the row for
     * ACROSS and down the column otherwise.
     */
    private static void buildWordLabel(Board board, WordEntry we, int row, int col) {
        hintText = "[" + we.getNormalizedWord().length() + "] ";

        for (int i = 0; i < we.getNormalizedWord().length(); i++) {
            if (we.getDirection() == WordEntry.ACROSS) {
                letterCell = board.getCell(row, col + i);
            } else {
                letterCell = board.getCell(row + i, col);
            }
            if (letterCell.hasLetter()) {
                hintText += letterCell.getLetter();
            } else {
                if (hintText.charAt(hintText.length() - 1) == ' ') {
                    hintText += "_ ";
                } else {
                    hintText += " _ ";
                }
            }
        }
    }
}
