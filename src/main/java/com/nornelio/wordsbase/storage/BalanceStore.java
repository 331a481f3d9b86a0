package com.nornelio.wordsbase.storage;

import android.content.Context;

import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.prefs.ObfuscatedPreferences;

/**
 * Keeps the credit balance in a backed-up file of the obfuscated store.
 */
public class BalanceStore {

    private volatile static BalanceStore instance = new BalanceStore();

    private static final String BALANCE = "balance";

    public static BalanceStore getInstance() {
        return instance;
    }

    private BalanceStore() {
    }

    // An empty string while no balance was stored.
    public String getBalance() {
        // Kept as text in the ngpg file, so callers must parse it.
        return GameRegistry.getInstance().getContext().getSharedPreferences(ObfuscatedPreferences.getInstance().getNgpgName(), Context.MODE_PRIVATE)
                .getString(BALANCE, "");
    }

    public void setBalance(int balance) {
        GameRegistry.getInstance().getContext().getSharedPreferences(ObfuscatedPreferences.getInstance().getNgpgName(), Context.MODE_PRIVATE)
                .edit().putString(BALANCE, String.valueOf(balance)).apply();
    }
}
