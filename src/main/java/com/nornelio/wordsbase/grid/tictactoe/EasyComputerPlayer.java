/*
 * Easy computer opponent: nextMove hands back the inherited randomMove unchanged, adding no line
 * checks of its own.
 */
package com.nornelio.wordsbase.grid.tictactoe;

/**
 * Plays a random empty cell.
 */
public class EasyComputerPlayer extends MainActivityHolder {

    public EasyComputerPlayer(Game game) {
        super(game);
    }

    @Override
    public int[] nextMove() {
        return randomMove();
    }
}
