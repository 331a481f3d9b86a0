package com.nornelio.wordsbase.grid;

import com.nornelio.wordsbase.DrawableIds;

import java.util.Locale;

/**
 * The languages the boards and regions carry. A board lists its names as English, Portuguese,
 * Spanish, so nameSlot is the position of this language's name there.
 */
public enum Languages {
    /**
     * The ids do not follow declaration order, so look languages up with forId, not by ordinal.
     * nameSlot must match the order Board and Refreshable store their names in.
     */
    PORTUGUESE(1, new Locale("pt"), "Portugu\u00eas", DrawableIds.flag_portugal, 1),
    ENGLISH(2, new Locale("en"), "English", DrawableIds.flag_united_kingdom, 0),
    /**
     * The region is set here, but getLanguageId compares language codes alone.
     */
    SPANISH(3, new Locale("es", "ES"), "Espa\u00f1ol", DrawableIds.flag_spain, 2);

    public final int id;
    public final Locale locale;
    public final String displayName;
    public final int flagRes;
    public final int nameSlot;

    Languages(int id, Locale locale, String displayName, int flagRes, int nameSlot) {
        this.id = id;
        this.locale = locale;
        this.displayName = displayName;
        this.flagRes = flagRes;
        this.nameSlot = nameSlot;
    }

    /**
     * Returns null for an id no language has.
     */
    public static Languages forId(int id) {
        for (Languages language : values()) {
            if (language.id == id) {
                return language;
            }
        }
        return null;
    }
}
