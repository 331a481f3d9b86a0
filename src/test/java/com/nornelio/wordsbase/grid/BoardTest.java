/*
 * Checks how Board.getName picks a name by language index, falling back to the English name when
 * the chosen one is empty.
 */
package com.nornelio.wordsbase.grid;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BoardTest {

    @Test
    public void emptyNameFallsBackToTheEnglishOne() {
        Board board = new Board(1, 7, "Algeria", "", "");
        assertEquals("Algeria", board.getName(1, false));
        assertEquals("Algeria", board.getName(3, false));
        // Index 1 reads the second name and 3 the third. Empty names, and an index like 99 outside
        // 1 to 3, give the English name.
        assertEquals("Algeria", board.getName(99, false));
    }

    @Test
    public void nameIsTheLanguagesOwnWhereItHasOne() {
        Board board = new Board(1, 7, "Spain", "Espanha", "Espa\u00f1a");
        assertEquals("Espanha", board.getName(1, false));
        // Index 2 gives the English name, "Spain".
        assertEquals("Spain", board.getName(2, false));
        assertEquals("Espa\u00f1a", board.getName(3, false));
    }
}
