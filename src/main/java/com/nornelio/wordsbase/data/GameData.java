/*
 * Keeps one result row per difficulty, pack and level in a SQLite table, reached through one
 * lazily opened shared helper. saveResult writes rows, queryResult reads one back, and the
 * aggregate queries sum or count a pack's rows. close drops the helper so the next call reopens
 * the database, which resetAll relies on.
 */
package com.nornelio.wordsbase.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nornelio.wordsbase.games.GameRegistry;

/**
 * The game database (databases/database.db): one row of results per difficulty, pack and level.
 */
public class GameData {

    private static final String DATABASE_NAME = "database.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "results";
    /**
     * Placeholders are bound in order: difficulty, then pack, and for WHERE_LEVEL also level.
     */
    private static final String WHERE_PACK = "difficulty = ? AND pack = ?";
    private static final String WHERE_LEVEL = "difficulty = ? AND pack = ? AND level = ?";

    /**
     * Created on first open and cleared by close, both under the class lock.
     */
    private static Helper helper = null;

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The primary key makes a second save of the same level collide, which saveResult
            // turns into a replace.
            db.execSQL("CREATE TABLE " + TABLE + " (difficulty INTEGER, pack INTEGER, level INTEGER, time INTEGER, moves INTEGER, "
                    + "completion INTEGER, progress TEXT, PRIMARY KEY (difficulty, pack, level))");
        }

        /**
         * Empty, so raising DATABASE_VERSION keeps the existing table unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static synchronized SQLiteDatabase open(Context context) {
        if (helper == null) {
            // The application context is kept rather than the caller's, so the static helper does
            // not hold on to an activity.
            helper = new Helper(context.getApplicationContext());
        }
        return helper.getWritableDatabase();
    }

    /**
     * Stores a level's result, replacing the one saved before.
     */
    public static void saveResult(Context context, int difficulty, int pack, int level, long time, int moves, int completion, String progress) {
        ContentValues values = new ContentValues();
        values.put("difficulty", difficulty);
        values.put("pack", pack);
        values.put("level", level);
        values.put("time", time);
        values.put("moves", moves);
        values.put("completion", completion);
        values.put("progress", progress);
        // CONFLICT_REPLACE removes the earlier row for this level and inserts this one, so a
        // replay overwrites time, moves and progress.
        open(context).insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * A cursor over the level's row (time, completion, progress), empty if it was never saved.
     */
    public static Cursor queryResult(Context context, int difficulty, int pack, int level) {
        // The caller owns the returned cursor and must close it.
        return open(context).query(TABLE, null, WHERE_LEVEL,
                new String[]{String.valueOf(difficulty), String.valueOf(pack), String.valueOf(level)}, null, null, null);
    }

    private static long aggregate(Context context, String select, String where, int difficulty, int pack) {
        Cursor cursor = open(context).rawQuery("SELECT " + select + " FROM " + TABLE + " WHERE " + where,
                new String[]{String.valueOf(difficulty), String.valueOf(pack)});
        try {
            // Reads the single aggregate column; the finally block closes the cursor even when the
            // read throws.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public static int getCompletionSum(Context context, int difficulty, int pack) {
        // Narrowed to int; e.g. three rows at 100, 50 and 0 give 150.
        return (int) aggregate(context, "SUM(completion)", WHERE_PACK, difficulty, pack);
    }

    public static long getTimeSum(Context context, int difficulty, int pack) {
        return aggregate(context, "SUM(time)", WHERE_PACK, difficulty, pack);
    }

    /**
     * The number of levels of the pack solved to 100%.
     */
    public static int getScore(Context context, int difficulty, int pack) {
        // E.g. completions of 100, 100 and 40 give a score of 2.
        return (int) aggregate(context, "COUNT(*)", WHERE_PACK + " AND completion >= 100", difficulty, pack);
    }

    public static synchronized void close() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    /**
     * Deletes every saved result.
     */
    public static void resetAll() {
        open(GameRegistry.getInstance().getContext()).delete(TABLE, null, null);
        // Closing after the delete makes the next call reopen through a new helper.
        close();
    }
}
