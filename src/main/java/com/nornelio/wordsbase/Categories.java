/*
 * Gives each game an icon by copying a DrawableIds constant into a field; no field holds an id of
 * its own, so changing an icon means changing DrawableIds or pointing the field at another
 * constant.
 */
package com.nornelio.wordsbase;

/**
 * Each game's icon, as the cross-promotion list shows it.
 */
public final class Categories
{
    /**
     * Field names match the DrawableIds names one for one, apart from wordSearch2 and wordSearch3.
     */
    public static final int anagram = DrawableIds.anagram;
    public static final int blast = DrawableIds.blast;
    public static final int boxTopple = DrawableIds.boxTopple;
    public static final int crosswords = DrawableIds.crosswords;
    public static final int dictionary = DrawableIds.dictionary;
    public static final int fifteen = DrawableIds.fifteen;
    public static final int flags = DrawableIds.flags;
    public static final int hangman = DrawableIds.hangman;
    public static final int icons = DrawableIds.icons;
    public static final int jigsawAnimals = DrawableIds.jigsawAnimals;
    public static final int jigsawCities = DrawableIds.jigsawCities;
    public static final int jigsawFlowers = DrawableIds.jigsawFlowers;
    public static final int jigsawLandscapes = DrawableIds.jigsawLandscapes;
    public static final int kakuro = DrawableIds.kakuro;
    public static final int math = DrawableIds.math;
    public static final int memory = DrawableIds.memory;
    public static final int minesweeper = DrawableIds.minesweeper;
    public static final int pegSolitaire = DrawableIds.pegSolitaire;
    public static final int piggyJump = DrawableIds.piggyJump;
    public static final int pipeFlow = DrawableIds.pipeFlow;
    public static final int queens = DrawableIds.queens;
    public static final int rings = DrawableIds.rings;
    public static final int rps = DrawableIds.rps;
    public static final int sudoku = DrawableIds.sudoku;
    public static final int tanks = DrawableIds.tanks;
    public static final int ticTacToe = DrawableIds.ticTacToe;
    public static final int unblock = DrawableIds.unblock;
    public static final int wheelOfLuck = DrawableIds.wheelOfLuck;
    public static final int wordSearch = DrawableIds.wordSearch;
    /**
     * wordSearch2 and wordSearch3 both reuse DrawableIds.wordSearch, so the three plain
     * word-search entries show the same icon.
     */
    public static final int wordSearch2 = DrawableIds.wordSearch;
    public static final int wordSearch3 = DrawableIds.wordSearch;
    /**
     * wordSearchSnake, unlike wordSearch2 and wordSearch3, draws from its own DrawableIds entry.
     */
    public static final int wordSearchSnake = DrawableIds.wordSearchSnake;
    public static final int words = DrawableIds.words;
    /**
     * These are drawable ids, not the game numbers in AnimRes and GameIds, even where a name such
     * as crosswords or kakuro appears in both.
     */
    public static final int worldExplorer = DrawableIds.worldExplorer;
}
