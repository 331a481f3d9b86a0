package com.nornelio.wordsbase;

/**
 * Integer constants kept with their literal values.
 */
public final class MiscIds
{
    public static final int id2131558400 = 2131558400;
    public static final int id2131558401 = 2131558401;
}
