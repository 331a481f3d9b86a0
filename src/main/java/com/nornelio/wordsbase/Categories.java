package com.nornelio.wordsbase;

import com.nornelio.flags.R;

/**
 * Game icons for the cross-promotion list, one per game.
 */
public final class Categories
{
    public static final int anagram = R.drawable.placeholder;
    public static final int blast = R.drawable.placeholder;
    public static final int blockBlast = R.drawable.placeholder;
    public static final int boxTopple = R.drawable.placeholder;
    public static final int colorPipes = R.drawable.placeholder;
    public static final int colorRings = R.drawable.placeholder;
    public static final int crosswords = R.drawable.placeholder;
    public static final int dictionary = R.drawable.placeholder;
    public static final int fifteen = R.drawable.placeholder;
    public static final int flags = R.drawable.placeholder;
    public static final int hangman = R.drawable.placeholder;
    public static final int icons = R.drawable.placeholder;
    public static final int jigsawAnimals = R.drawable.placeholder;
    public static final int jigsawCities = R.drawable.placeholder;
    public static final int jigsawFlowers = R.drawable.placeholder;
    public static final int jigsawLandscapes = R.drawable.placeholder;
    public static final int kakuro = R.drawable.placeholder;
    public static final int math = R.drawable.placeholder;
    public static final int mathGame = R.drawable.placeholder;
    public static final int memory = R.drawable.placeholder;
    public static final int memoryGame = R.drawable.placeholder;
    public static final int minesweeper = R.drawable.placeholder;
    public static final int minesweeper3d = R.drawable.placeholder;
    public static final int pegSolitaire = R.drawable.placeholder;
    public static final int piggyJump = R.drawable.placeholder;
    public static final int pipeFlow = R.drawable.placeholder;
    public static final int queens = R.drawable.placeholder;
    public static final int rings = R.drawable.placeholder;
    public static final int rockPaperScissors = R.drawable.placeholder;
    public static final int rps = R.drawable.placeholder;
    public static final int sudoku = R.drawable.placeholder;
    public static final int tanks = R.drawable.placeholder;
    public static final int ticTacToe = R.drawable.placeholder;
    public static final int traffic = R.drawable.placeholder;
    public static final int unblock = R.drawable.placeholder;
    public static final int wheelOfLuck = R.drawable.placeholder;
    public static final int wordSearch = R.drawable.placeholder;
    public static final int wordSearch1 = R.drawable.placeholder;
    public static final int wordSearch2 = R.drawable.placeholder;
    public static final int wordSearch3 = R.drawable.placeholder;
    public static final int wordSearchSnake = R.drawable.placeholder;
    public static final int words = R.drawable.placeholder;
    public static final int worldExplorer = R.drawable.placeholder;
}
