/*
 * Holds one puzzle word: its normalized letters, a clue or definition, a direction code, start and
 * end coordinates, an optional cell path parsed from "a,b;a,b" text, and found/solved flags. Both
 * constructors normalize the raw word and reset every field. setStart derives the end point from
 * the direction and the word length, and setPositions/setPath fill the parallel rows and cols
 * lists. The word-search accessors (getStartX, getPathX, getSolution) read the same fields as the
 * grid accessors.
 */
package com.nornelio.wordsbase.grid;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Represents a single word placement inside the crossword grid. It keeps track of
 * the word's direction, start cell, and whether it has already been solved or found.
 */
public class WordEntry {
    /**
     * Direction codes compared by setStart, and in GridSelection against ACROSS and DOWN; a
     * direction outside these values leaves the end point unchanged.
     */
    public static final int ACROSS = 1;
    public static final int BACK_DIAGONAL_DOWN = 8;
    public static final int BACK_DIAGONAL_UP = 4;
    public static final int DIAGONAL_DOWN = 6;
    public static final int DIAGONAL_UP = 5;
    public static final int DOWN = 2;
    public static final int FORWARD_DIAGONAL_DOWN = 7;
    public static final int FORWARD_DIAGONAL_UP = 3;

    private Cell cell = null;
    private String clue = "";
    private String definition;
    private int direction;
    private int endCol;
    private int endRow;
    /**
     * True until consumeFirst first runs; nothing in this class sets it back.
     */
    private boolean first;
    private boolean found;
    /**
     * -1 until setIndex is called.
     */
    private int index;
    /**
     * Parallel lists: after a successful setPositions they hold one entry per pair, and after a
     * parse error both are empty.
     */
    private ArrayList<Integer> cols;
    private String normalizedWord;
    private String positions;
    private ArrayList<Integer> rows;
    private boolean solved;
    private int startCol;
    private int startRow;
    private int arrow;
    private boolean opponent;

    /**
     * The last argument is never read. Direction and clue are set here; definition stays empty.
     */
    public WordEntry(String rawWord, String clue, Locale locale, int direction, int ignored) {
        this.direction = 0;
        this.startCol = 0;
        this.startRow = 0;
        this.endCol = 0;
        this.endRow = 0;
        this.index = -1;
        this.normalizedWord = "";
        this.clue = "";
        this.positions = "";
        this.definition = "";
        this.solved = false;
        this.found = false;
        this.first = true;
        this.rows = new ArrayList<>();
        this.cols = new ArrayList<>();
        this.normalizedWord = normalize(rawWord, locale);
        this.clue = clue;
        this.direction = direction;
    }

    /**
     * Direction stays 0, matching no case in setStart, so the end point stays at 0,0 unless
     * changed elsewhere; clue stays empty.
     */
    public WordEntry(String rawWord, String definition, Locale locale) {
        this.direction = 0;
        this.startCol = 0;
        this.startRow = 0;
        this.endCol = 0;
        this.endRow = 0;
        this.index = -1;
        this.normalizedWord = "";
        this.clue = "";
        this.positions = "";
        this.definition = "";
        this.solved = false;
        this.found = false;
        this.first = true;
        this.rows = new ArrayList<>();
        this.cols = new ArrayList<>();
        this.normalizedWord = normalize(rawWord, locale);
        this.definition = definition;
    }

    public static String normalize(String word, Locale locale) {
        if (locale == null) {
            return word.toLowerCase(Locale.ENGLISH).replaceAll("\u00e3", "a").replaceAll("\u00e0", "a")
                    .replaceAll("\u00e1", "a").replaceAll("\u00e2", "a").replaceAll("\u00e9", "e")
                    .replaceAll("\u00ea", "e").replaceAll("\u00ed", "i").replaceAll("\u00f5", "o")
                    .replaceAll("\u00f3", "o").replaceAll("\u00f4", "o").replaceAll("\u00fa", "u")
                    .replaceAll("\u00fc", "u").replaceAll("\u00e7", "c").replaceAll("\u00f1", "n")
                    .toUpperCase(Locale.ENGLISH);
        } else if(locale.getLanguage().equals("es") && locale.getCountry().equals("ES")) {
            return word.toLowerCase(locale).replaceAll("\u00e3", "a").replaceAll("\u00e0", "a")
                    .replaceAll("\u00e1", "a").replaceAll("\u00e2", "a").replaceAll("\u00e9", "e")
                    .replaceAll("\u00ea", "e").replaceAll("\u00ed", "i").replaceAll("\u00f5", "o")
                    .replaceAll("\u00f3", "o").replaceAll("\u00f4", "o").replaceAll("\u00fa", "u")
                    .replaceAll("\u00fc", "u").replaceAll("\u00e7", "c")
                    .toUpperCase(locale);
        }
        return word.toLowerCase(locale).replaceAll("\u00e3", "a").replaceAll("\u00e0", "a")
                .replaceAll("\u00e1", "a").replaceAll("\u00e2", "a").replaceAll("\u00e9", "e")
                .replaceAll("\u00ea", "e").replaceAll("\u00ed", "i").replaceAll("\u00f5", "o")
                .replaceAll("\u00f3", "o").replaceAll("\u00f4", "o").replaceAll("\u00fa", "u")
                .replaceAll("\u00fc", "u").replaceAll("\u00e7", "c").replaceAll("\u00f1", "n")
                .toUpperCase(locale);
    }

    public Cell getCell() {
        return this.cell;
    }

    public String getDefinition() {
        return this.definition;
    }

    public int getIndex() {
        return this.index;
    }

    public int getDirection() {
        return this.direction;
    }

    public int getEndCol() {
        return this.endCol;
    }

    public int getEndRow() {
        return this.endRow;
    }

    public String getPositions() {
        return this.positions;
    }

    public ArrayList<Integer> getRows() {
        return this.rows;
    }

    public ArrayList<Integer> getCols() {
        return this.cols;
    }

    public int getStartCol() {
        return this.startCol;
    }

    public int getStartRow() {
        return this.startRow;
    }

    public String getClue() {
        return this.clue;
    }

    public String getNormalizedWord() {
        return this.normalizedWord;
    }

    public boolean isFound() {
        return this.found;
    }

    public boolean isSolved() {
        return this.solved;
    }

    public void setCell(Cell cell) {
        this.cell = cell;
    }

    public void setIndex(int indexValue) {
        this.index = indexValue;
    }

    public void setPositions(String positionsCsv) {
        // Null or empty input returns early and keeps the previous string and lists.
        if (TextUtils.isEmpty(positionsCsv)) {
            return;
        }

        this.positions = positionsCsv;
        this.rows.clear();
        this.cols.clear();

        // Each ";" pair goes to rows (first value) and cols (second value): "1,2;3,4" gives rows
        // [1,3] and cols [2,4]. A pair without a comma or with a non-number empties both lists,
        // but positions keeps the new string.
        String[] pairs = this.positions.split(";");
        for (String pair : pairs) {
            String[] coords = pair.split(",");
            try {
                this.rows.add(Integer.valueOf(Integer.parseInt(coords[0])));
                this.cols.add(Integer.valueOf(Integer.parseInt(coords[1])));
            } catch (Exception e) {
                this.rows.clear();
                this.cols.clear();
                return;
            }
        }
    }

    /**
     * The end lies length minus 1 cells from the start along the direction. For example, ACROSS
     * with length 5 at (2,3) ends at (2,7); the BACK_ codes count rows backwards instead.
     */
    public void setStart(int rowIndex, int colIndex) {
        this.startRow = rowIndex;
        this.startCol = colIndex;

        switch (this.direction) {
            case ACROSS:
                this.endRow = rowIndex;
                this.endCol = colIndex + this.normalizedWord.length() - 1;
                break;
            case DOWN:
                this.endRow = rowIndex + this.normalizedWord.length() - 1;
                this.endCol = colIndex;
                break;
            case FORWARD_DIAGONAL_UP:
                this.endRow = rowIndex + this.normalizedWord.length() - 1;
                this.endCol = this.startCol + this.normalizedWord.length() - 1;
                break;
            case BACK_DIAGONAL_UP:
                this.endRow = rowIndex - this.normalizedWord.length() + 1;
                this.endCol = this.startCol + this.normalizedWord.length() - 1;
                break;
            case DIAGONAL_UP:
                this.endRow = rowIndex;
                this.endCol = colIndex + this.normalizedWord.length() - 1;
                break;
            case DIAGONAL_DOWN:
                this.endRow = rowIndex + this.normalizedWord.length() - 1;
                this.endCol = colIndex;
                break;
            case FORWARD_DIAGONAL_DOWN:
                this.endRow = rowIndex + this.normalizedWord.length() - 1;
                this.endCol = this.startCol + this.normalizedWord.length() - 1;
                break;
            case BACK_DIAGONAL_DOWN:
                this.endRow = rowIndex - this.normalizedWord.length() + 1;
                this.endCol = this.startCol + this.normalizedWord.length() - 1;
                break;
        }
    }

    public void setSolved(boolean solvedState) {
        this.solved = solvedState;
    }

    /**
     * Returns true on the first call only, clearing first as it does so.
     */
    public boolean consumeFirst() {
        if (this.first) {
            this.first = false;
            return true;
        }
        return false;
    }

    public String getText() {
        return this.normalizedWord;
    }

    /**
     * The word search counts columns as x and rows as y.
     */
    public int getStartX() {
        return this.startCol;
    }

    public int getStartY() {
        return this.startRow;
    }

    public int getEndX() {
        return this.endCol;
    }

    public int getEndY() {
        return this.endRow;
    }

    /**
     * Which arrow the crossword draws from the clue to the word; 0 is the plain one.
     */
    public int getArrow() {
        return this.arrow;
    }

    /**
     * Whether the other player found this word.
     */
    public boolean isOpponent() {
        return this.opponent;
    }

    /**
     * first is not reset here, so isNewlyFound can report true at most once for this entry.
     */
    public void setFound(boolean foundState) {
        this.found = foundState;
    }

    /**
     * True once, the first time it is asked after the word was found, so a redraw counts the
     * word only once.
     */
    public boolean isNewlyFound() {
        return this.found && consumeFirst();
    }

    /**
     * The word search keeps its cells as positions in "x,y;x,y" form (column first), so the first
     * value of each pair is x.
     */
    public void setPath(String path) {
        setPositions(path);
    }

    public String getSolution() {
        // Returns the raw text last accepted by setPositions, even when its parsing failed.
        return this.positions;
    }

    public ArrayList<Integer> getPathX() {
        // Returns the rows list itself, the same list getRows returns, and a later setPositions
        // clears and refills it.
        return this.rows;
    }

    public ArrayList<Integer> getPathY() {
        return this.cols;
    }
}
