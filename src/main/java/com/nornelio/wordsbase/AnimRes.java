/*
 * Holds two kinds of bare int side by side: animation ids read from R.anim and game numbers
 * written as literals; the type does not tell them apart.
 */
package com.nornelio.wordsbase;

import com.nornelio.flags.R;

/**
 * Animation resource ids for the screen transitions (fragments and activities; pop is the way
 * back), and game numbers (as in GameRegistry.createGame) for the configs.
 */
public final class AnimRes
{
    public static final int anagram = 23;
    public static final int blockBlast = 41;
    public static final int boxTopple = 19;
    public static final int colorRings = 40;
    public static final int crosswords = 1;
    /**
     * This is the forward transition: the new screen slides in from the right while the old one
     * leaves to the left.
     */
    public static final int enter = R.anim.slide_in_right;
    public static final int exit = R.anim.slide_out_left;
    public static final int jigsawCities = 12;
    public static final int jigsawFlowers = 13;
    public static final int jigsawLandscapes = 14;
    public static final int kakuro = 34;
    public static final int mathGame = 15;
    public static final int memoryGame = 8;
    public static final int minesweeper3d = 20;
    public static final int pegSolitaire = 30;
    public static final int piggyJump = 21;
    /**
     * The back pair mirrors enter and exit, so going back reverses the slide.
     */
    public static final int popEnter = R.anim.slide_in_left;
    public static final int popExit = R.anim.slide_out_right;
    public static final int traffic = 36;
    public static final int wheelOfLuck = 7;
    /**
     * This is an animation id, not a game number, though it sits among the game names.
     */
    public static final int wheelOfLuckBackground = R.anim.wheel_of_luck_background;
    public static final int wordSearch = 2;
}
