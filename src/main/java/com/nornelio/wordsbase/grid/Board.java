package com.nornelio.wordsbase.grid;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One level of a game. For the flags quiz, a country: its region number, its flag image and its
 * name in English, Portuguese and Spanish. It also carries the progress read back from the
 * database and, for the word games, the grid and its words.
 */
public class Board {

    private int level;
    private int imageRes;
    private String[] names;
    private int id;
    private String title = "";
    private String data = "";
    private String letters = "";
    private String wordText = "";
    private int number;
    private int width;
    private int height;
    private int layers;
    private boolean cube;
    private boolean threeD;
    private int round;
    private int moves;
    private int completionCount;
    private int completion;
    private String time = "";
    private String progress = "";
    private int score;
    private String bestMoves = "";
    private int elapsedTime;
    private String userLetters = "";
    private String revealedLetters = "";
    private Locale locale;
    private Cell[][] cells = new Cell[0][0];
    private ArrayList<WordEntry> words = new ArrayList<WordEntry>();
    private int emptyCount;
    private int errorCount;

    /**
     * The names are English, Portuguese, Spanish; a country has only the English one, the others
     * empty.
     */
    public Board(int level, int imageRes, String english, String portuguese, String spanish) {
        this.level = level;
        this.imageRes = imageRes;
        // The slot order must match Languages.nameSlot (English 0, Portuguese 1, Spanish 2), and
        // getName() reads slot 0.
        this.names = new String[]{english, portuguese, spanish};
    }

    /**
     * For a country, its region number (1 Africa to 5 Oceania).
     */
    public int getLevel() {
        return level;
    }

    public int getImageRes() {
        return imageRes;
    }

    /**
     * The name in the language (a language id), or the English name where that one is empty, so
     * two boards with English names never both answer "". Boards have one form of their name, so
     * the outline form the icons quiz asks for is the same.
     */
    public String getName(int language, boolean outline) {
        return LanguageUtils.pickName(names, language);
    }

    public String getName() {
        return names[0];
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public String getLetters() {
        return letters;
    }

    /**
     * The anagram's words, '#'-separated.
     */
    public String getWordText() {
        return wordText;
    }

    public int getNumber() {
        return number;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLayers() {
        return layers;
    }

    public boolean isCube() {
        return cube;
    }

    public boolean is3D() {
        return threeD;
    }

    public int getRound() {
        return round;
    }

    public int getMoves() {
        return moves;
    }

    public int getCompletionCount() {
        return completionCount;
    }

    /**
     * How far the level is solved, 0 to 100, as saved in the database's completion column.
     */
    public int getCompletion() {
        return completion;
    }

    public void setCompletion(int completion) {
        this.completion = completion;
    }

    public String getCompletionText(int language, int gameType) {
        return completion + "%";
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The saved state of the level, as saved in the database's progress column.
     */
    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    /**
     * The traffic puzzle's best result: 100 for a perfect solution, 50 for another one.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getBestMoves() {
        return bestMoves;
    }

    public void setBestMoves(String bestMoves) {
        this.bestMoves = bestMoves;
    }

    public void setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setUserLetters(String userLetters) {
        this.userLetters = userLetters;
    }

    public void setRevealedLetters(String revealedLetters) {
        this.revealedLetters = revealedLetters;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public ArrayList<WordEntry> getWords() {
        return words;
    }

    public int getWordCount() {
        return words.size();
    }

    public int getRowCount() {
        return cells.length;
    }

    public int getColumnCount() {
        // Rows are taken to be the same length, so the first row gives the column count. An empty
        // grid has 0 columns, and so getCell answers null everywhere.
        return cells.length > 0 ? cells[0].length : 0;
    }

    /**
     * Null outside the grid.
     */
    public Cell getCell(int row, int col) {
        // The bounds check lets callers probe squares past the edge, as the word walk in update
        // does.
        if (row < 0 || row >= getRowCount() || col < 0 || col >= getColumnCount()) {
            return null;
        }
        return cells[row][col];
    }

    /**
     * The word search's size class: 1 small (under 10 columns), 2 normal (under 13), 3 large.
     */
    public int getSizeCategory(int gameId) {
        // For example, 8 columns give 1, 12 give 2, and 13 or more give 3.
        return getColumnCount() < 10 ? 1 : getColumnCount() < 13 ? 2 : 3;
    }

    public int getEmptyCount() {
        return emptyCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    /**
     * Applies the crossword's helps at (row, col): reveals that letter, the across (or down) word
     * through it, or the whole grid. Then, when asked, counts the empty and the wrong squares again
     * and marks the wrong ones.
     */
    public void update(int row, int col, boolean horizontal, boolean revealLetter, boolean revealWord,
                       boolean revealAll, boolean count, boolean markErrors) {
        // isLetterCell rejects a square outside the grid or a clue square, so a help aimed there
        // does nothing.
        if (revealLetter && isLetterCell(row, col)) {
            getCell(row, col).reveal();
        }
        if (revealWord && isLetterCell(row, col)) {
            // Steps one square right for across, or one square down for down.
            int dRow = horizontal ? 0 : 1;
            int dCol = horizontal ? 1 : 0;
            int r = row;
            int c = col;
            // Walks back to the word's first square. The walk stops at a clue square or the grid
            // edge: across from column 5, with letters in columns 3 to 6, it stops at column 3.
            while (isLetterCell(r - dRow, c - dCol)) {
                r -= dRow;
                c -= dCol;
            }
            // Then reveals forward up to the last letter square before the next clue square or the
            // edge.
            for (; isLetterCell(r, c); r += dRow, c += dCol) {
                getCell(r, c).reveal();
            }
        }
        // The counts restart from 0 only when asked; otherwise the previous counts are kept as
        // they are.
        emptyCount = count ? 0 : emptyCount;
        errorCount = count ? 0 : errorCount;
        for (int r = 0; r < getRowCount(); r++) {
            for (int c = 0; c < getColumnCount(); c++) {
                if (!isLetterCell(r, c)) {
                    continue;
                }
                Cell cell = getCell(r, c);
                // Revealing comes before counting in the same pass, so the counts see the revealed
                // letters.
                if (revealAll) {
                    cell.reveal();
                }
                if (count && !cell.hasLetter()) {
                    emptyCount++;
                }
                if (count && cell.isWrong()) {
                    errorCount++;
                }
                // Marks are only set here, never removed; clear() drops them.
                if (markErrors && cell.isWrong()) {
                    cell.setChecked(true);
                }
            }
        }
    }

    private boolean isLetterCell(int row, int col) {
        Cell cell = getCell(row, col);
        return cell != null && !cell.isClueCell();
    }

    /**
     * Empties every letter square and drops the wrong marks.
     */
    public void clear() {
        // Clue squares are left untouched.
        for (int r = 0; r < getRowCount(); r++) {
            for (int c = 0; c < getColumnCount(); c++) {
                if (isLetterCell(r, c)) {
                    getCell(r, c).clearLetter();
                    getCell(r, c).setChecked(false);
                }
            }
        }
    }
}
