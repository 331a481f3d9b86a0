package com.nornelio.wordsbase.grid.tictactoe;

import java.util.ArrayList;
import java.util.Random;

/**
 * A computer player: plays mark on the game it was made for and picks its next move.
 */
public abstract class MainActivityHolder {

    protected final Game game;
    /**
     * NOUGHT until setMark is called.
     */
    protected Mark mark = Mark.NOUGHT;
    private final Random random = new Random();

    protected MainActivityHolder(Game game) {
        this.game = game;
    }

    public void setMark(Mark mark) {
        this.mark = mark;
    }

    /**
     * The move to play as {column, row}, always on an empty cell; null when the board is full.
     */
    public abstract int[] nextMove();

    protected int[] randomMove() {
        // Cells are scanned column by column. Each free cell has the same chance, and the result
        // is null on a full board.
        ArrayList<int[]> free = new ArrayList<>();
        for (int col = 0; col < game.getColumns(); col++) {
            for (int row = 0; row < game.getRows(); row++) {
                if (!game.getCell(col, row).hasMark()) free.add(new int[] { col, row });
            }
        }
        return free.isEmpty() ? null : free.get(random.nextInt(free.size()));
    }

    /**
     * An empty cell where who would complete a line, or null.
     */
    protected int[] lineMove(Mark who) {
        // The scan is column by column, so when several cells complete a line, the first in that
        // order is returned.
        for (int col = 0; col < game.getColumns(); col++) {
            for (int row = 0; row < game.getRows(); row++) {
                if (!game.getCell(col, row).hasMark() && game.completesLine(who, col, row)) {
                    return new int[] { col, row };
                }
            }
        }
        return null;
    }

    protected Mark opponent() {
        // Any mark other than CROSS, EMPTY included, gets CROSS as its opponent.
        return mark == Mark.CROSS ? Mark.NOUGHT : Mark.CROSS;
    }
}
