/*
 * Layout ids from R.layout; most fields turn the snake_case resource name into camelCase, while
 * the dialog_ fields keep the resource spelling as it is.
 */
package com.nornelio.wordsbase;

import com.nornelio.flags.R;

/**
 * Layout resource ids.
 */
public final class LayoutIds
{
    /**
     * Names that also appear in AnimRes or GameIds, such as anagram or sudoku, are layout ids
     * here, not game numbers; both kinds are plain ints.
     */
    public static final int activityMain = R.layout.activity_main;
    public static final int anagram = R.layout.anagram;
    public static final int colorPipes = R.layout.color_pipes;
    public static final int crosswords = R.layout.crosswords;
    /**
     * The five dialog_ fields keep their underscores, so a search by camelCase name misses them.
     */
    public static final int dialog_feedback = R.layout.dialog_feedback;
    public static final int dialog_game_menu = R.layout.dialog_game_menu;
    public static final int dialog_house_ad = R.layout.dialog_house_ad;
    public static final int dialog_language = R.layout.dialog_language;
    public static final int dialog_store = R.layout.dialog_store;
    public static final int flagsQuiz = R.layout.flags_quiz;
    public static final int fragmentPromo = R.layout.fragment_promo;
    public static final int fragmentSelectLevel = R.layout.fragment_select_level;
    public static final int fragmentShopping = R.layout.fragment_shopping;
    public static final int headerItemLayout = R.layout.header_item_layout;
    /**
     * itemLevel and itemLevelHeader are two separate layouts, one for level rows and one for their
     * headers.
     */
    public static final int itemLevel = R.layout.item_level;
    public static final int itemLevelHeader = R.layout.item_level_header;
    /**
     * This is item_native_ad; the pack list's ad row in ResLayouts uses a different layout,
     * hint_row.
     */
    public static final int itemNativeAd = R.layout.item_native_ad;
    public static final int itemPromoApp = R.layout.item_promo_app;
    public static final int itemPromoHeader = R.layout.item_promo_header;
    public static final int itemPromoSpacer = R.layout.item_promo_spacer;
    public static final int itemShopping = R.layout.item_shopping;
    public static final int jigsaw = R.layout.jigsaw;
    public static final int kakuro = R.layout.kakuro;
    public static final int languageItemLayout = R.layout.language_item_layout;
    public static final int languageLayout = R.layout.language_layout;
    public static final int licenseDialog = R.layout.license_dialog;
    public static final int mainMenu = R.layout.main_menu;
    public static final int mathGame = R.layout.math_game;
    public static final int memoryGame = R.layout.memory_game;
    public static final int menuDownload = R.layout.menu_download;
    public static final int menuGroup = R.layout.menu_group;
    public static final int menuItem = R.layout.menu_item;
    public static final int pegSolitaire = R.layout.peg_solitaire;
    public static final int rockPaperScissors = R.layout.rock_paper_scissors;
    public static final int selectDifficulty = R.layout.select_difficulty;
    /**
     * selectImage, selectImageHeader and selectImageItem are three separate layouts.
     */
    public static final int selectImage = R.layout.select_image;
    public static final int selectImageHeader = R.layout.select_image_header;
    public static final int selectImageItem = R.layout.select_image_item;
    /**
     * settingsActivity and settingsToolbar are separate layouts; the settings preferences
     * themselves are an xml resource held in SoundIds.
     */
    public static final int settingsActivity = R.layout.settings_activity;
    public static final int settingsToolbar = R.layout.settings_toolbar;
    public static final int sudoku = R.layout.sudoku;
    public static final int ticTacToe = R.layout.tic_tac_toe;
    public static final int traffic = R.layout.traffic;
    public static final int wheelOfLuck = R.layout.wheel_of_luck;
    /**
     * This is the word-search layout; the word-search game number 2 lives in AnimRes.
     */
    public static final int wordSearch = R.layout.word_search;
}
