package com.nornelio.wordsbase;

import com.nornelio.flags.R;

/**
 * View ids found only in the pack list rows (pack_row); ViewIds holds the other R.id entries.
 */
public final class ResIds
{
    /**
     * Look these up on a pack_row view. On other views findViewById finds nothing and returns
     * null.
     */
    public static final int badgeLayout = R.id.badgeLayout;
    public static final int footerDivider = R.id.footerDivider;
    public static final int levelLayout = R.id.levelLayout;
    public static final int noteText = R.id.noteText;
    public static final int packIcon = R.id.packIcon;
    public static final int statusText = R.id.statusText;
}
