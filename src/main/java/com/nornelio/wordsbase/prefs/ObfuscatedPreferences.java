package com.nornelio.wordsbase.prefs;

/**
 * Names the two shared preference files of the obfuscated store, which the backup agent saves.
 */
public class ObfuscatedPreferences {

    /**
     * Made when the class loads, so getInstance() never returns null.
     */
    private volatile static ObfuscatedPreferences instance = new ObfuscatedPreferences();

    public static ObfuscatedPreferences getInstance() {
        return instance;
    }

    private ObfuscatedPreferences() {
    }

    /**
     * The stored values live under these names; renaming a file leaves what was saved under the
     * old name unread.
     */
    public String getGpgName() {
        return "obfuscated_gpg";
    }

    public String getNgpgName() {
        return "obfuscated_ngpg";
    }
}
