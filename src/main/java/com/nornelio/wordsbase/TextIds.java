/*
 * Plural resource ids from R.plurals; each must be read with getQuantityString and a count,
 * because a plurals entry picks its wording by quantity.
 */
package com.nornelio.wordsbase;

import com.nornelio.flags.R;

/**
 * Plural resource ids.
 */
public final class TextIds
{
    public static final int colorPipes = R.plurals.colorPipes;
    public static final int movesCount = R.plurals.movesCount;
    public static final int rewardFormat = R.plurals.rewardFormat;
    public static final int rowFormat = R.plurals.rowFormat;
    public static final int trafficDefault = R.plurals.trafficDefault;
    public static final int creditsCount = R.plurals.creditsCount;
}
