package com.nornelio.wordsbase.grid;

import java.util.Locale;

/**
 * One language of the game's list (by id), and the lookups between language ids, locales, names
 * and flags. An id no language has gets English where a locale is needed.
 */
public class LanguageUtils {

    private int id;

    public LanguageUtils(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getDisplayName() {
        return getName(id, false);
    }

    /**
     * The id of the locale's language; a language not in the list gives -1.
     */
    public static int getLanguageId(Locale locale) {
        for (Languages language : Languages.values()) {
            // Only the language part is compared, so a Mexican Spanish locale ("es-MX") still
            // matches Spanish, whose locale is "es-ES".
            if (language.locale.getLanguage().equals(locale.getLanguage())) {
                return language.id;
            }
        }
        return -1;
    }

    public static boolean isSupported(int id) {
        return Languages.forId(id) != null;
    }

    public static Locale getLocale(int id) {
        Languages language = Languages.forId(id);
        return language != null ? language.locale : Languages.ENGLISH.locale;
    }

    /**
     * The language's own name, upper-cased in its locale when asked; "" for an unknown id.
     */
    public static String getName(int id, boolean upperCase) {
        Languages language = Languages.forId(id);
        if (language == null) {
            return "";
        }
        // Upper-casing uses the language's own locale, not the device's, so "Español" becomes
        // "ESPAÑOL".
        return upperCase ? language.displayName.toUpperCase(language.locale) : language.displayName;
    }

    /**
     * The two-letter code, such as "pt"; "" for an unknown id.
     */
    public static String getAnalyticsCode(int id) {
        Languages language = Languages.forId(id);
        // Gives the language only, without any region: Spanish gives "es".
        return language != null ? language.locale.getLanguage() : "";
    }

    /**
     * 0 for an unknown id.
     */
    public static int getFlagResource(int id) {
        Languages language = Languages.forId(id);
        return language != null ? language.flagRes : 0;
    }

    /**
     * Picks the name in the language from names listed English, Portuguese, Spanish. An empty or
     * missing name, or an unknown id, gives the English name, so a board is never unnamed where
     * it has an English name.
     */
    public static String pickName(String[] names, int id) {
        Languages language = Languages.forId(id);
        // The slot check lets shorter arrays through to the English name. names must hold at least
        // slot 0, and if that slot is null the answer is null.
        if (language != null && language.nameSlot < names.length && names[language.nameSlot] != null
                && names[language.nameSlot].length() > 0) {
            return names[language.nameSlot];
        }
        return names[0];
    }
}
