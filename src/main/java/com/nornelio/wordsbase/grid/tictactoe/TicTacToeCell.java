package com.nornelio.wordsbase.grid.tictactoe;

/**
 * One cell of a tic-tac-toe board.
 */
public class TicTacToeCell {

    private Mark mark = Mark.EMPTY;

    public Mark getMark() {
        return mark;
    }

    /**
     * Package-private, so only code in this package changes a cell.
     */
    void setMark(Mark mark) {
        this.mark = mark;
    }

    public boolean hasMark() {
        // The WINNER forms count as marked too.
        return mark != Mark.EMPTY;
    }

    public boolean isWinning() {
        return mark == Mark.CROSS_WINNER || mark == Mark.NOUGHT_WINNER;
    }

    /**
     * Moves are made by touch, with no cursor, so no cell is ever selected.
     */
    public boolean isSelected() {
        return false;
    }

    /**
     * CROSS or NOUGHT for a marked cell, winning or not; EMPTY otherwise.
     */
    Mark getOwner() {
        if (mark == Mark.CROSS_WINNER) return Mark.CROSS;
        if (mark == Mark.NOUGHT_WINNER) return Mark.NOUGHT;
        return mark;
    }
}
