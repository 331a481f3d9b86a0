package com.nornelio.wordsbase.grid;

import com.nornelio.wordsbase.StringRes;

/**
 * Difficulty numbers: the level is the last digit (1 easy, 2 medium, 3 hard, 4 English, 5 mixed,
 * 6 custom) and the tens hold the language, so language 1 gives 1 to 6, language 2 gives 11 to
 * 16 and language 3 gives 21 to 26. The flags quiz plays flags on the easy level and maps on the
 * medium level.
 */
public class Difficulty {

    public static final int EASY = 1;
    public static final int MEDIUM = 2;
    public static final int HARD = 3;
    public static final int ENGLISH = 4;
    public static final int MIXED = 5;
    public static final int CUSTOM = 6;

    /**
     * The modes reuse the level numbers, so isFlagMode always agrees with isEasy and isMapMode
     * with isMedium. Renumbering EASY or MEDIUM moves the modes with them.
     */
    public static final int FLAGS = EASY;
    public static final int MAPS = MEDIUM;

    public static int getLevel(int difficulty) {
        // Drops the language, so 2, 12 and 22 all give MEDIUM (2).
        return difficulty % 10;
    }

    private static int forLanguage(int language, int level) {
        // For example, language 2 at HARD gives 13, and language 3 at MEDIUM gives 22.
        return (language - 1) * 10 + level;
    }

    public static int getEasy(int language) {
        return forLanguage(language, EASY);
    }

    public static int getMedium(int language) {
        return forLanguage(language, MEDIUM);
    }

    public static int getHard(int language) {
        return forLanguage(language, HARD);
    }

    public static int getEnglish(int language) {
        return forLanguage(language, ENGLISH);
    }

    /**
     * The card with no difficulty of its own plays the mixed level.
     */
    public static int getNone(int language) {
        return forLanguage(language, MIXED);
    }

    public static int getDefault(int language) {
        return getEasy(language);
    }

    /**
     * The difficulty the scores of a game in one language are saved under (the default one).
     */
    public static int getDifficultyKey(int gameType, int language) {
        // Every level of one language shares a single key: language 2 gives 11.
        return getDefault(language);
    }

    public static boolean isEasy(int difficulty) {
        return getLevel(difficulty) == EASY;
    }

    public static boolean isMedium(int difficulty) {
        return getLevel(difficulty) == MEDIUM;
    }

    public static boolean isHard(int difficulty) {
        return getLevel(difficulty) == HARD;
    }

    public static boolean isEasyLevel(int difficulty) {
        return isEasy(difficulty);
    }

    public static boolean isMediumLevel(int difficulty) {
        return isMedium(difficulty);
    }

    public static boolean isHardLevel(int difficulty) {
        return isHard(difficulty);
    }

    public static boolean isEnglishLevel(int difficulty) {
        return getLevel(difficulty) == ENGLISH;
    }

    public static boolean isMixedLevel(int difficulty) {
        return getLevel(difficulty) == MIXED;
    }

    public static boolean isCustomLevel(int difficulty) {
        return getLevel(difficulty) == CUSTOM;
    }

    public static boolean isFlagMode(int difficulty) {
        return getLevel(difficulty) == FLAGS;
    }

    public static boolean isMapMode(int difficulty) {
        return getLevel(difficulty) == MAPS;
    }

    /**
     * The English name of the level, as analytics reports it; "" for an unknown level.
     */
    public static String getName(int difficulty) {
        // There is no default branch; the return below covers an unknown level.
        switch (getLevel(difficulty)) {
            case EASY:
                return "Easy";
            case MEDIUM:
                return "Medium";
            case HARD:
                return "Hard";
            case ENGLISH:
                return "English";
            case MIXED:
                return "Mixed";
            case CUSTOM:
                return "Custom";
        }
        return "";
    }

    /**
     * The string shown for the level; 0 for an unknown level.
     */
    public static int getNameRes(int difficulty) {
        switch (getLevel(difficulty)) {
            case EASY:
                return StringRes.levelEasy;
            case MEDIUM:
                return StringRes.levelMedium;
            case HARD:
                return StringRes.levelHard;
            case ENGLISH:
                return StringRes.levelEnglish;
            case MIXED:
                return StringRes.levelMixed;
            case CUSTOM:
                return StringRes.levelCustom;
        }
        return 0;
    }
}
