package com.nornelio.wordsbase;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program as its host does (ActivityMain under Robolectric) and drives it as a user
 * would: taps on views, rows and menu items, reading back what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ActivityController<ActivityMain> controller;
    protected ActivityMain activity;

    /** The lists and the rounds load on AsyncTasks: each runs in turn, as the looper brings it. */
    @Before
    public void runTasksInTurn() {
        // Background work runs at once on the thread that starts the task, and results still come
        // through the main looper, where idle() delivers them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    protected ActivityMain start() {
        // setup() takes the activity through create, start and resume until it is visible.
        controller = Robolectric.buildActivity(ActivityMain.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Runs what is due on the main looper, then lays the screen out as a 1080x1920 display would. */
    protected void idle() {
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // Exact sizes give every view real bounds, which tap() checks.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // A second pass runs whatever the layout posted.
        ShadowLooper.idleMainLooper();
    }

    /** Lets the given time pass on the main looper (timers, delayed posts). */
    protected void wait(int ms) {
        // The clock moves on by ms, running each post that falls due on the way.
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
        idle();
    }

    protected View view(int id) {
        View v = activity.findViewById(id);
        // The failure message names the id's resource entry.
        assertNotNull(activity.getResources().getResourceEntryName(id), v);
        return v;
    }

    protected void tap(int id) {
        tap(view(id));
    }

    protected void tap(View v) {
        // A view is refused when it is hidden, has no size or is disabled, as a user could not tap
        // it; a ScoreView counts as disabled while it counts.
        assertTrue("not shown: " + v, v.isShown());
        assertTrue("no room: " + v, v.getWidth() > 0 && v.getHeight() > 0);
        assertTrue("not enabled: " + v, v.isEnabled());
        v.performClick();
        idle();
    }

    /** Taps row n of the screen's list. */
    protected void tapRow(int listId, int n) {
        RecyclerView list = (RecyclerView) view(listId);
        // The holder is null, and this throws, when row n is not laid out.
        tap(list.findViewHolderForAdapterPosition(n).itemView);
    }

    /** The screen in the fragment container. */
    protected Fragment screen() {
        // Null when no screen was added under the tag "fragment".
        return activity.getSupportFragmentManager().findFragmentByTag("fragment");
    }

    /** The texts shown under a view, in screen order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not visible is skipped along with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Main menu -> Play -> the mode's card (flags or maps) -> region row: the quiz. */
    protected void openQuiz(int modeCard, int region) {
        tap(ViewIds.playCard);
        tap(modeCard);
        tapRow(ViewIds.recyclerView, region);
    }
}
