package com.nornelio.wordsbase.grid;

import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.GameRegistry;

/**
 * Texts of the pack and level lists. The callers pass the language of the device locale, which is
 * the locale the app's resources are read in, and the game the list is shown for.
 */
public class LevelTextFormatter {

    /**
     * A pack's subtitle: its number of levels in the count format.
     */
    public static String format(int size, int language, int mode) {
        // countFormat must take a single integer argument. String.format uses the default locale
        // for the digits.
        return String.format(GameRegistry.getInstance().getContext().getText(StringRes.countFormat).toString(), size);
    }

    /**
     * A level set's name as the level list shows it.
     */
    public static String format(String name, int language, int gameId) {
        return name;
    }
}
