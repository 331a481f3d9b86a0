package com.nornelio.wordsbase;

import com.nornelio.flags.R;

/**
 * String resource ids for the pack list rows; StringRes holds the other R.string entries.
 */
public final class ResStrings
{
    /**
     * Kept apart from StringRes. A label used only in the pack rows belongs here.
     */
    public static final int completeLabel = R.string.completeLabel;
    public static final int countLabel = R.string.countLabel;
    public static final int incompleteLabel = R.string.incompleteLabel;
    public static final int notPlayedLabel = R.string.notPlayedLabel;
    public static final int packLabel = R.string.packLabel;
    public static final int resultLabel = R.string.resultLabel;
}
