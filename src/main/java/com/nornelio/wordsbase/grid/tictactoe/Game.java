package com.nornelio.wordsbase.grid.tictactoe;

import com.nornelio.wordsbase.grid.Board;

/**
 * A tic-tac-toe game: a 3x3 board, or for a 3D board three 3x3 layers stacked as nine rows
 * (layer = row / 3). Three of one mark in a line wins, in any direction, across layers too; a
 * full board with no line is a draw. Cells are addressed column first, then row.
 */
public class Game {

    private static final int SIZE = 3;

    private final TicTacToeCell[][] cells;
    private final int columns;
    private final int rows;
    private Mark turn;

    public Game(Board base, Mark first) {
        columns = SIZE;
        // A 3D board puts layer z in rows 3z to 3z+2, which gives 9 rows; a 2D board has 3.
        rows = base.is3D() ? SIZE * SIZE : SIZE;
        cells = new TicTacToeCell[columns][rows];
        for (int col = 0; col < columns; col++) {
            for (int row = 0; row < rows; row++) {
                cells[col][row] = new TicTacToeCell();
            }
        }
        turn = first;
    }

    /**
     * The board state the view and the computer players read and check; the game keeps it itself.
     */
    public Game getState() {
        return this;
    }

    public int getColumns() {
        return columns;
    }

    public int getRows() {
        return rows;
    }

    public TicTacToeCell getCell(int col, int row) {
        return cells[col][row];
    }

    public Mark getTurn() {
        return turn;
    }

    /**
     * Puts mark on an empty cell and passes the turn to the other side. A move on a taken cell or
     * after the game is over changes nothing.
     */
    public void play(Mark mark, int col, int row) {
        // Checks the game is over before looking at the cell, so a finished board takes no more
        // moves.
        if (isOver() || cells[col][row].hasMark()) {
            return;
        }
        cells[col][row].setMark(mark);
        // The turn goes to the side opposite the mark played, not opposite the current turn, so a
        // move made out of turn still passes the turn.
        turn = mark == Mark.CROSS ? Mark.NOUGHT : Mark.CROSS;
    }

    /**
     * Turns every line of mark into its WINNER form and tells whether there was one.
     */
    public boolean checkWinner(Mark mark) {
        return findLines(mark, true);
    }

    public Result getResult() {
        // CROSS is checked first, so a board with lines of both marks reads as CROSS_WON.
        if (findLines(Mark.CROSS, false)) return Result.CROSS_WON;
        if (findLines(Mark.NOUGHT, false)) return Result.NOUGHT_WON;
        for (int col = 0; col < columns; col++) {
            for (int row = 0; row < rows; row++) {
                // Any empty cell keeps the game going, even when no line can be completed any
                // more.
                if (!cells[col][row].hasMark()) return Result.NONE;
            }
        }
        return Result.DRAW;
    }

    public boolean isOver() {
        // Each call scans the whole board again, since the result is never stored.
        return getResult() != Result.NONE;
    }

    /**
     * Whether mark on the empty cell col, row would complete a line. The board is left as it was.
     */
    boolean completesLine(Mark mark, int col, int row) {
        // The cell must be empty, because it is reset to EMPTY afterwards; an occupied cell would
        // lose its mark.
        cells[col][row].setMark(mark);
        boolean line = findLines(mark, false);
        cells[col][row].setMark(Mark.EMPTY);
        return line;
    }

    /**
     * Looks from every cell of mark in all 26 directions (x = column, y = row in the layer,
     * z = layer) for two more of the same mark. A 2D board has one layer, so only its own lines
     * fit.
     */
    private boolean findLines(Mark mark, boolean markWinners) {
        boolean found = false;
        // A 2D board gives 1 layer, so any dz other than 0 puts endZ out of range and only flat
        // lines are tried.
        int layers = rows / SIZE;
        for (int z = 0; z < layers; z++) {
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        for (int dy = -1; dy <= 1; dy++) {
                            for (int dx = -1; dx <= 1; dx++) {
                                if (dx == 0 && dy == 0 && dz == 0) continue;
                                // The line's far end, two steps from the start. From (0,0,0) with
                                // (1,1,1) it ends at (2,2,2), which is the long diagonal of the
                                // cube.
                                int endX = x + dx * (SIZE - 1), endY = y + dy * (SIZE - 1), endZ = z + dz * (SIZE - 1);
                                // Skips directions whose line would leave the board, so the loop
                                // below never indexes outside it.
                                if (endX < 0 || endX >= SIZE || endY < 0 || endY >= SIZE || endZ < 0 || endZ >= layers) continue;
                                boolean line = true;
                                for (int k = 0; k < SIZE && line; k++) {
                                    // Maps layer and row-in-layer back to a board row: layer 2,
                                    // row 1 is row 7.
                                    line = cells[x + dx * k][(z + dz * k) * SIZE + y + dy * k].getOwner() == mark;
                                }
                                if (!line) continue;
                                found = true;
                                // A plain check stops at the first line. When marking, every line
                                // is marked, and each is met from both of its ends.
                                if (!markWinners) return true;
                                for (int k = 0; k < SIZE; k++) {
                                    cells[x + dx * k][(z + dz * k) * SIZE + y + dy * k].setMark(mark == Mark.CROSS ? Mark.CROSS_WINNER : Mark.NOUGHT_WINNER);
                                }
                            }
                        }
                    }
                }
            }
        }
        return found;
    }
}
