package com.nornelio.wordsbase.grid.tictactoe;

/**
 * What a cell holds. A mark that is part of a winning line becomes its WINNER form.
 */
public enum Mark {
    /**
     * A cell starts EMPTY, and hasMark() is false only for it.
     */
    EMPTY,
    CROSS,
    NOUGHT,
    CROSS_WINNER,
    NOUGHT_WINNER
}
