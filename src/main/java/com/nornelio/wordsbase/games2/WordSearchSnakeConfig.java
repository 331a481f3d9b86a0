package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.GameConfig;

/**
 * Minimal config for the snake word-search game: only what the cross-promotion list shows.
 */
public class WordSearchSnakeConfig extends GameConfig {

    /**
     * Only package, name, title, category, sort order and description are set; everything else
     * keeps GameConfig's default.
     */
    public WordSearchSnakeConfig() {
        packageName = "com.nornelio.wordsearchsnake";
        name = "WordSearchSnake";

        titleRes = StringRes.wordSearchSnakeTitle;
        categoryRes = Categories.wordSearchSnake;

        sortOrder = 38;

        statsRes = StringRes.wordSearchSnakeDescription;
    }

}
