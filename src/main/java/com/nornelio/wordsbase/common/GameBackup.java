/*
 * Backup agent that registers one database file and three shared-preferences files under fixed
 * keys, so the platform backup service saves and restores them together. The preference file names
 * come from the two preference singletons, so those must be usable when the agent is created.
 */
package com.nornelio.wordsbase.common;

import android.app.backup.BackupAgentHelper;
import android.app.backup.FileBackupHelper;
import android.app.backup.SharedPreferencesBackupHelper;

import com.nornelio.wordsbase.prefs.ObfuscatedPreferences;
import com.nornelio.wordsbase.prefs.Preferences;

/**
 * Gets data that will be backed up and restored.
 */
public class GameBackup extends BackupAgentHelper {
    @Override
    public void onCreate() {  
        // FileBackupHelper paths are relative to the files directory, so "../databases/" reaches
        // the app's databases folder.
        addHelper("history",      new FileBackupHelper(this, "../databases/database.db"));
	addHelper("preferences",  new SharedPreferencesBackupHelper(this, Preferences.getInstance().getPreferencesName()));
	addHelper("obfuscatedgpg",new SharedPreferencesBackupHelper(this, ObfuscatedPreferences.getInstance().getGpgName()));
	addHelper("obfuscatedngpg",new SharedPreferencesBackupHelper(this, ObfuscatedPreferences.getInstance().getNgpgName()));
    }
}
