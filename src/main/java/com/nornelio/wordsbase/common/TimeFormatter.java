package com.nornelio.wordsbase.common;

import java.util.Locale;

/**
 * Formats a play time in milliseconds as the lists show it, e.g. "00s", "02m 05s", "1h 02m 05s".
 */
public class TimeFormatter {

    public static String format(long millis) {
        // Milliseconds below a second are dropped, e.g. 3725000 gives "1h 02m 05s".
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        // Minutes wrap at 60 because hours take the rest; hours never wrap into days.
        long minutes = (seconds / 60) % 60;
        seconds = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.ENGLISH, "%dh %02dm %02ds", hours, minutes, seconds);
        }
        if (minutes > 0) {
            return String.format(Locale.ENGLISH, "%02dm %02ds", minutes, seconds);
        }
        return String.format(Locale.ENGLISH, "%02ds", seconds);
    }
}
