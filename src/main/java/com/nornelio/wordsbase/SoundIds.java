package com.nornelio.wordsbase;

import com.nornelio.flags.R;

/**
 * Sound resource ids (R.raw), and the settings screen's preference xml (R.xml).
 */
public final class SoundIds
{
    public static final int crosswords = R.raw.crosswords;
    /**
     * An xml resource, not a sound, kept here beside the raw ids.
     */
    public static final int settingsXml = R.xml.settings;
    public static final int wheelOfLuckA = R.raw.wheel_of_luck_a;
    public static final int wheelOfLuckB = R.raw.wheel_of_luck_b;
}
