package com.nornelio.wordsbase.grid.tictactoe;

/**
 * Completes its own line when it can, else blocks the opponent's, else plays a random cell.
 */
public class MediumComputerPlayer extends MainActivityHolder {

    public MediumComputerPlayer(Game game) {
        super(game);
    }

    @Override
    public int[] nextMove() {
        int[] move = lineMove(mark);
        if (move == null) move = lineMove(opponent());
        // Still null only when the board is full.
        if (move == null) move = randomMove();
        return move;
    }
}
