package com.nornelio.wordsbase.grid;

import com.nornelio.flags.R;

/**
 * Play Games achievement and leaderboard ids (string resources) by the codes the games report.
 * This build holds the flags quiz's codes, 2101 to 2128; any other code has no id (0).
 */
public class AchievementIds {

    /**
     * The code that maps to FLAGS_QUIZ[0]; each later entry takes the next code.
     */
    private static final int FLAGS_QUIZ_FIRST = 2101;

    /**
     * In code order: play, perfect game for flags then maps in each region (World, Africa,
     * America, Asia, Europe, Oceania), the three count achievements, then the flags and the maps
     * leaderboard of each region.
     */
    private static final int[] FLAGS_QUIZ = {
            R.string.fqAchievementPlay,
            R.string.fqAchievementPerfectFlagsWorld,
            R.string.fqAchievementPerfectFlagsAfrica,
            R.string.fqAchievementPerfectFlagsAmerica,
            R.string.fqAchievementPerfectFlagsAsia,
            R.string.fqAchievementPerfectFlagsEurope,
            R.string.fqAchievementPerfectFlagsOceania,
            R.string.fqAchievementPerfectMapsWorld,
            R.string.fqAchievementPerfectMapsAfrica,
            R.string.fqAchievementPerfectMapsAmerica,
            R.string.fqAchievementPerfectMapsAsia,
            R.string.fqAchievementPerfectMapsEurope,
            R.string.fqAchievementPerfectMapsOceania,
            R.string.fqAchievementCount100,
            R.string.fqAchievementCount500,
            R.string.fqAchievementCount1000,
            R.string.fqLeaderboardFlagsWorld,
            R.string.fqLeaderboardFlagsAfrica,
            R.string.fqLeaderboardFlagsAmerica,
            R.string.fqLeaderboardFlagsAsia,
            R.string.fqLeaderboardFlagsEurope,
            R.string.fqLeaderboardFlagsOceania,
            R.string.fqLeaderboardMapsWorld,
            R.string.fqLeaderboardMapsAfrica,
            R.string.fqLeaderboardMapsAmerica,
            R.string.fqLeaderboardMapsAsia,
            R.string.fqLeaderboardMapsEurope,
            R.string.fqLeaderboardMapsOceania,
    };

    /**
     * Codes map by position, so inserting or removing an entry shifts every later code. For
     * example, 2101 gives index 0 (play) and 2128 gives index 27 (maps leaderboard for Oceania),
     * while 2100 and 2129 fall outside and give 0.
     */
    public static int getId(int code) {
        int index = code - FLAGS_QUIZ_FIRST;
        return (index >= 0 && index < FLAGS_QUIZ.length) ? FLAGS_QUIZ[index] : 0;
    }
}
