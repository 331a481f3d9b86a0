package com.nornelio.wordsbase.grid.tictactoe;

/**
 * Completes its own line, else blocks the opponent's, else takes the centre, else a corner of the
 * middle layer, else a random cell.
 */
public class HardComputerPlayer extends MainActivityHolder {

    public HardComputerPlayer(Game game) {
        super(game);
    }

    @Override
    public int[] nextMove() {
        // Its own winning cell comes before a block, because taking it ends the game and the
        // opponent's line no longer matters.
        int[] move = lineMove(mark);
        if (move == null) move = lineMove(opponent());
        if (move != null) return move;

        // The centre of a 3x3 board is column 1, row 1; of three layers, column 1, row 4.
        int centreRow = game.getRows() / 2;
        if (!game.getCell(1, centreRow).hasMark()) return new int[] { 1, centreRow };

        int[][] corners = { { 0, centreRow - 1 }, { 2, centreRow - 1 }, { 0, centreRow + 1 }, { 2, centreRow + 1 } };
        for (int[] corner : corners) {
            if (!game.getCell(corner[0], corner[1]).hasMark()) return corner;
        }
        // Null only when no empty cell is left.
        return randomMove();
    }
}
