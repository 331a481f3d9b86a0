package com.nornelio.wordsbase.grid;

import java.util.ArrayList;

/**
 * A pack of boards (levels), in play order.
 */
public class LevelPack {

    private ArrayList<Board> boards = new ArrayList<Board>();

    /**
     * Returns the live list; boards are added to it directly.
     */
    public ArrayList<Board> getBoards() {
        return boards;
    }
}
