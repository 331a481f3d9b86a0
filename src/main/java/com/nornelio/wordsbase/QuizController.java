/*
 * Runs a ten-round, four-choice picture quiz and reports its results to score, leaderboard and
 * achievement services. setup() stores the views, resources and shared Random, and must run before
 * start(), because every other method uses those references. start() resets the counters,
 * registers the click and score listeners, and calls advanceRound(), which deals a question into
 * bindOptions(). A correct click in onAnswer() adds points to the ScoreView, and the ScoreView's
 * update callback then calls advanceRound() again. The host calls tick() repeatedly to run down
 * the per-round time budget and refresh the toolbar; after the last round, advanceRound() shows
 * the result card and submits scores.
 */
package com.nornelio.wordsbase;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.nornelio.wordsbase.ads.ActivityViews;
import com.nornelio.wordsbase.ads.AdManager3;
import com.nornelio.wordsbase.ads.Analytics;
import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.common.BaseFragment.PurchaseCallback;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.grid.AchievementIds;
import com.nornelio.wordsbase.grid.Board;
import com.nornelio.wordsbase.grid.Difficulty;
import com.nornelio.wordsbase.prefs.Preferences;
import com.nornelio.wordsbase.view.ScoreView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * One instance keeps a game's state across rounds; bestScore and bonusScore are not reset by
 * start(), so they carry over between games on the same instance.
 */
public class QuizController {

    /**
     * Supplied by setup(); it stays null until then, so advanceRound() cannot be reached before
     * setup() has run.
     */
    private Random random = null;

    /**
     * Set externally through setBonus() and only read by getFinalScore(), as one of the candidates
     * for the reported score.
     */
    private long bonusScore = 0;
    /**
     * Highest end-of-game ScoreView total seen by this instance; it is updated only when a game
     * ends and is the value sent to leaderboards.
     */
    private long bestScore = 0L;

    /**
     * Per-round time budget: set to 250 at each new round, lowered by tick(), and clamped at 0, so
     * it ranges from 0 to 250.
     */
    private int timeLeft = 0;

    private Resources resources = null;

    /**
     * Set when the last round ends; it stops tick() from overwriting the toolbar subtitle that
     * holds the final score.
     */
    private boolean gameOver = false;
    /**
     * True from a correct click until the ScoreView's next update callback, which uses it to
     * decide whether to advance; it also freezes the timer in tick().
     */
    private boolean answered = false;
    /**
     * Set through setPaused(); while true, tick() does not count down. advanceRound() clears it at
     * each new round.
     */
    private boolean paused = false;

    /**
     * Together with category, selects which leaderboard and perfect-game achievement the flag/map
     * game (id 26) reports to at game end.
     */
    private int gameMode = 0;
    private int category = 0;

    /**
     * Passed to Board.getName() to pick the displayed language of answers.
     */
    private int languageIndex = 0;

    private Toolbar toolbar = null;

    /**
     * Shared view from ActivityViews; while it is visible, tick() stops the countdown.
     */
    private TextView messageView = null;
    private CardView resultCard = null;
    private LinearLayout playPanel = null;

    private ImageView flagImage = null;

    private Button
            nextButton = null,
            option1Button = null,
            option2Button = null,
            option3Button = null,
            option4Button = null;

    private TextView scoreLabel = null;
    private ScoreView scoreView = null;
    private ProgressBar progressBar = null;
    /**
     * May be null, in which case game-end reporting to leaderboards and achievements is skipped
     * entirely.
     */
    private PurchaseCallback achievements = null;

    /**
     * words is the full pool given to start(); remainingWords holds the words not yet used as a
     * question in the current game and is rebuilt from words at start and at game end.
     */
    private ArrayList<Board>
            words = null,
            remainingWords = null;

    /**
     * The question (its label is the correct answer) and three distractors for the current round,
     * rebuilt by advanceRound().
     */
    private QuizOption
            currentQuestion = null,
            choiceOne = null,
            choiceTwo = null,
            choiceThree = null;

    /**
     * roundNumber counts from 1 to totalRounds; correctOption is the 1-based button slot holding
     * the right answer; wrongInRound and perfectRounds drive scoring and achievements;
     * sessionCount is only reset here.
     */
    private int
            roundNumber = 1,
            totalRounds = 10,
            correctOption = 0,
            sessionCount = 0,
            wrongInRound = 0,
            totalWrong = 0,
            perfectRounds = 0;

    private String title = "";

    /**
     * Does not wire any views; setup() must be called before start().
     */
    public QuizController(Context context) {
        resetState(context);
    }

    /**
     * Handles a click on option button which (1 to 4). A correct pick scores and locks the round,
     * while a wrong pick only disables that button, so the player may keep guessing until the
     * right one is found.
     */
    private void onAnswer(int which) {

        if (correctOption == which) {

            // Must be set before addScore(), because the ScoreView update that follows checks this
            // flag to call advanceRound().
            answered = true;

            // Accuracy points shrink by 250 per wrong try: 0 wrong gives 1000, 1 wrong gives 750,
            // and 3 wrong (the last remaining button) gives 250.
            addScore((4 - wrongInRound) * 250);
            // Time penalty: timeLeft starts at 250 and only falls, so this adds 0 down to -250;
            // for example, after 100 counted ticks, timeLeft is 150 and the player loses 100.
            addScore(timeLeft - 250);

            markCorrectButton(which);

            // A round counts as perfect only if the first click was correct; ten such rounds
            // unlock the perfect-game achievements.
            if (wrongInRound == 0) perfectRounds++;

            // All buttons are disabled so no further clicks can score twice before the ScoreView
            // callback moves to the next round.
            nextButton.setEnabled(false);
            option1Button.setEnabled(false);
            option2Button.setEnabled(false);
            option3Button.setEnabled(false);
            option4Button.setEnabled(false);

        } else {

            // wrongInRound lowers this round's accuracy points; totalWrong keeps a running count
            // for the whole game.
            wrongInRound++;
            totalWrong++;

            markWrongButton(which);
        }
    }

    /**
     * Colours the chosen slot (1 to 4) as correct and disables it; any other value changes
     * nothing.
     */
    private void markCorrectButton(int which) {

        switch (which) {

            case 1:

                option1Button.setEnabled(false);
                option1Button.setBackgroundColor(resources.getColor(ColorRes.correctAnswer));
                option1Button.setTextColor(resources.getColor(ColorRes.answerText));

                break;

            case 2:

                option2Button.setEnabled(false);
                option2Button.setBackgroundColor(resources.getColor(ColorRes.correctAnswer));
                option2Button.setTextColor(resources.getColor(ColorRes.answerText));

                break;

            case 3:

                option3Button.setEnabled(false);
                option3Button.setBackgroundColor(resources.getColor(ColorRes.correctAnswer));
                option3Button.setTextColor(resources.getColor(ColorRes.answerText));

                break;

            case 4:

                option4Button.setEnabled(false);
                option4Button.setBackgroundColor(resources.getColor(ColorRes.correctAnswer));
                option4Button.setTextColor(resources.getColor(ColorRes.answerText));

                break;

        }

    }

    /**
     * Same as markCorrectButton() but with the wrong-answer colour, so a disabled red slot shows
     * an excluded choice.
     */
    private void markWrongButton(int which) {

        switch (which) {

            case 1:

                option1Button.setEnabled(false);
                option1Button.setBackgroundColor(resources.getColor(ColorRes.wrongAnswer));
                option1Button.setTextColor(resources.getColor(ColorRes.answerText));

                break;

            case 2:

                option2Button.setEnabled(false);
                option2Button.setBackgroundColor(resources.getColor(ColorRes.wrongAnswer));
                option2Button.setTextColor(resources.getColor(ColorRes.answerText));

                break;

            case 3:

                option3Button.setEnabled(false);
                option3Button.setBackgroundColor(resources.getColor(ColorRes.wrongAnswer));
                option3Button.setTextColor(resources.getColor(ColorRes.answerText));

                break;

            case 4:

                option4Button.setEnabled(false);
                option4Button.setBackgroundColor(resources.getColor(ColorRes.wrongAnswer));
                option4Button.setTextColor(resources.getColor(ColorRes.answerText));

                break;

        }

    }

    /**
     * Only clears gameOver; the view and pool state is set later by setup() and start().
     */
    private void resetState(Context context) {

        gameOver = false;

    }

    /**
     * Either ends the game (when roundNumber has reached totalRounds) or deals the next round.
     * start() calls it once with roundNumber 0, and the ScoreView callback calls it after each
     * correct answer, so round 10 being answered leads here with roundNumber == 10 and ends the
     * game.
     */
    private void advanceRound() {

        // Last round played: show the results and report scores
        if (roundNumber == totalRounds) {

            gameOver = true;

            flagImage.setVisibility(View.GONE);

            nextButton.setVisibility(View.GONE);
            option1Button.setVisibility(View.GONE);
            option2Button.setVisibility(View.GONE);
            option3Button.setVisibility(View.GONE);
            option4Button.setVisibility(View.GONE);
            scoreLabel.setVisibility(View.GONE);
            scoreView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            // With scores hidden in preferences, the subtitle is blanked instead of showing the
            // total.
            if (Preferences.getInstance().isScoreEnabled()) {
                toolbar.setSubtitle(scoreView.getValue() + " " + resources.getText(StringRes.points));
            } else {
                toolbar.setSubtitle("");
            }
            long scoreTotal = scoreView.getValue();
            // The best score is updated before reporting, so leaderboards receive the best across
            // games on this instance, not necessarily this game's total.
            if (bestScore < scoreTotal) bestScore = scoreTotal;

            resultCard.setVisibility(View.VISIBLE);
            playPanel.setVisibility(View.GONE);

            if (achievements != null) {

                // Only game ids 16 and 26 report anything; other ids fall through without
                // submitting.
                switch (GameRegistry.getInstance().getGameId()) {

                    case 16:

                        // For game 16, the leaderboard is chosen by the level of the first word in
                        // the pool, from 1 to 5; other levels submit no leaderboard score but
                        // still reach the achievements below.
                        switch (words.get(0).getLevel()) {
                            case 5:

                                Analytics.getInstance().logLeaderboard("IQ_LEADERBOARD_5", 5L, bestScore);
                                achievements.submitScore(AchievementIds.getId(1710), bestScore);

                                break;

                            case 4:

                                Analytics.getInstance().logLeaderboard("IQ_LEADERBOARD_4", 4L, bestScore);
                                achievements.submitScore(AchievementIds.getId(1709), bestScore);

                                break;

                            case 3:

                                Analytics.getInstance().logLeaderboard("IQ_LEADERBOARD_3", 3L, bestScore);
                                achievements.submitScore(AchievementIds.getId(1708), bestScore);

                                break;

                            case 2:

                                Analytics.getInstance().logLeaderboard("IQ_LEADERBOARD_2", 2L, bestScore);
                                achievements.submitScore(AchievementIds.getId(1707), bestScore);

                                break;

                            case 1:

                                Analytics.getInstance().logLeaderboard("IQ_LEADERBOARD_1", 1L, bestScore);
                                achievements.submitScore(AchievementIds.getId(1706), bestScore);

                                break;

                        }

                        Analytics.getInstance().logAchievement("IQ_ACHIEVEMENT_PLAY_GAME");
                        achievements.unlockAchievement(AchievementIds.getId(1701));

                        // Ten equals totalRounds as set in start(), so this means every round was
                        // answered right on the first click.
                        if (perfectRounds == 10) {

                            Analytics.getInstance().logAchievement("IQ_ACHIEVEMENT_PERFECT_GAME");
                            achievements.unlockAchievement(AchievementIds.getId(1702));

                        }

                        // The three counter achievements are all advanced by the same count of
                        // perfect rounds; with none, they are not touched.
                        if (perfectRounds > 0) {

                            Analytics.getInstance().logAchievement("IQ_ACHIEVEMENT_COUNT_50");
                            achievements.incrementAchievement(AchievementIds.getId(1703), perfectRounds);

                            Analytics.getInstance().logAchievement("IQ_ACHIEVEMENT_COUNT_100");
                            achievements.incrementAchievement(AchievementIds.getId(1704), perfectRounds);

                            Analytics.getInstance().logAchievement("IQ_ACHIEVEMENT_COUNT_200");
                            achievements.incrementAchievement(AchievementIds.getId(1705), perfectRounds);
                        }

                        break;

                    case 26:

                        Analytics.getInstance().logAchievement("FQ_ACHIEVEMENT_PLAY");
                        achievements.unlockAchievement(AchievementIds.getId(2101));

                        if (perfectRounds > 0) {

                            Analytics.getInstance().logAchievement("FQ_ACHIEVEMENT_COUNT_100");
                            achievements.incrementAchievement(AchievementIds.getId(2114), perfectRounds);

                            Analytics.getInstance().logAchievement("FQ_ACHIEVEMENT_COUNT_500");
                            achievements.incrementAchievement(AchievementIds.getId(2115), perfectRounds);

                            Analytics.getInstance().logAchievement("FQ_ACHIEVEMENT_COUNT_1000");
                            achievements.incrementAchievement(AchievementIds.getId(2116), perfectRounds);
                        }

                        // Leaderboard and perfect-game achievement are chosen first by flag or map
                        // mode, then by category 0 to 5; other modes or categories report only the
                        // play and counter achievements above.
                        if (Difficulty.isFlagMode(gameMode)) {

                            switch (category) {

                                case 0:

                                    Analytics.getInstance().logLeaderboard("FQ_LEADERBOARD_FLAGS_WORLD", 0L, bestScore);
                                    achievements.submitScore(AchievementIds.getId(2117), bestScore);

                                    if (perfectRounds == 10) {

                                        Analytics.getInstance().logAchievement("FQ_ACHIEVEMENT_PERFECT_FLAGS_WORLD");
                                        achievements.unlockAchievement(AchievementIds.getId(2102));

                                    }

                                    break;

                                case 1:

                                    Analytics.getInstance().logLeaderboard("FQ_LEADERBOARD_FLAGS_AFRICA", 1L, bestScore);
                                    achievements.submitScore(AchievementIds.getId(2118), bestScore);

                                    if (perfectRounds == 10) {

                                        Analytics.getInstance().logAchievement("FQ_ACHIEVEMENT_PERFECT_FLAGS_AFRICA");
                                        achievements.unlockAchievement(AchievementIds.getId(2103));

                                    }

                                    break;

                                case 2:

                                    Analytics.getInstance().logLeaderboard("FQ_LEADERBOARD_FLAGS_AMERICA", 2L, bestScore);
                                    achievements.submitScore(AchievementIds.getId(2119), bestScore);

                                    if (perfectRounds == 10) {

                                        Analytics.getInstance().logAchievement("FQ_ACHIEVEMENT_PERFECT_FLAGS_AMERICA");
                                        achievements.unlockAchievement(AchievementIds.getId(2104));

                                    }

                                    break;

                                case 3:

                                    Analytics.getInstance().logLeaderboard("FQ_LEADERBOARD_FLAGS_ASIA", 3L, bestScore);
                                    achievements.submitScore(AchievementIds.getId(2120), bestScore);

                                    if (perfectRounds == 10) {

                                        Analytics.getInstance().logAchievement("FQ_ACHIEVEMENT_PERFECT_FLAGS_ASIA");
                                        achievements.unlockAchievement(AchievementIds.getId(2105));

                                    }

                                    break;

                                case 4:

                                    Analytics.getInstance().logLeaderboard("FQ_LEADERBOARD_FLAGS_EUROPE", 4L, bestScore);
                                    achievements.submitScore(AchievementIds.getId(2121), bestScore);

                                    if (perfectRounds == 10) {

                                        Analytics.getInstance().logAchievement("FQ_ACHIEVEMENT_PERFECT_FLAGS_EUROPE");
                                        achievements.unlockAchievement(AchievementIds.getId(2106));

                                    }

                                    break;

                                case 5:

                                    Analytics.getInstance().logLeaderboard("FQ_LEADERBOARD_FLAGS_OCEANIA", 5L, bestScore);
                                    achievements.submitScore(AchievementIds.getId(2122), bestScore);

                                    if (perfectRounds == 10) {

                                        Analytics.getInstance().logAchievement("FQ_ACHIEVEMENT_PERFECT_FLAGS_OCEANIA");
                                        achievements.unlockAchievement(AchievementIds.getId(2107));

                                    }

                                    break;

                            }

                        } else if (Difficulty.isMapMode(gameMode)) {

                            switch (category) {

                                case 0:

                                    Analytics.getInstance().logLeaderboard("FQ_LEADERBOARD_MAPS_WORLD", 0L, bestScore);
                                    achievements.submitScore(AchievementIds.getId(2123), bestScore);

                                    if (perfectRounds == 10) {

                                        Analytics.getInstance().logAchievement("FQ_ACHIEVEMENT_PERFECT_MAPS_WORLD");
                                        achievements.unlockAchievement(AchievementIds.getId(2108));

                                    }

                                    break;

                                case 1:

                                    Analytics.getInstance().logLeaderboard("FQ_LEADERBOARD_MAPS_AFRICA", 1L, bestScore);
                                    achievements.submitScore(AchievementIds.getId(2124), bestScore);

                                    if (perfectRounds == 10) {

                                        Analytics.getInstance().logAchievement("FQ_ACHIEVEMENT_PERFECT_MAPS_AFRICA");
                                        achievements.unlockAchievement(AchievementIds.getId(2109));

                                    }


                                    break;

                                case 2:

                                    Analytics.getInstance().logLeaderboard("FQ_LEADERBOARD_MAPS_AMERICA", 2L, bestScore);
                                    achievements.submitScore(AchievementIds.getId(2125), bestScore);

                                    if (perfectRounds == 10) {

                                        Analytics.getInstance().logAchievement("FQ_ACHIEVEMENT_PERFECT_MAPS_AMERICA");
                                        achievements.unlockAchievement(AchievementIds.getId(2110));

                                    }

                                    break;

                                case 3:

                                    Analytics.getInstance().logLeaderboard("FQ_LEADERBOARD_MAPS_ASIA", 3L, bestScore);
                                    achievements.submitScore(AchievementIds.getId(2126), bestScore);

                                    if (perfectRounds == 10) {

                                        Analytics.getInstance().logAchievement("FQ_ACHIEVEMENT_PERFECT_MAPS_ASIA");
                                        achievements.unlockAchievement(AchievementIds.getId(2111));

                                    }

                                    break;

                                case 4:

                                    Analytics.getInstance().logLeaderboard("FQ_LEADERBOARD_MAPS_EUROPE", 4L, bestScore);
                                    achievements.submitScore(AchievementIds.getId(2127), bestScore);

                                    if (perfectRounds == 10) {

                                        Analytics.getInstance().logAchievement("FQ_ACHIEVEMENT_PERFECT_MAPS_EUROPE");
                                        achievements.unlockAchievement(AchievementIds.getId(2112));

                                    }

                                    break;

                                case 5:

                                    Analytics.getInstance().logLeaderboard("FQ_LEADERBOARD_MAPS_OCEANIA", 5L, bestScore);
                                    achievements.submitScore(AchievementIds.getId(2128), bestScore);

                                    if (perfectRounds == 10) {

                                        Analytics.getInstance().logAchievement("FQ_ACHIEVEMENT_PERFECT_MAPS_OCEANIA");
                                        achievements.unlockAchievement(AchievementIds.getId(2113));

                                    }

                                    break;

                            }
                        }

                        break;
                }

            }

            // Refills the pool so a later advanceRound() call would have words to draw from;
            // start() also rebuilds it.
            remainingWords = new ArrayList<>(words);

            AdManager3.getInstance().onGameFinished();

            return;
        }

        // Picks the button slot, 1 to 4, that will hold the right answer; bindOptions() lays out
        // the distractors around it.
        correctOption = random.nextInt(4) + 1;
        wrongInRound = 0;
        // The 250 here matches the progress bar maximum set in start() and the zero point of the
        // time penalty in onAnswer().
        timeLeft = 250;
        paused = false;

        // Incremented before dealing, so the first round after start() shows as round 1.
        roundNumber++;

        nextButton.setVisibility(View.GONE);

        // Draws happen from a shuffled copy, so distractors can be removed from it without
        // removing them from the game pool; only the question word leaves remainingWords.
        ArrayList<Board> shuffledWords = new ArrayList<>(remainingWords);

        Collections.shuffle(shuffledWords);

        // Throws IllegalArgumentException if the pool is empty. A full ten-round game needs at
        // least 13 words with distinct names, because round 10 draws from 9 fewer words and needs
        // one question plus three other names.
        Board word = shuffledWords.get(random.nextInt(shuffledWords.size()));

        boolean outline = false;
        // Game 16 asks Board.getName() for its outline variant and also gets a white colour filter
        // in bindOptions().
        if (GameRegistry.getInstance().getGameId() == 16) outline = true;

        // The question's label and answer are both the correct name; its image is what
        // bindOptions() shows.
        currentQuestion = new QuizOption(word.getName(languageIndex, outline), word.getName(languageIndex, outline), word.getImageRes(), false);

        // Removing the word from both lists keeps it from being asked again this game and from
        // being drawn as its own distractor.
        shuffledWords.remove(word);
        remainingWords.remove(word);

        // Draw three wrong answers that differ from the correct one and from each other
        word = shuffledWords.get(random.nextInt(shuffledWords.size()));

        // Retries until the name differs from the correct one, which guards against separate words
        // that share a display name; if no such word is left, this loop does not end.
        while (word.getName(languageIndex, outline).equals(currentQuestion.getLabel())) {

            word = shuffledWords.get(random.nextInt(shuffledWords.size()));
        }

        // Distractors carry no label or image and are created unselected, so they get no debug
        // marker in bindOptions().
        choiceOne = new QuizOption("", word.getName(languageIndex, outline), 0, false);

        // Each accepted distractor is removed from the copy before the next draw, so the same word
        // is not offered twice.
        shuffledWords.remove(word);
        word = shuffledWords.get(random.nextInt(shuffledWords.size()));

        while (word.getName(languageIndex, outline).equals(currentQuestion.getLabel()) ||
                word.getName(languageIndex, outline).equals(choiceOne.getAnswer())) {

            word = shuffledWords.get(random.nextInt(shuffledWords.size()));
        }

        choiceTwo = new QuizOption("", word.getName(languageIndex, outline), 0, false);

        shuffledWords.remove(word);
        word = shuffledWords.get(random.nextInt(shuffledWords.size()));

        // Each new distractor must differ by name from the answer and every earlier distractor, so
        // four distinct names appear on the buttons.
        while (word.getName(languageIndex, outline).equals(currentQuestion.getLabel()) ||
                word.getName(languageIndex, outline).equals(choiceOne.getAnswer()) ||
                word.getName(languageIndex, outline).equals(choiceTwo.getAnswer())) {

            word = shuffledWords.get(random.nextInt(shuffledWords.size()));
        }

        choiceThree = new QuizOption("", word.getName(languageIndex, outline), 0, false);

        bindOptions();
    }

    /**
     * Shows the question image, resets every button to enabled with the neutral colours, and
     * writes the answer into slot correctOption with the distractors in the other three.
     */
    private void bindOptions() {

        // getImageRes holds the drawable resource id of the question image, passed in as flagResId.
        flagImage.setImageResource(currentQuestion.getImageRes());

        // Game 16 images are tinted solid white, matching the outline names chosen in
        // advanceRound().
        if (GameRegistry.getInstance().getGameId() == 16) {

            flagImage.setColorFilter(Color.WHITE);

        }

        String correct = "";
        String wrong = "";

        // Optionally mark the answers in the button text
        if (AppConfig.debugMode) {

            correct = "*";
            wrong = "#";

        }

        // Re-enabling is needed because onAnswer() and the mark methods disabled buttons in the
        // previous round.
        nextButton.setEnabled(true);
        option1Button.setEnabled(true);
        option2Button.setEnabled(true);
        option3Button.setEnabled(true);
        option4Button.setEnabled(true);

        option1Button.setBackgroundColor(resources.getColor(ColorRes.answerBackground));
        option2Button.setBackgroundColor(resources.getColor(ColorRes.answerBackground));
        option3Button.setBackgroundColor(resources.getColor(ColorRes.answerBackground));
        option4Button.setBackgroundColor(resources.getColor(ColorRes.answerBackground));

        option1Button.setTextColor(resources.getColor(ColorRes.answerText));
        option2Button.setTextColor(resources.getColor(ColorRes.answerText));
        option3Button.setTextColor(resources.getColor(ColorRes.answerText));
        option4Button.setTextColor(resources.getColor(ColorRes.answerText));

        // Distractor order depends on the slot: for slot 3, choiceTwo goes to button 1, choiceOne
        // to 2 and choiceThree to 4; for slot 4, choiceThree takes button 1.
        switch (correctOption) {

            case 1:

                option1Button.setText(currentQuestion.getLabel() + correct);
                option2Button.setText(choiceOne.getAnswer() + (choiceOne.isSelected() ? wrong : ""));
                option3Button.setText(choiceTwo.getAnswer() + (choiceTwo.isSelected() ? wrong : ""));
                option4Button.setText(choiceThree.getAnswer() + (choiceThree.isSelected() ? wrong : ""));

                break;

            case 2:

                option2Button.setText(currentQuestion.getLabel() + correct);
                option1Button.setText(choiceOne.getAnswer() + (choiceOne.isSelected() ? wrong : ""));
                option3Button.setText(choiceTwo.getAnswer() + (choiceTwo.isSelected() ? wrong : ""));
                option4Button.setText(choiceThree.getAnswer() + (choiceThree.isSelected() ? wrong : ""));

                break;

            case 3:

                option3Button.setText(currentQuestion.getLabel() + correct);
                option2Button.setText(choiceOne.getAnswer() + (choiceOne.isSelected() ? wrong : ""));
                option1Button.setText(choiceTwo.getAnswer() + (choiceTwo.isSelected() ? wrong : ""));
                option4Button.setText(choiceThree.getAnswer() + (choiceThree.isSelected() ? wrong : ""));

                break;

            case 4:

                option4Button.setText(currentQuestion.getLabel() + correct);
                option2Button.setText(choiceOne.getAnswer() + (choiceOne.isSelected() ? wrong : ""));
                option3Button.setText(choiceTwo.getAnswer() + (choiceTwo.isSelected() ? wrong : ""));
                option1Button.setText(choiceThree.getAnswer() + (choiceThree.isSelected() ? wrong : ""));

                break;

        }

    }

    /**
     * Called repeatedly by the host. It lowers timeLeft by one per call only while the round is
     * unanswered, the ScoreView is not enabled, the message view is hidden and play is not paused.
     * It also rewrites the toolbar until the game ends.
     */
    public void tick() {

        // The timer only runs while the question is open and nothing else is shown
        if (!answered) {

            if (!scoreView.isEnabled() &&
                    messageView.getVisibility() != View.VISIBLE && !paused) {

                timeLeft--;

            }

        }

        // Keeps the time penalty from going below -250, however long the player waits.
        if (timeLeft < 0) timeLeft = 0;

        if (!gameOver) {
            toolbar.setTitle(title);
            // The round-progress string is used as a format pattern with round and total, e.g.
            // round 3 of 10.
            toolbar.setSubtitle(String.format("" + resources.getText(StringRes.roundProgress), roundNumber, totalRounds));
        }

    }

    /**
     * Refreshes the ScoreView first, then returns the largest of its current value, the best game
     * total and the external bonus.
     */
    public long getFinalScore() {

        scoreView.refresh(true);

        return Math.max(scoreView.getValue(), Math.max(bestScore, bonusScore));
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    /**
     * Begins a new game over tWords; setup() must have run. nGameMode is not stored here; gameMode
     * comes from setup().
     */
    public void start(ArrayList<Board> tWords, int nGameMode, String nTitle) {

        words = tWords;

        title = nTitle;

        // advanceRound() increments this to 1 before dealing the first question.
        roundNumber = 0;

        sessionCount = 0;
        wrongInRound = 0;
        totalWrong = 0;
        perfectRounds = 0;

        totalRounds = 10;

        scoreView.setTotal(0);
        // Advancing is driven by this callback, not by the click, so a round changes only after
        // the ScoreView reports an update following a correct answer.
        scoreView.setOnScoreUpdatedListener(new ScoreView.OnScoreUpdatedListener() {
            @Override
            public void onScoreUpdated(long total) {

                if (answered) {

                    advanceRound();
                }

                // Cleared after advancing, so a second update from the same answer does not skip a
                // round.
                answered = false;
            }
        });

        // Each button reports its fixed 1-based slot, which onAnswer() compares to correctOption.
        option1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onAnswer(1);
            }
        });

        option2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onAnswer(2);
            }
        });

        option3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onAnswer(3);
            }
        });

        option4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onAnswer(4);
            }
        });

        playPanel.setVisibility(View.VISIBLE);

        flagImage.setVisibility(View.VISIBLE);

        nextButton.setVisibility(View.GONE);

        option1Button.setVisibility(View.VISIBLE);
        option2Button.setVisibility(View.VISIBLE);
        option3Button.setVisibility(View.VISIBLE);
        option4Button.setVisibility(View.VISIBLE);

        messageView.setVisibility(View.GONE);
        resultCard.setVisibility(View.GONE);

        gameOver = false;

        // With scores disabled, the progress bar stays INVISIBLE and keeps its space, while the
        // score label and value are removed from the layout.
        if (Preferences.getInstance().isScoreEnabled()) {
            progressBar.setVisibility(View.VISIBLE);
            scoreLabel.setVisibility(View.VISIBLE);
            scoreView.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            scoreLabel.setVisibility(View.GONE);
            scoreView.setVisibility(View.GONE);
        }

        // The bar's range matches the 250-step round timer.
        progressBar.setMax(250);
        progressBar.setProgress(250);

        // A fresh copy, so removing asked words during play leaves the caller's list and words
        // intact.
        remainingWords = new ArrayList<>(words);

        advanceRound();

    }

    /**
     * Only affects tick(); advanceRound() resets it to false at each new round.
     */
    public void setPaused(boolean nPaused) {
        paused = nPaused;
    }

    public void setBonus(int bonus) {
        bonusScore = bonus;
    }

    /**
     * Stores the views, resources, shared Random, mode and category used by every later call; the
     * toolbar and message view come from ActivityViews rather than parameters. For game 26, it
     * also restyles the score and image area by mode.
     */
    public void setup(
            CardView resultView,
            LinearLayout quizPanel,
            PurchaseCallback refAchiev,
            boolean bReplay,
            Typeface nTypeface,
            int nLangIndex,
            Resources nRes,
            ImageView nFlagImage,
            Button nButtonNext,
            Button nButton1,
            Button nButton2,
            Button nButton3,
            Button nButton4,
            int nCategoryIndex,
            TextView nScoreLabel,
            ScoreView nScoreView,
            ProgressBar nProgressBar,
            Random nSharedRandom,
            int nGameMode

    ) {

        toolbar = ActivityViews.getInstance().getToolbar();
        messageView = ActivityViews.getInstance().getSubtitleText();

        resultCard = resultView;
        playPanel = quizPanel;
        achievements = refAchiev;

        languageIndex = nLangIndex;
        resources = nRes;

        flagImage = nFlagImage;
        nextButton = nButtonNext;

        option1Button = nButton1;
        option2Button = nButton2;
        option3Button = nButton3;
        option4Button = nButton4;

        scoreLabel = nScoreLabel;
        scoreView = nScoreView;

        progressBar = nProgressBar;

        random = nSharedRandom;

        gameMode = nGameMode;

        category = nCategoryIndex;

        // Game 26 restyling depends on mode: flag mode gets a transparent frame with tall padding,
        // and map mode gets a white frame with even padding.
        if (GameRegistry.getInstance().getGameId() == 26) {

            scoreLabel.setTextColor(GameRegistry.getInstance().getContext().getResources().getColor(ColorRes.scoreText));
            scoreView.setTextColor(GameRegistry.getInstance().getContext().getResources().getColor(ColorRes.scoreText));

            // For example, if imagePadding is 16 px, flag mode pads 8 px left and right and 32 px
            // top and bottom, while map mode pads 8 px on all sides.
            int size = GameRegistry.getInstance().getContext().getResources().getDimensionPixelSize(DimenRes.imagePadding);

            if (Difficulty.isFlagMode(nGameMode)) {

                ((ViewGroup) flagImage.getParent()).setBackgroundColor(Color.TRANSPARENT);

                flagImage.setPadding(size / 2, size * 2, size / 2, size * 2);

                // Packed ARGB with an alpha of 0xDD, so the score background is slightly
                // see-through.
                scoreView.setBackgroundColor(0xDDF0F0F0);

            } else if (Difficulty.isMapMode(nGameMode)) {

                ((ViewGroup) flagImage.getParent()).setBackgroundColor(Color.WHITE);

                flagImage.setPadding(size / 2, size / 2, size / 2, size / 2);

                scoreView.setBackgroundColor(0xDDFFFFFF);
            }

        }

    }

    /**
     * Adds points to the ScoreView and refreshes it without forcing; the refresh may fire the
     * update listener that advances the round.
     */
    public void addScore(int nValue) {

        // The last argument is 1 for a positive amount and 2 for zero or negative ones, such as
        // the time penalty.
        scoreView.addPoints(nValue, 1, 0, nValue > 0 ? 1 : 2);

        scoreView.refresh(false);
    }

    /**
     * One answer choice. For the question, label and answer both hold the correct name and
     * imageRes holds the picture; distractors use an empty label and image 0.
     */
    public class QuizOption {

        private String label = "";
        private String answer = "";

        private int imageRes = 0;

        private boolean selected = false;

        /**
         * flagResId is stored as the drawable shown by bindOptions(); tSelected controls the debug
         * "#" marker on distractors.
         */
        public QuizOption(String tLabel, String tOption, int flagResId, boolean tSelected) {

            label = tLabel;
            answer = tOption;
            selected = tSelected;
            imageRes = flagResId;
        }

        public String getLabel() {
            return label;
        }

        public int getImageRes() {
            return imageRes;
        }

        public String getAnswer() {
            return answer;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
