/*
 * Exercises GameData's static result store on the Robolectric database: a saved row survives a
 * closed connection, per-pack sums add up, and resetAll deletes everything. setUp gives
 * GameRegistry the application context before any GameData call. Each test closes GameData at its
 * end so the next one opens it afresh.
 */
package com.nornelio.wordsbase.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import com.nornelio.wordsbase.games.GameRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        GameRegistry.getInstance().setContext(context);
    }

    @Test
    public void savedResultSurvivesANewInstance() {
        GameData.saveResult(context, 1, 2, 3, 45000L, 9, 100, "abc");
        // Closing before the query makes GameData reopen the database, so the values come from
        // storage.
        GameData.close();
        // The same first three numbers used when saving find the row again.
        Cursor cursor = GameData.queryResult(context, 1, 2, 3);
        cursor.moveToFirst();
        assertEquals(45000L, cursor.getLong(cursor.getColumnIndexOrThrow("time")));
        assertEquals(100, cursor.getInt(cursor.getColumnIndexOrThrow("completion")));
        assertEquals("abc", cursor.getString(cursor.getColumnIndexOrThrow("progress")));
        cursor.close();
        GameData.close();
    }

    @Test
    public void sumsAddTheLevelsOfAPack() {
        GameData.saveResult(context, 1, 0, 0, 1000L, 0, 100, "");
        GameData.saveResult(context, 1, 0, 1, 2000L, 0, 50, "");
        GameData.saveResult(context, 1, 1, 0, 4000L, 0, 100, "");
        // Pack (1, 0) holds two levels: completions 100 + 50 = 150 and times 1000 + 2000 = 3000.
        // The row saved under (1, 1) is not counted.
        assertEquals(150, GameData.getCompletionSum(context, 1, 0));
        assertEquals(3000L, GameData.getTimeSum(context, 1, 0));
        // Here getScore is 1, with one of the pack's two levels at completion 100.
        assertEquals(1, GameData.getScore(context, 1, 0));
        GameData.close();
    }

    @Test
    public void resetAllDeletesEveryResult() {
        GameData.saveResult(context, 1, 2, 3, 45000L, 9, 100, "abc");
        // resetAll takes no context, so it relies on the database GameData already has open.
        GameData.resetAll();
        Cursor cursor = GameData.queryResult(context, 1, 2, 3);
        assertEquals(0, cursor.getCount());
        cursor.close();
        GameData.close();
    }
}
