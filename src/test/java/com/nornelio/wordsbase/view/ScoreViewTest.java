package com.nornelio.wordsbase.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScoreViewTest {

    /**
     * The quiz moves to its next round from the listener: a right answer adds two parts of the
     * score, and the listener must hear of them once, after the count, not inside the tap.
     */
    @Test
    public void scoreUpdateReachesListenerOnceAfterTheCount() {
        Context context = RuntimeEnvironment.getApplication();
        ScoreView scoreView = new ScoreView(context);
        scoreView.setTotal(new TextView(context));
        scoreView.setTotal(0);
        final List<Long> updates = new ArrayList<>();
        scoreView.setOnScoreUpdatedListener(new ScoreView.OnScoreUpdatedListener() {
            @Override
            public void onScoreUpdated(long total) {
                updates.add(total);
            }
        });

        scoreView.addPoints(1000, 1, 0, 1);
        scoreView.refresh(false);
        scoreView.addPoints(-50, 1, 0, 2);
        scoreView.refresh(false);

        // The two refresh calls alone must not reach the listener, and the view stays enabled
        // until the count ends.
        assertTrue(updates.isEmpty());
        assertTrue(scoreView.isEnabled());

        // Five seconds of main-looper time lets the count run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // A single call carrying 1000 - 50 = 950, not one call for each addPoints.
        assertEquals(Collections.singletonList(950L), updates);
        assertEquals(950L, scoreView.getValue());
        assertFalse(scoreView.isEnabled());
    }
}
