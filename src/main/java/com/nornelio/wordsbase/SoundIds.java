package com.nornelio.wordsbase;

import com.nornelio.flags.R;

/**
 * Sound resource ids, and the settings screen (an xml resource).
 */
public final class SoundIds
{
    public static final int crosswords = R.raw.crosswords;
    public static final int settings = R.xml.settings;
    public static final int wheelOfLuckA = R.raw.wheel_of_luck_a;
    public static final int wheelOfLuckB = R.raw.wheel_of_luck_b;
}
