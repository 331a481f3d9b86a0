package com.nornelio.wordsbase;

import com.nornelio.flags.R;

/**
 * Dimension resource ids for the pack list.
 */
public final class ResDimens
{
    /**
     * Kept apart from DimenRes, which holds the other dimension ids.
     */
    public static final int detailTextSize = R.dimen.detailTextSize;
}
