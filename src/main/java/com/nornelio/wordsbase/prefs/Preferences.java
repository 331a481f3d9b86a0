package com.nornelio.wordsbase.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.games.GameRegistry;

import java.util.Arrays;

/**
 * The app's settings and saved state, kept in the default shared preferences that the settings
 * screen writes, so its check boxes and lists are read here under their own keys.
 */
public class Preferences {

    /**
     * Made when the class loads, so getInstance() never returns null.
     */
    private volatile static Preferences instance = new Preferences();

    private static final String INSTALL_TIME = "install_time";
    private static final String SHOPPING_ENABLED = "shopping_enabled";
    private static final String LANGUAGE = "language";
    private static final String NIGHT_MODE = "night_mode";
    private static final String TIMER = "timer";
    private static final String FEEDBACK = "feedback";
    private static final String LAST_DIFFICULTY = "last_difficulty";
    private static final String LAST_PACK = "last_pack";
    private static final String LAST_LEVEL = "last_level";
    /**
     * resetDefaults() removes every key with this prefix, so no other key may start with
     * "puzzle_".
     */
    private static final String PUZZLE = "puzzle_";
    /**
     * Keys are "flag_" plus the number, for example "flag_2".
     */
    private static final String FLAG = "flag_";
    private static final String BOARD_SIZE = "board_size";

    public static Preferences getInstance() {
        return instance;
    }

    /**
     * Package-private, so code in this package can make its own instance.
     */
    Preferences() {
    }

    /**
     * The file name PreferenceManager gives the default shared preferences.
     */
    public String getPreferencesName() {
        // For example, a package "a.b" gives the file "a.b_preferences".
        return GameRegistry.getInstance().getPackageName() + "_preferences";
    }

    private SharedPreferences getPreferences() {
        // Looked up on every call, through whatever context GameRegistry holds at that moment.
        return GameRegistry.getInstance().getContext().getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
    }

    private boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    private void putBoolean(String key, boolean value) {
        // apply() makes the value readable at once and writes the file in the background.
        getPreferences().edit().putBoolean(key, value).apply();
    }

    private int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    private void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    // An empty install time means the app has not been started before.
    public String getInstallTime() {
        return getPreferences().getString(INSTALL_TIME, "");
    }

    public void setInstallTime(String installTime) {
        getPreferences().edit().putString(INSTALL_TIME, installTime).apply();
    }

    public boolean isShoppingEnabled() {
        return getBoolean(SHOPPING_ENABLED, false);
    }

    public void setShoppingEnabled(boolean enabled) {
        putBoolean(SHOPPING_ENABLED, enabled);
    }

    // A negative language index means no language was chosen; the device locale decides.
    public int getLanguageIndex() {
        return getInt(LANGUAGE, -1);
    }

    public void setLanguageIndex(int index) {
        putInt(LANGUAGE, index);
    }

    // The night mode check box of the settings screen; the level's theme button toggles it too.
    public boolean isNightMode() {
        return getBoolean(NIGHT_MODE, false);
    }

    public void setNightMode(boolean dark) {
        putBoolean(NIGHT_MODE, dark);
    }

    // The timer check box of the settings screen: times shown in the title and in the lists.
    public boolean isShowTime() {
        return getBoolean(TIMER, true);
    }

    public boolean isGridShown() {
        // These literal keys must match the settings screen's keys, or the default is always read.
        return getBoolean("grid", true);
    }

    public boolean isAutoCheck() {
        return getBoolean("check", false);
    }

    public boolean isVibrationEnabled() {
        return getBoolean("vibrate", true);
    }

    public boolean isCursorVisible() {
        return getBoolean("cursor", true);
    }

    public boolean isHighlightEnabled() {
        return getBoolean("highlight", true);
    }

    public boolean isHardMode() {
        return getBoolean("hard_mode", false);
    }

    public boolean isScoreEnabled() {
        return getBoolean("score", true);
    }

    public boolean isSelectFirstSelect() {
        // Only the stored value "select" gives true; "default" or any other value gives false.
        return getPreferences().getString("select_first", "default").equals("select");
    }

    public boolean isPencilAutomatic() {
        return getPreferences().getString("pencil_mode", "standard").equals("automatic");
    }

    // The list value's position gives the code 0..5 of the settings screen; an unknown value is -1.
    public int getKeyboardConfiguration() {
        // For example, "two_rows" gives 2. The list order must stay in step with the codes.
        return Arrays.asList("automatic", "three_rows", "two_rows", "two_rows_special", "one_row", "one_row_special")
                .indexOf(getPreferences().getString("keyboard_configuration", "automatic"));
    }

    // Whether the enjoy/rate prompt may still be shown; rating or declining turns it off.
    public boolean shouldShowFeedback() {
        return getBoolean(FEEDBACK, true);
    }

    public void setShouldShowFeedback(boolean show) {
        putBoolean(FEEDBACK, show);
    }

    // The last level opened, for the resume card; -1 while none was stored.
    public int getLastDifficulty() {
        return getInt(LAST_DIFFICULTY, -1);
    }

    public int getLastPack() {
        return getInt(LAST_PACK, -1);
    }

    public int getLastLevel() {
        return getInt(LAST_LEVEL, -1);
    }

    public void setDifficulty(int difficulty) {
        putInt(LAST_DIFFICULTY, difficulty);
    }

    public void setPack(int pack) {
        putInt(LAST_PACK, pack);
    }

    public void setLevel(int level) {
        putInt(LAST_LEVEL, level);
    }

    /**
     * Stores the puzzle to play next in a language's chapter, and makes it the last position.
     */
    public void setLastLevel(int language, int chapter, int level) {
        // For language 1 and chapter 3 the key is "puzzle_1_3". The last difficulty is left as it
        // was.
        putInt(PUZZLE + language + "_" + chapter, level);
        setPack(chapter);
        setLevel(level);
    }

    public int getPuzzleIndex(int language, int chapter) {
        // 0, the first puzzle, while none was stored for that chapter.
        return getInt(PUZZLE + language + "_" + chapter, 0);
    }

    /**
     * Forgets the saved play positions, so a reset game starts from its first puzzles.
     */
    public void resetDefaults() {
        // Removals are queued on one editor while getAll() is scanned, and they are applied
        // together at the end.
        SharedPreferences.Editor editor = getPreferences().edit();
        for (String key : getPreferences().getAll().keySet()) {
            if (key.startsWith(PUZZLE)) {
                editor.remove(key);
            }
        }
        // The last position goes too, so the resume card has nothing to show.
        editor.remove(LAST_DIFFICULTY).remove(LAST_PACK).remove(LAST_LEVEL).apply();
    }

    // Flag 1: the tutorial was seen; flag 2: the start tip was shown.
    public boolean getFlag(int flag) {
        return getBoolean(FLAG + flag, false);
    }

    public void setFlag(int flag, boolean value) {
        putBoolean(FLAG + flag, value);
    }

    public int getBoardSize() {
        // GameRegistry's default size applies until a size is stored.
        return getInt(BOARD_SIZE, GameRegistry.getInstance().getDefaultBoardSize());
    }

    public void setBoardSize(int boardSize) {
        putInt(BOARD_SIZE, boardSize);
    }

    public boolean isAdsRemoved() {
        // Not a stored setting: it comes from AppConfig, so nothing in this class changes it.
        return AppConfig.isAdFree();
    }

    public boolean isPremium() {
        // Premium means exactly that ads are removed.
        return isAdsRemoved();
    }
}
