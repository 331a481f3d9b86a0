package com.nornelio.wordsbase;

import com.nornelio.flags.R;

/**
 * Integer constants kept with their literal values.
 * mainMenu and gameMenu are the options menus (R.menu).
 */
public final class MiscIds
{
    public static final int id2131558400 = 2131558400;
    public static final int id2131558401 = 2131558401;
    public static final int mainMenu = R.menu.main_menu;
    public static final int gameMenu = R.menu.game_menu;
}
