package com.nornelio.wordsbase.grid.tictactoe;

/**
 * State of a game: still running (NONE), won by either side or drawn.
 */
public enum Result {
    /**
     * NONE while play goes on; each of the other three ends the game.
     */
    NONE,
    CROSS_WON,
    NOUGHT_WON,
    DRAW
}
