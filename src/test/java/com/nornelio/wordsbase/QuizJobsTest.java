/*
 * Plays the flags quiz through the activity the base test class starts: the mode cards, the region
 * lists, ten rounds of answers, the end-of-game screen and the game menu. Answers are found by
 * reading QuizController's currentQuestion through reflection and matching its label against the
 * four answer buttons, so a round can be answered right or wrong on purpose. Since the round
 * subtitle is set from a clock thread in real time, untilSubtitle polls with sleeps before
 * checking it. barShows checks that a toolbar text fits its view, stays within 1080 px and keeps a
 * contrast of at least 4.5:1; ReportingActivity logs each achievement, score and sign-in check in
 * call order before passing it on.
 */
package com.nornelio.wordsbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;

import com.nornelio.wordsbase.ads.ActivityViews;
import com.nornelio.wordsbase.prefs.Preferences;
import com.nornelio.wordsbase.view.ScoreView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The flags quiz's own jobs, reached from the main menu: the mode and region choice, the quiz, its
 * reports to ActivityMain at the end of a game and the game menu.
 */
public class QuizJobsTest extends AppTest {

    /** ActivityMain as the app runs it, noting the quiz's reports and the sign-in state they meet. */
    public static class ReportingActivity extends ActivityMain {
        /**
         * Filled in call order; the game-end case clears it just before the last answer, so only
         * end-of-game reports remain.
         */
        final List<String> reports = new ArrayList<>();

        @Override
        public void unlockAchievement(int id) {
            // Resource entry names make the log readable, and the super call keeps ActivityMain's
            // own handling.
            reports.add("unlock " + getResources().getResourceEntryName(id));
            super.unlockAchievement(id);
        }

        @Override
        public void incrementAchievement(int id, int steps) {
            reports.add("increment " + getResources().getResourceEntryName(id) + " " + steps);
            super.incrementAchievement(id, steps);
        }

        @Override
        public void submitScore(int id, long score) {
            reports.add("submit " + getResources().getResourceEntryName(id) + " " + score);
            super.submitScore(id, score);
        }

        @Override
        public boolean isConnected() {
            // The expected list in the game-end case has each report followed by one of these
            // checks, so each check is logged in the order it is made.
            boolean connected = super.isConnected();
            reports.add(connected ? "connected" : "signed out");
            return connected;
        }
    }

    private Toolbar toolbar() {
        return ActivityViews.getInstance().getToolbar();
    }

    private void back() {
        // Both key down and key up are sent, as a hardware back key would send them, then the case
        // waits before the next lookup.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        wait(100);
    }

    private List<Button> answers() {
        // answerButton2 to answerButton5 in this order; wrongAnswer relies on the order.
        return Arrays.asList((Button) view(ViewIds.answerButton2), (Button) view(ViewIds.answerButton3),
                (Button) view(ViewIds.answerButton4), (Button) view(ViewIds.answerButton5));
    }

    /** The button that shows the answer to the question QuizController holds. */
    private Button rightAnswer() throws Exception {
        Field question = QuizController.class.getDeclaredField("currentQuestion");
        question.setAccessible(true);
        // currentQuestion is private, so it is read by reflection from the LevelFragment's
        // imageGuessView, and the screen in view must be that fragment or the cast fails.
        String label = ((QuizController.QuizOption) question.get(((LevelFragment) screen()).imageGuessView)).getLabel();
        for (Button button : answers()) {
            if (button.getText().toString().equals(label)) return button;
        }
        throw new AssertionError("no answer shows " + label);
    }

    private Button wrongAnswer() throws Exception {
        Button right = rightAnswer();
        // Takes the first button, or the second when the first is right, so the pick always
        // differs from the right answer.
        return answers().get(answers().indexOf(right) == 0 ? 1 : 0);
    }

    /** The toolbar's round line comes from the game screen's clock thread, which runs in real time. */
    private void untilSubtitle(String subtitle) throws InterruptedException {
        // Up to 200 tries of 50 ms, about 10 s in all, each followed by idle(); the final assert
        // then reports the last subtitle seen.
        for (int i = 0; i < 200 && !subtitle.equals(String.valueOf(toolbar().getSubtitle())); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(subtitle, String.valueOf(toolbar().getSubtitle()));
    }

    /** The toolbar's own view of a title or subtitle: wide enough for its text, inside the screen, readable on the bar. */
    private void barShows(CharSequence text) {
        for (int i = 0; i < toolbar().getChildCount(); i++) {
            if (toolbar().getChildAt(i) instanceof TextView && text.equals(((TextView) toolbar().getChildAt(i)).getText())) {
                TextView shown = (TextView) toolbar().getChildAt(i);
                // The width less both paddings must hold the measured text, so a clipped title
                // fails.
                assertTrue(text + " squeezed", shown.getWidth() - shown.getTotalPaddingLeft() - shown.getTotalPaddingRight()
                        >= shown.getPaint().measureText(text.toString()));
                assertTrue(text + " off screen", shown.getLeft() >= 0 && shown.getRight() <= 1080);
                // The toolbar background must be a ColorDrawable or the cast fails; 4.5:1 is the
                // common minimum contrast for normal text.
                assertTrue(text + " unreadable", ColorUtils.calculateContrast(shown.getCurrentTextColor(),
                        ((ColorDrawable) toolbar().getBackground()).getColor()) >= 4.5);
                return;
            }
        }
        throw new AssertionError("the toolbar has no view for " + text);
    }

    private void selectMenuItem(int id) {
        // Checking visibility first stops a click on a hidden item from passing unnoticed.
        assertTrue(toolbar().getMenu().findItem(id).isVisible());
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    @Test
    public void modeCardsOpenTheRegionListOfTheirMode() {
        start();
        tap(ViewIds.playCard);
        assertEquals(Arrays.asList("FLAGS", "MAPS"), texts(screen().getView()));
        tap(ViewIds.easyCard);
        assertTrue(screen() instanceof SelectPackFragment);
        // The easy card opens the flags list and the medium card the maps list, as the subtitles
        // show.
        assertEquals("English - Flags", String.valueOf(toolbar().getSubtitle()));
        back();
        tap(ViewIds.mediumCard);
        assertTrue(screen() instanceof SelectPackFragment);
        assertEquals("English - Maps", String.valueOf(toolbar().getSubtitle()));
    }

    @Test
    public void eachModeListsTheSixRegionsAndARegionOpensItsQuiz() throws Exception {
        // Each region gives two texts in its row, the pack label then the name, so six regions
        // give twelve texts.
        List<String> rows = Arrays.asList("Pack WORLD", "WORLD", "Pack Africa", "Africa", "Pack America", "America",
                "Pack Asia", "Asia", "Pack Europe", "Europe", "Pack Oceania", "Oceania");
        start();
        tap(ViewIds.playCard);
        tap(ViewIds.easyCard);
        assertEquals(rows, texts(view(ViewIds.recyclerView)));
        back();
        tap(ViewIds.mediumCard);
        assertEquals(rows, texts(view(ViewIds.recyclerView)));
        // Row 5 is Oceania, which becomes the toolbar title once the tutorial is closed.
        tapRow(ViewIds.recyclerView, 5);
        tap(ViewIds.tutorialClose);
        untilSubtitle("Round 1 of 10");
        assertEquals("Oceania", String.valueOf(toolbar().getTitle()));
        barShows("Oceania");
        barShows("Round 1 of 10");
    }

    @Test
    public void quizPlaysTenRoundsThenTheNextGameAndGoesBackHome() throws Exception {
        start();
        openQuiz(ViewIds.easyCard, 0);
        tap(ViewIds.tutorialClose);
        ScoreView score = (ScoreView) view(ViewIds.scoreView);

        Button wrong = wrongAnswer();
        tap(wrong);
        assertFalse(wrong.isEnabled());
        Button right = rightAnswer();
        assertTrue(right.isEnabled());
        // timeLeft is read just before the right tap because the time part of the score depends on
        // it.
        int timeLeft = ((LevelFragment) screen()).imageGuessView.getTimeLeft();
        tap(right);
        // Scored, but the round moves on only once ScoreView has counted the points up.
        for (Button answer : answers()) {
            assertFalse(answer.isEnabled());
        }
        wait(1000);
        // 1000 for the round less 250 for the miss, and the time part: the ticks left less 250.
        assertEquals(500 + timeLeft, score.getValue());
        // Once the points are counted the buttons are enabled again, including the one missed.
        assertTrue(wrong.isEnabled());
        untilSubtitle("Round 2 of 10");

        Set<String> asked = new HashSet<>();
        for (int round = 2; round <= 10; round++) {
            assertFalse(view(ViewIds.next).isShown());
            assertEquals(4, new HashSet<>(texts(view(ViewIds.tilesLayout))).size());
            // No right answer repeats among rounds 2 to 10, and each round shows four distinct
            // answers.
            assertTrue(asked.add(rightAnswer().getText().toString()));
            tap(rightAnswer());
            wait(1000);
        }
        assertFalse(view(ViewIds.tilesLayout).isShown());
        assertEquals(Collections.singletonList("NEW GAME"), texts(view(ViewIds.next)));
        assertEquals(score.getValue() + " points", String.valueOf(toolbar().getSubtitle()));
        barShows(score.getValue() + " points");

        // NEW GAME resets the score to 0 and restarts at round 1 with four tiles.
        tap(ViewIds.next);
        assertEquals(4, texts(view(ViewIds.tilesLayout)).size());
        assertEquals(0, score.getValue());
        untilSubtitle("Round 1 of 10");

        // One back leaves the quiz for the region list; two more reach the main menu.
        back();
        assertTrue(screen() instanceof SelectPackFragment);
        back();
        back();
        assertTrue(screen() instanceof MainMenuFragment);
        // The flags quiz stores no position to resume.
        assertFalse(view(ViewIds.resumeCard).isShown());
    }

    @Test
    public void gameEndReportsToActivityMainWhichSubmitsNothingSignedOut() throws Exception {
        // Built directly instead of through start(), so the activity is the reporting subclass.
        activity = Robolectric.buildActivity(ReportingActivity.class).setup().get();
        idle();
        openQuiz(ViewIds.mediumCard, 5);
        tap(ViewIds.tutorialClose);
        // One miss in round 1, then right answers for rounds 1 to 9; the tenth right answer comes
        // after the log is cleared.
        tap(wrongAnswer());
        for (int round = 1; round < 10; round++) {
            tap(rightAnswer());
            wait(1000);
        }
        List<String> reports = ((ReportingActivity) activity).reports;
        reports.clear();
        tap(rightAnswer());
        wait(1000);
        // Nine rounds answered at the first try; the score goes to the maps leaderboard of Oceania.
        assertEquals(Arrays.asList("unlock fqAchievementPlay", "signed out",
                "increment fqAchievementCount100 9", "signed out",
                "increment fqAchievementCount500 9", "signed out",
                "increment fqAchievementCount1000 9", "signed out",
                "submit fqLeaderboardMapsOceania " + ((ScoreView) view(ViewIds.scoreView)).getValue(), "signed out"),
                reports);
    }

    @Test
    public void gameMenuShowsTheTutorialAndSwitchesTheTheme() throws Exception {
        start();
        openQuiz(ViewIds.easyCard, 0);
        // The first game opens on the tutorial; the game menu waits until it is closed.
        assertEquals(Arrays.asList("How to play", activity.getString(StringRes.flagsTutorialText)),
                texts(view(ViewIds.tutorial)));
        // findItem gives null while the tutorial is open, since the item is not yet in the menu.
        assertEquals(null, toolbar().getMenu().findItem(ViewIds.tutorial));
        tap(ViewIds.tutorialClose);
        assertFalse(view(ViewIds.tutorial).isShown());
        selectMenuItem(ViewIds.tutorial);
        assertTrue(view(ViewIds.tutorial).isShown());
        tap(ViewIds.tutorialClose);

        // The theme item turns night mode on and the toolbar takes the night colour, and the round
        // subtitle must stay readable on it.
        selectMenuItem(ViewIds.theme);
        assertTrue(Preferences.getInstance().isNightMode());
        assertEquals(activity.getColor(ColorRes.toolbarNight), ((ColorDrawable) toolbar().getBackground()).getColor());
        untilSubtitle("Round 1 of 10");
        barShows("Round 1 of 10");
        // A second switch returns to day mode and the primary colour.
        selectMenuItem(ViewIds.theme);
        assertFalse(Preferences.getInstance().isNightMode());
        assertEquals(activity.getColor(ColorRes.primary), ((ColorDrawable) toolbar().getBackground()).getColor());
    }
}
