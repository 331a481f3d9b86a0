package com.nornelio.wordsbase;

import com.nornelio.flags.R;

/**
 * View ids for the pack list; the same R.id entries as ViewIds.
 */
public final class ResIds
{
    public static final int badgeLayout = R.id.badgeLayout;
    public static final int footerDivider = R.id.footerDivider;
    public static final int footerLayout = R.id.footerLayout;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int itemProgressBar = R.id.itemProgressBar;
    public static final int levelLayout = R.id.levelLayout;
    public static final int listContainer = R.id.listContainer;
    public static final int noteText = R.id.noteText;
    public static final int packIcon = R.id.packIcon;
    public static final int progressBar = R.id.progressBar;
    public static final int recyclerView = R.id.recyclerView;
    public static final int statusText = R.id.statusText;
    public static final int subtitleText = R.id.subtitleText;
    public static final int timeText = R.id.timeText;
    public static final int titleText = R.id.titleText;
}
