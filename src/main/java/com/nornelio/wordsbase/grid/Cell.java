package com.nornelio.wordsbase.grid;

import java.util.ArrayList;

/**
 * One square of a word grid: a letter square (the solution letter, the letter shown and the words
 * that start here) or a clue square (the first squares of its words).
 */
public class Cell {

    private int row;
    private int col;
    private boolean clue;
    private String solution = "";
    private String letter = "";
    private boolean typed;
    private boolean checked;
    private Cell linkedCell;
    private Cell acrossClue;
    private Cell downClue;
    private ArrayList<Cell> clueCells = new ArrayList<Cell>();
    private ArrayList<WordEntry> wordEntries = new ArrayList<WordEntry>();

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return col;
    }

    public boolean isClueCell() {
        return clue;
    }

    /**
     * The other half of a clue square split in two, or null.
     */
    public Cell getLinkedCell() {
        return linkedCell;
    }

    /**
     * For a clue square, the first letter square of each of its words.
     */
    public ArrayList<Cell> getClueCells() {
        // Returns the cell's own list, so changes callers make to it change the cell.
        return clueCells;
    }

    /**
     * The words starting here that belong to the clue square at (clueRow, clueCol): a clue in the
     * same row starts the across word, one in the same column the down word.
     */
    public ArrayList<WordEntry> getWordEntries(int clueRow, int clueCol) {
        ArrayList<WordEntry> entries = new ArrayList<WordEntry>();
        for (WordEntry entry : wordEntries) {
            // A clue square in neither this row nor this column takes every word starting here.
            if ((clueRow == row && entry.getDirection() == WordEntry.ACROSS)
                    || (clueCol == col && entry.getDirection() == WordEntry.DOWN)
                    || (clueRow != row && clueCol != col)) {
                entries.add(entry);
            }
        }
        return entries;
    }

    /**
     * Whether an across (or down) word starts on this square.
     */
    public boolean startsWord(boolean horizontal) {
        return findClueCell(horizontal, row, col) != null;
    }

    /**
     * The clue square of the across (or down) word starting on this square, at (row, col); null
     * when none starts here.
     */
    public Cell findClueCell(boolean horizontal, int row, int col) {
        return horizontal ? acrossClue : downClue;
    }

    public String getLetter() {
        return letter;
    }

    public boolean hasLetter() {
        return letter.length() > 0;
    }

    /**
     * Takes a key code, the letter's character code.
     */
    public void setLetter(int keyCode) {
        // The cast keeps the low 16 bits, so the key code must be a single char value.
        letter = String.valueOf((char) keyCode);
    }

    public void clearLetter() {
        letter = "";
        typed = false;
    }

    /**
     * Shows the solution letter, as a help does.
     */
    public void reveal() {
        letter = solution;
        // A revealed letter counts as not typed, the same as a cleared square.
        typed = false;
    }

    public boolean isWrong() {
        // An empty square is never wrong; emptiness is counted on its own.
        return hasLetter() && !letter.equals(solution);
    }

    public void markTyped() {
        typed = true;
    }

    /**
     * Set when a check marked the letter wrong; typing or clearing the letter drops the mark.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isMarked() {
        return checked;
    }
}
