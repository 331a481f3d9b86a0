/*
 * Style ids from R.style, in day and night pairs for the app theme, the dialog themes and the
 * popup themes; dialog alone has no night form.
 */
package com.nornelio.wordsbase;

import com.nornelio.flags.R;

/**
 * Style resource ids.
 */
public final class ThemeRes
{
    public static final int dayDialogTheme = R.style.dayDialogTheme;
    public static final int dayTheme = R.style.dayTheme;
    public static final int dialog = R.style.dialog;
    public static final int nightDialogTheme = R.style.nightDialogTheme;
    public static final int nightTheme = R.style.nightTheme;
    public static final int popupTheme = R.style.popupTheme;
    public static final int popupThemeNight = R.style.popupThemeNight;
}
