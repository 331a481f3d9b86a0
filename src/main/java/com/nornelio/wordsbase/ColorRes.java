/*
 * Re-exports colour ids from R.color under the resources' own names; many come as a day colour
 * plus a second one ending in Night, and which of the pair is applied is decided by callers, not
 * here.
 */
package com.nornelio.wordsbase;

import com.nornelio.flags.R;

/**
 * Colour resource ids.
 */
public final class ColorRes
{
    /**
     * Each day colour and its Night partner are separate resources: editing accent leaves
     * accentNight as it was.
     */
    public static final int accent = R.color.accent;
    public static final int accentNight = R.color.accentNight;
    public static final int answerBackground = R.color.answerBackground;
    public static final int answerText = R.color.answerText;
    public static final int background = R.color.background;
    public static final int backgroundAccent = R.color.backgroundAccent;
    public static final int backgroundAccentNight = R.color.backgroundAccentNight;
    public static final int backgroundNight = R.color.backgroundNight;
    public static final int backgroundSecondary = R.color.backgroundSecondary;
    public static final int backgroundSecondaryNight = R.color.backgroundSecondaryNight;
    public static final int buttonText = R.color.buttonText;
    public static final int buttonTextNight = R.color.buttonTextNight;
    public static final int cardBackground = R.color.cardBackground;
    public static final int cardBackgroundNight = R.color.cardBackgroundNight;
    public static final int cardHighlight = R.color.cardHighlight;
    public static final int cardHighlightNight = R.color.cardHighlightNight;
    public static final int clueCell = R.color.clueCell;
    public static final int completedOverlay = R.color.completedOverlay;
    public static final int correctAnswer = R.color.correctAnswer;
    public static final int cross = R.color.cross;
    public static final int divider = R.color.divider;
    public static final int dividerNight = R.color.dividerNight;
    /**
     * grid, gridLine and grid_line point to three different R.color entries; gridLine and
     * grid_line differ only in spelling, so edit the one the calling code reads.
     */
    public static final int grid = R.color.grid;
    public static final int gridLine = R.color.gridLine;
    public static final int grid_line = R.color.grid_line;
    /**
     * highlight has no Night partner, and highlightTextNight has no day partner; they are
     * unrelated resources.
     */
    public static final int highlight = R.color.highlight;
    public static final int highlightTextNight = R.color.highlightTextNight;
    public static final int hintText = R.color.hintText;
    public static final int hintTextNight = R.color.hintTextNight;
    public static final int imageBackground = R.color.imageBackground;
    public static final int imageBackgroundNight = R.color.imageBackgroundNight;
    /**
     * letter and letter_text are likewise two resources, not one under two names.
     */
    public static final int letter = R.color.letter;
    public static final int letter_text = R.color.letter_text;
    public static final int markedCell = R.color.markedCell;
    public static final int nought = R.color.nought;
    public static final int primary = R.color.primary;
    public static final int scoreText = R.color.scoreText;
    public static final int scrollbarThumb = R.color.scrollbarThumb;
    public static final int secondaryText = R.color.secondaryText;
    public static final int selectedColor = R.color.selectedColor;
    public static final int separator = R.color.separator;
    public static final int text = R.color.text;
    public static final int textNight = R.color.textNight;
    public static final int titleText = R.color.titleText;
    /**
     * toolbarNight is the only toolbar colour here, with no day form.
     */
    public static final int toolbarNight = R.color.toolbarNight;
    /**
     * word_found, word_opponent and word_selection have no Night forms in this class.
     */
    public static final int word_found = R.color.word_found;
    public static final int word_opponent = R.color.word_opponent;
    public static final int word_selection = R.color.word_selection;
    /**
     * wrongAnswer and correctAnswer have no Night forms either.
     */
    public static final int wrongAnswer = R.color.wrongAnswer;
}
