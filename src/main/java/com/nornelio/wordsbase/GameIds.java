/*
 * Five more game numbers from the same numbering as AnimRes; none of them repeats a number used
 * there.
 */
package com.nornelio.wordsbase;

import com.nornelio.flags.R;

/**
 * Game numbers, as in GameRegistry.createGame.
 */
public final class GameIds
{
    public static final int colorPipes = 27;
    public static final int rockPaperScissors = 29;
    public static final int sudoku = 17;
    public static final int tanks = 39;
    public static final int ticTacToe = 4;
}
