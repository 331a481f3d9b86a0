/*
 * Runs every puzzle game of the app inside one fragment: GameRegistry supplies gameId, and each
 * switch on it routes setup, loading, help, saving and finish checks to the one live game view.
 * onCreateView reads the level from saved state or arguments, checks it, builds the keyboard and
 * tutorial overlay, then calls the setup method for that game. A background thread posts
 * layoutTicker to the main-thread handler, which lays out the banner, advances the clock from
 * startTime, pausedMs and savedMs, and detects a solved board. LoadTask fills the view with the
 * current puzzle and its stored time and progress. SaveTask stores the result and can then step
 * puzzleIndex forward or back and start a new LoadTask. The flags playing, revealed and
 * actionsEnabled are shared by all these paths, and the options menu is rebuilt from them through
 * invalidateOptionsMenu.
 */
package com.nornelio.wordsbase;

import android.annotation.SuppressLint;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.nornelio.wordsbase.ads.ActivityViews;
import com.nornelio.wordsbase.ads.AdManager;
import com.nornelio.wordsbase.ads.Analytics;
import com.nornelio.wordsbase.ads.AppIntegrityChecker;
import com.nornelio.wordsbase.ads.ItemManager;
import com.nornelio.wordsbase.ads.NetworkChecker;
import com.nornelio.wordsbase.ads.ThemeApplier;
import com.nornelio.wordsbase.ads.WindowStyler;
import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.common.BaseDialogFragment;
import com.nornelio.wordsbase.common.GameFragment;
import com.nornelio.wordsbase.common.Logger;
import com.nornelio.wordsbase.data.GameData;
import com.nornelio.wordsbase.prefs.Preferences;
import com.nornelio.wordsbase.dialogs.LanguageDialog;
import com.nornelio.wordsbase.dialogs.MenuDialog;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.grid.AchievementIds;
import com.nornelio.wordsbase.grid.Board;
import com.nornelio.wordsbase.grid.Difficulty;
import com.nornelio.wordsbase.grid.LanguageUtils;
import com.nornelio.wordsbase.levels.LevelLoader;
import com.nornelio.wordsbase.state.MainActivityHolder;
import com.nornelio.wordsbase.view.MessageHelper;
import com.nornelio.wordsbase.view.ToastHelper;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * Game screen shared by every puzzle type; gameId picks which game view is live, and each
 * switch below routes to that one view only.
 */
public class LevelFragment extends GamePlayFragment {
    /**
     * Only released here, in onDestroy, where it is recycled and set to null.
     */
    private VelocityTracker velocityTracker;
    private LinearLayout loadingLayout = null;
    private ProgressBar loadingBar = null;
    private TextView loadingText = null;
    private RelativeLayout touchOverlay = null;
    private TextView tutorialTitle = null;
    private TextView tutorialText = null;
    private ImageView closeIcon = null;
    private TextView messageView = null;
    private TextView footerText = null;
    private Button checkButton = null;
    private Keyboard keyboard = null;
    private Handler handler = null;
    /**
     * Loop condition of the ticker thread started in onCreate; onDestroy clears it so the thread
     * stops posting after its current sleep.
     */
    private boolean running = true;
    /**
     * Set once a board is solved, revealed or being exited; while true the ticker stops updating
     * the displayed time, and onResume will not set playing again.
     */
    private boolean revealed = false;
    /**
     * Set by exitGame and when SaveTask runs past either end of the puzzle list; it blocks a
     * second back-press exit and the auto-save in onPause.
     */
    private boolean exiting = false;
    /**
     * Wall-clock time, in ms, at which the current timing run began; reset by startPlay, the first
     * key press, resetBoard and each LoadTask.
     */
    private long startTime = 0;
    /**
     * Time shown to the player: now minus startTime minus pausedMs, plus savedMs, recomputed on
     * each ticker pass while playing and not revealed.
     */
    private long elapsedMs = 0;
    /**
     * Time carried over from storage or frozen at the moment of solving; for the score games it
     * instead holds a score or, for game 3, the total wins.
     */
    private long savedMs = 0;
    /**
     * Time to leave out of the clock; LoadTask and resetBoard set it back to 0, and onResume adds
     * to it.
     */
    private long pausedMs = 0;
    /**
     * Time of the last onPause; onResume uses it and then sets it back to 0, so 0 means no pause
     * is waiting to be counted.
     */
    private long pauseStart = 0;
    /**
     * Stored completion value read by LoadTask; for game 3 it carries the total plays into
     * hangmanView.setStats.
     */
    private int completion = 0;
    /**
     * Counted only for single-use keys that fire, and sent as the value of the exit analytics
     * event.
     */
    private int keyPresses = 0;
    /**
     * True once the banner and bottom bar have been laid out for the current view height; many
     * paths clear it to force one more layout pass on the next tick.
     */
    private boolean adLayoutDone = false;
    /**
     * Result of showing an interstitial after changing level; onResume then adds the real time
     * away to pausedMs, and the timed games skip their tick while it is set.
     */
    private boolean resumedFromAd = false;
    /**
     * Crosswords cursor row, column and direction kept across pause, save and recreation; -1 means
     * none is stored.
     */
    private int savedRow = -1;
    private int savedColumn = -1;
    private int savedHorizontal = -1;
    /**
     * Drives the enabled and visible state of the check, assist, undo, erase, notes and
     * quick-settings menu items.
     */
    private boolean actionsEnabled = false;
    /**
     * Lets the start interstitial be tried only on the first resume after creation.
     */
    private boolean firstResume = true;
    /**
     * Help option to run after the next load completes; -1 means none, and executeMenuOption
     * returns at once for any negative value.
     */
    private int pendingOption = -1;
    /**
     * Last seen view height; -1 makes the first tick always count as a change.
     */
    private int lastHeight = -1;
    /**
     * Cleared on each tick while the anagram, queens, flow, peg or traffic board is unsolved; when
     * true, the solve branch keeps savedMs as is and SaveTask saves savedMs instead of elapsedMs.
     */
    private boolean isFinished = false;
    /**
     * Set when the tutorial overlay is opened from the menu, so that closing it does not restart
     * the clock or unpause the timed views.
     */
    private boolean overlayFromMenu = false;
    private RelativeLayout gameLayout = null;
    private TextView infoText = null;
    private TextView nextText = null;
    // Posted periodically from a background thread: updates layout, timer and finish checks
    private final Runnable layoutTicker = new Runnable() {
        // Runs on the main thread, since it is posted through the handler made in onCreate; each
        // pass does the banner layout first and then at most one game branch.
        @Override
        public void run() {
            // A change in view height clears adLayoutDone, so the ad and bar layout is recomputed
            // once for the new size, then adLayoutDone is set true again.
            if (LevelFragment.this.getView() != null && LevelFragment.this.lastHeight != LevelFragment.this.getView().getHeight()) {
                LevelFragment.this.lastHeight = LevelFragment.this.getView().getHeight();
                LevelFragment.this.adLayoutDone = false;
            }
            // Any exception in a pass is dropped; the thread posts the next pass 29 or 99 ms later
            // regardless.
            try {
                if (!LevelFragment.this.adLayoutDone) {
                    // While the tutorial overlay is up, the banner is hidden and adLayoutDone
                    // stays false, so the layout is tried again on every tick until the overlay is
                    // closed.
                    if (LevelFragment.this.hideTitle) {
                        ActivityViews.getInstance().setBannerHeight(-1);
                        AdManager.getInstance().getAdContainer().setVisibility(View.GONE);
                        ActivityViews.getInstance().getBannerContainer().setVisibility(View.GONE);
                    } else {
                        // The banner height is derived from boardSize, which onCreateView set to
                        // the screen width.
                        ActivityViews.getInstance().setBannerHeight(ActivityViews.getInstance().computeContentHeight(LevelFragment.this.boardSize, false));
                        if (GameRegistry.getInstance().showBanner()) {
                            AdManager.getInstance().getAdContainer().setVisibility(View.VISIBLE);
                            ActivityViews.getInstance().getBannerContainer().setVisibility(View.VISIBLE);
                        } else {
                            AdManager.getInstance().getAdContainer().setVisibility(View.GONE);
                            ActivityViews.getInstance().getBannerContainer().setVisibility(View.GONE);
                        }
                        // The bottom panel is only ever hidden here, never shown again, so a
                        // registry that allows it relies on its default visibility.
                        if (!GameRegistry.getInstance().showBottomBar() && ActivityViews.getInstance().getBottomPanel() != null) {
                            ActivityViews.getInstance().getBottomPanel().setVisibility(View.GONE);
                        }
                        LevelFragment.this.adLayoutDone = true;
                    }
                }
                // The clock runs, and the finish checks below run, only while playing is set.
                if (LevelFragment.this.playing) {
                    // Once revealed, the last displayed time stays frozen while the finish checks
                    // below still run.
                    if (!LevelFragment.this.revealed) {
                        // With startTime 10,000, now 70,000, pausedMs 5,000 and savedMs 30,000,
                        // elapsedMs becomes 55,000 + 30,000 = 85,000, and updateTimer gets 1
                        // minute and 25 seconds.
                        LevelFragment.this.elapsedMs = (System.currentTimeMillis() - LevelFragment.this.startTime) - LevelFragment.this.pausedMs;
                        LevelFragment.this.elapsedMs += LevelFragment.this.savedMs;
                        LevelFragment.this.updateTimer(LevelFragment.this.elapsedMs / 1000 / 60, (LevelFragment.this.elapsedMs / 1000) % 60);
                    }
                    // Every branch returns, so a pass checks just the current game; ids without a
                    // case (such as 7) do nothing after the clock update.
                    switch (LevelFragment.this.gameId) {
                        case 1:
                            GameViewCrosswords crosswordsView = LevelFragment.this.crosswordsView;
                            // crosswordsView is null until setup, so the check is skipped rather
                            // than throwing before the board exists.
                            if (crosswordsView != null && crosswordsView.isCompleted()) {
                                // savedMs becomes the final time at the moment of solving;
                                // clearing playing and setting revealed keeps this branch from
                                // running again on later ticks.
                                LevelFragment.this.savedMs = (System.currentTimeMillis() - LevelFragment.this.startTime - LevelFragment.this.pausedMs) + LevelFragment.this.savedMs;
                                LevelFragment.this.playing = false;
                                LevelFragment.this.revealed = true;
                                LevelFragment.this.crosswordsView.reportFinish(LevelFragment.this.savedMs);
                                if (LevelFragment.this.getActivity() != null) {
                                    // actionsEnabled false plus the menu rebuild hides the check,
                                    // assist, undo, erase, notes and quick-settings items once the
                                    // board is solved.
                                    LevelFragment.this.actionsEnabled = false;
                                    LevelFragment.this.getActivity().invalidateOptionsMenu();
                                    return;
                                }
                                return;
                            }
                            return;
                        case 2:
                        case 6:
                        case 10:
                        case 38:
                            // Games 2, 6, 10 and 38 share one word-search view and the same
                            // freeze-the-time-then-report sequence as crosswords.
                            GameViewWordSearch gameViewWordSearch = LevelFragment.this.wordSearchView;
                            if (gameViewWordSearch != null && gameViewWordSearch.isFinished()) {
                                LevelFragment.this.savedMs = (System.currentTimeMillis() - LevelFragment.this.startTime - LevelFragment.this.pausedMs) + LevelFragment.this.savedMs;
                                LevelFragment.this.playing = false;
                                LevelFragment.this.revealed = true;
                                LevelFragment.this.wordSearchView.onPuzzleFinished(LevelFragment.this.savedMs);
                                if (LevelFragment.this.getActivity() != null) {
                                    LevelFragment.this.actionsEnabled = false;
                                    LevelFragment.this.getActivity().invalidateOptionsMenu();
                                    return;
                                }
                                return;
                            }
                            return;
                        case 3:
                            // The hangman view is ticked every pass; when it reports game over the
                            // clock stops, but no time is passed to it.
                            if (LevelFragment.this.hangmanView != null) {
                                LevelFragment.this.hangmanView.tick();
                                if (LevelFragment.this.hangmanView.isGameOver()) {
                                    LevelFragment.this.playing = false;
                                    LevelFragment.this.revealed = true;
                                    if (LevelFragment.this.getActivity() != null) {
                                        LevelFragment.this.actionsEnabled = false;
                                        LevelFragment.this.getActivity().invalidateOptionsMenu();
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        case 4:
                            // Tic-tac-toe stops the clock on finish without touching savedMs or
                            // the menu.
                            GameViewTicTacToe gameViewTicTacToe = LevelFragment.this.ticTacToeView;
                            if (gameViewTicTacToe != null && gameViewTicTacToe.isFinished()) {
                                LevelFragment.this.playing = false;
                                LevelFragment.this.revealed = true;
                                return;
                            }
                            return;
                        case 5:
                            // The timed games 5, 15, 16, 26 and 29 advance their own countdown
                            // here only while the overlay is hidden and no post-level interstitial
                            // is pending; they never clear playing in this method.
                            if (LevelFragment.this.letterBankView != null && LevelFragment.this.progressBar != null && !LevelFragment.this.hideTitle && !LevelFragment.this.resumedFromAd) {
                                LevelFragment.this.letterBankView.tick();
                                // The progress bar mirrors the view's own progress value on every
                                // tick.
                                LevelFragment.this.progressBar.setProgress(LevelFragment.this.letterBankView.getProgress());
                                return;
                            }
                            return;
                        case 8:
                            // Memory and jigsaw report elapsedMs from the start of this pass
                            // rather than recomputing a final time into savedMs.
                            GameViewMemory gameViewMemory = LevelFragment.this.memoryView;
                            if (gameViewMemory != null && gameViewMemory.isFinished()) {
                                LevelFragment.this.memoryView.reportTime(LevelFragment.this.elapsedMs);
                                LevelFragment.this.playing = false;
                                LevelFragment.this.revealed = true;
                                return;
                            }
                            return;
                        case 9:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                            // Games 9 and 11 to 14 share the jigsaw view.
                            GameViewJigsaw gameViewJigsaw = LevelFragment.this.jigsawView;
                            if (gameViewJigsaw != null && gameViewJigsaw.isSolved()) {
                                LevelFragment.this.jigsawView.onSolved(LevelFragment.this.elapsedMs);
                                LevelFragment.this.playing = false;
                                LevelFragment.this.revealed = true;
                                if (LevelFragment.this.getActivity() != null) {
                                    LevelFragment.this.actionsEnabled = false;
                                    LevelFragment.this.getActivity().invalidateOptionsMenu();
                                    return;
                                }
                                return;
                            }
                            return;
                        case 15:
                            if (LevelFragment.this.wordChainView != null && LevelFragment.this.progressBar != null && !LevelFragment.this.hideTitle && !LevelFragment.this.resumedFromAd) {
                                LevelFragment.this.wordChainView.tick();
                                LevelFragment.this.progressBar.setProgress(LevelFragment.this.wordChainView.getProgress());
                                return;
                            }
                            return;
                        case 16:
                        case 26:
                            if (LevelFragment.this.imageGuessView != null && LevelFragment.this.progressBar != null && !LevelFragment.this.hideTitle && !LevelFragment.this.resumedFromAd) {
                                LevelFragment.this.imageGuessView.tick();
                                LevelFragment.this.progressBar.setProgress(LevelFragment.this.imageGuessView.getTimeLeft());
                                return;
                            }
                            return;
                        case 17:
                        case 34:
                            // Games 17 and 34 share the sudoku view; the solve time is frozen into
                            // savedMs before onSolved receives it.
                            GameViewSudoku gameViewSudoku = LevelFragment.this.sudokuView;
                            if (gameViewSudoku != null && gameViewSudoku.isSolved()) {
                                LevelFragment.this.savedMs = (System.currentTimeMillis() - LevelFragment.this.startTime - LevelFragment.this.pausedMs) + LevelFragment.this.savedMs;
                                LevelFragment.this.playing = false;
                                LevelFragment.this.revealed = true;
                                LevelFragment.this.sudokuView.onSolved(LevelFragment.this.savedMs);
                                if (LevelFragment.this.getActivity() != null) {
                                    LevelFragment.this.actionsEnabled = false;
                                    LevelFragment.this.getActivity().invalidateOptionsMenu();
                                    return;
                                }
                                return;
                            }
                            return;
                        case 18:
                            GameViewWords gameViewWords = LevelFragment.this.wordsView;
                            if (gameViewWords != null && gameViewWords.isSolved()) {
                                LevelFragment.this.savedMs = (System.currentTimeMillis() - LevelFragment.this.startTime - LevelFragment.this.pausedMs) + LevelFragment.this.savedMs;
                                LevelFragment.this.playing = false;
                                LevelFragment.this.revealed = true;
                                LevelFragment.this.wordsView.onSolved(LevelFragment.this.savedMs);
                                if (LevelFragment.this.getActivity() != null) {
                                    LevelFragment.this.actionsEnabled = false;
                                    LevelFragment.this.getActivity().invalidateOptionsMenu();
                                    return;
                                }
                                return;
                            }
                            return;
                        case 23:
                            GameViewAnagram gameViewAnagram = LevelFragment.this.anagramView;
                            // From here on the pattern differs: while unsolved, isFinished is
                            // cleared, and when solved the time is added to savedMs only if
                            // isFinished is still false.
                            if (gameViewAnagram == null || !gameViewAnagram.isFinished()) {
                                LevelFragment.this.isFinished = false;
                                return;
                            }
                            if (!LevelFragment.this.isFinished) {
                                LevelFragment.this.savedMs = (System.currentTimeMillis() - LevelFragment.this.startTime - LevelFragment.this.pausedMs) + LevelFragment.this.savedMs;
                            }
                            // Clearing playing means this branch does not run again until
                            // something sets playing, such as an undo or a reset.
                            LevelFragment.this.playing = false;
                            LevelFragment.this.revealed = true;
                            LevelFragment.this.anagramView.onSolved(LevelFragment.this.savedMs);
                            if (LevelFragment.this.getActivity() != null) {
                                LevelFragment.this.actionsEnabled = false;
                                LevelFragment.this.getActivity().invalidateOptionsMenu();
                                return;
                            }
                            return;
                        case 25:
                            GameViewQueens gameViewQueens = LevelFragment.this.queensView;
                            if (gameViewQueens == null || !gameViewQueens.isSolved()) {
                                LevelFragment.this.isFinished = false;
                                return;
                            }
                            if (!LevelFragment.this.isFinished) {
                                LevelFragment.this.savedMs = (System.currentTimeMillis() - LevelFragment.this.startTime - LevelFragment.this.pausedMs) + LevelFragment.this.savedMs;
                            }
                            LevelFragment.this.playing = false;
                            LevelFragment.this.revealed = true;
                            // queensView.onSolved takes no time, unlike the other solve callbacks.
                            LevelFragment.this.queensView.onSolved();
                            if (LevelFragment.this.getActivity() != null) {
                                LevelFragment.this.actionsEnabled = false;
                                LevelFragment.this.getActivity().invalidateOptionsMenu();
                                return;
                            }
                            return;
                        case 27:
                            GameViewFlow gameViewFlow = LevelFragment.this.flowView;
                            if (gameViewFlow == null || !gameViewFlow.isSolved()) {
                                LevelFragment.this.isFinished = false;
                                return;
                            }
                            if (!LevelFragment.this.isFinished) {
                                LevelFragment.this.savedMs = (System.currentTimeMillis() - LevelFragment.this.startTime - LevelFragment.this.pausedMs) + LevelFragment.this.savedMs;
                            }
                            LevelFragment.this.playing = false;
                            LevelFragment.this.revealed = true;
                            LevelFragment.this.flowView.onSolved(LevelFragment.this.savedMs);
                            if (LevelFragment.this.getActivity() != null) {
                                LevelFragment.this.actionsEnabled = false;
                                LevelFragment.this.getActivity().invalidateOptionsMenu();
                                return;
                            }
                            return;
                        case 29:
                            // Game 29 also turns the action items on the first time it ticks, and
                            // leaves them on afterwards.
                            if (LevelFragment.this.countdownView != null && LevelFragment.this.progressBar != null && !LevelFragment.this.hideTitle && !LevelFragment.this.resumedFromAd) {
                                LevelFragment.this.countdownView.tick();
                                LevelFragment.this.progressBar.setProgress(LevelFragment.this.countdownView.getProgress());
                                if (!LevelFragment.this.actionsEnabled) {
                                    LevelFragment.this.actionsEnabled = true;
                                    if (LevelFragment.this.getActivity() != null) {
                                        LevelFragment.this.getActivity().invalidateOptionsMenu();
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        case 30:
                            GameViewPegSolitaire gameViewPegSolitaire = LevelFragment.this.pegSolitaireView;
                            if (gameViewPegSolitaire == null || !gameViewPegSolitaire.isSolved()) {
                                LevelFragment.this.isFinished = false;
                                return;
                            }
                            if (!LevelFragment.this.isFinished) {
                                LevelFragment.this.savedMs = (System.currentTimeMillis() - LevelFragment.this.startTime - LevelFragment.this.pausedMs) + LevelFragment.this.savedMs;
                            }
                            LevelFragment.this.playing = false;
                            LevelFragment.this.revealed = true;
                            LevelFragment.this.pegSolitaireView.onSolved(LevelFragment.this.savedMs);
                            if (LevelFragment.this.getActivity() != null) {
                                // Peg solitaire keeps its action items only if its view says help
                                // is still usable, instead of always turning them off.
                                LevelFragment.this.actionsEnabled = LevelFragment.this.pegSolitaireView.canUseHelp();
                                LevelFragment.this.getActivity().invalidateOptionsMenu();
                                return;
                            }
                            return;
                        case 36:
                            // Traffic follows the same pattern as anagram, queens, flow and peg
                            // solitaire, with onGameFinished as its callback.
                            GameViewTraffic gameViewTraffic = LevelFragment.this.trafficView;
                            if (gameViewTraffic == null || !gameViewTraffic.isSolved()) {
                                LevelFragment.this.isFinished = false;
                                return;
                            }
                            if (!LevelFragment.this.isFinished) {
                                LevelFragment.this.savedMs = (System.currentTimeMillis() - LevelFragment.this.startTime - LevelFragment.this.pausedMs) + LevelFragment.this.savedMs;
                            }
                            LevelFragment.this.playing = false;
                            LevelFragment.this.revealed = true;
                            LevelFragment.this.trafficView.onGameFinished(LevelFragment.this.savedMs);
                            if (LevelFragment.this.getActivity() != null) {
                                LevelFragment.this.actionsEnabled = false;
                                LevelFragment.this.getActivity().invalidateOptionsMenu();
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * Closes the tutorial overlay and starts play; reached from a finger lift on the overlay or a
     * tap on its close icon.
     */
    private void startPlay() {
        // Preference flag 1 is what onCreateView and LoadTask check: once set, the overlay is not
        // shown on entry unless the registry always wants it, and loads start the clock on their
        // own.
        Preferences.getInstance().setFlag(1, true);
        this.hideTitle = false;
        this.actionsEnabled = true;
        this.touchOverlay.setVisibility(View.GONE);
        this.playing = true;
        // An overlay reopened from the menu leaves startTime and the timed views alone, so the
        // clock simply continues.
        if (!this.overlayFromMenu) {
            this.startTime = System.currentTimeMillis();
            int mode = this.gameId;
            // Game 5 unpauses the letter bank, 26 and 16 the image guess view, 15 the word chain
            // view, and 29 starts the countdown; other games only get the new startTime.
            if (mode != 5) {
                if (mode != 26) {
                    if (mode == 29) {
                        this.countdownView.start();
                    } else if (mode == 15) {
                        this.wordChainView.setPaused(false);
                    } else if (mode == 16) {
                        this.imageGuessView.setPaused(false);
                    }
                } else {
                    this.imageGuessView.setPaused(false);
                }
            } else {
                this.letterBankView.setPaused(false);
            }
        }
        // The toolbar and top panel are shown again because the overlay state hid the title area.
        ActivityViews.getInstance().getToolbar().setVisibility(View.VISIBLE);
        ActivityViews.getInstance().getTopPanel().setVisibility(View.VISIBLE);
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        // The tip is shown once only; flag 2 records that it was shown, both here and in
        // onCreateView.
        if (GameRegistry.getInstance().showTipOnStart() && !Preferences.getInstance().getFlag(2)) {
            ToastHelper.show(getActivity(), GameRegistry.getInstance().getTipText(), Toast.LENGTH_LONG, null);
            Preferences.getInstance().setFlag(2, true);
        }
        // Cleared last, after the branch above has read it.
        this.overlayFromMenu = false;
    }

    /**
     * Applies one help option to the live game: logs it, spends credits, and calls the view's help
     * method. Options 0 to 3 map to check board, solve letter, solve word and solve board;
     * LoadTask also calls it with pendingOption after each load.
     */
    private void executeMenuOption(int menuOption) {
        Logger.log("executeMenuOption: " + menuOption);
        // A negative option, including the default pendingOption of -1, does nothing and leaves
        // pendingOption unchanged.
        if (menuOption < 0) {
            return;
        }
        if (menuOption != 0) {
            if (menuOption != 1) {
                if (menuOption != 2) {
                    // Solving the board sets revealed, which freezes the displayed time and stops
                    // onResume from restarting play; games 27 and 36 are excluded and keep
                    // playing.
                    if (menuOption == 3) {
                        Analytics.getInstance().logEvent("game", "help", "solve_board");
                        int mode = this.gameId;
                        if (mode != 27 && mode != 36) {
                            this.actionsEnabled = false;
                            this.revealed = true;
                        }
                    }
                } else {
                    Analytics.getInstance().logEvent("game", "help", "solve_word");
                }
            } else {
                Analytics.getInstance().logEvent("game", "help", "solve_letter");
            }
        } else {
            Analytics.getInstance().logEvent("game", "help", "check_board");
        }
        // The cost index is the option plus one, so option 0 uses cost 1 and option 3 uses cost 4;
        // the same index is checked in handleMenuOption before this runs.
        if (ItemManager.getInstance().isCreditsEnabled()) {
            ItemManager.getInstance().spend(ItemManager.getInstance().getCost(menuOption + 1));
        }
        // Games without a case here, such as 4, 5, 7, 8, 15, 16, 26 and 29, have no help method to
        // call.
        switch (this.gameId) {
            case 1:
                this.crosswordsView.giveHelp(menuOption);
                break;
            case 2:
            case 6:
            case 10:
                this.wordSearchView.applyHelp(menuOption);
                break;
            case 3:
                this.hangmanView.applyHelp(menuOption);
                break;
            case 9:
            case 11:
            case 12:
            case 13:
            case 14:
                this.jigsawView.applyHelp(menuOption);
                break;
            case 17:
            case 34:
                this.sudokuView.applyHelp(menuOption);
                break;
            case 18:
                this.wordsView.applyHelp(menuOption);
                break;
            case 23:
                this.anagramView.useHint(menuOption);
                break;
            case 25:
                this.queensView.applyHelp(menuOption);
                break;
            case 27:
                this.flowView.applyHelp(menuOption);
                break;
            case 30:
                this.pegSolitaireView.applyHelp(menuOption);
                break;
            case 36:
                this.trafficView.showHelp(menuOption);
                break;
            case 38:
                this.wordSearchView.applyHelp(menuOption);
                break;
        }
        // Clearing pendingOption stops the next LoadTask from applying the same option again.
        this.pendingOption = -1;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Handles leaving the game from the back key or the home button.
     */
    private void exitGame() {
        // In hangman demo mode the first back press only ends the demo and shows the keyboard
        // again; the screen stays.
        if (this.gameId == 3 && this.hangmanView.isDemoMode()) {
            this.keyboardView.setVisibility(View.VISIBLE);
            this.hangmanView.setDemoMode(false);
            return;
        }
        this.exiting = true;
        // Marking the layout as done keeps the ticker from re-laying out the banner while the
        // screen is being left.
        this.adLayoutDone = true;
        // A board that was never started and not revealed is left without saving: the activity is
        // unlocked and its bars restored directly.
        if (!this.playing && !this.revealed) {
            ActivityViews.getInstance().setLocked(false);
            ActivityViews.getInstance().refreshActionBar(getActivity(), getFragmentManager());
            ActivityViews.getInstance().updateVisibility(true, false, true);
            // The difficulty name is lower-cased with the English locale so the analytics label
            // does not depend on the device language.
            Analytics.getInstance().logEvent("game", "exit", Difficulty.getName(this.category).toLowerCase(Locale.ENGLISH), this.keyPresses);
            return;
        }
        // From here the exit goes through SaveTask with finishedGame set, whose onPostExecute does
        // the unlocking that the branch above did directly.
        this.revealed = true;
        try {
            AdManager.getInstance().showInterstitial(getActivity(), true);
            // Arguments are showLoading, advance, finishedGame, skipSave and retreat, so this
            // saves with the loading panel shown and then leaves.
            new SaveTask(true, false, true, false, false).execute();
        } catch (Exception ignored) {
        }
    }

    /**
     * Single entry point for key codes from the on-screen keyboard, hardware keys, the check
     * button and the check menu item; -1001 opens the help menu dialog.
     */
    private void handleKeyInput(int primaryCode, boolean vibrate) {
        // A positive code while stopped starts a fresh clock run; negative codes such as -1001 and
        // -1002 do not.
        if (!this.playing && primaryCode > 0) {
            this.startTime = System.currentTimeMillis();
            this.playing = true;
        }
        // Key codes reach only games 1 (all codes), 3 (all but -1001) and 7; game 29 opens the
        // tutorial overlay instead, and other games only react to -1001 below.
        int mode = this.gameId;
        if (mode != 1) {
            if (mode != 3) {
                if (mode != 7) {
                    if (mode == 29) {
                        showOverlay();
                        return;
                    }
                } else {
                    // If the wheel cannot play, the method returns before the menu dialog and the
                    // vibration.
                    if (!this.wheelOfLuckView.canPlay()) {
                        return;
                    }
                    this.wheelOfLuckView.onKeyPressed(primaryCode);
                }
            } else if (primaryCode != -1001) {
                this.hangmanView.onKeyPressed(primaryCode);
            }
        } else {
            this.crosswordsView.handleKeyPress(primaryCode);
        }
        if (primaryCode == -1001) {
            // Whether the menu offers the word check comes from the registry, except: crosswords
            // needs a selected cell, and sudoku, flow and traffic always offer it; flow and
            // traffic can also turn off the solve option.
            boolean canCheckWord = GameRegistry.getInstance().canCheckWord();
            int gameMode = this.gameId;
            boolean canSolve = true;
            if (gameMode == 1) {
                canCheckWord = this.crosswordsView.hasSelection();
            } else if (gameMode == 17 || gameMode == 34) {
                canCheckWord = true;
            } else if (gameMode == 27) {
                canSolve = this.flowView.canSolve();
                canCheckWord = true;
            } else if (gameMode == 36) {
                canSolve = this.trafficView.canInteract();
                canCheckWord = true;
            }
            // Each dialog button is mapped to a help option: close to 0, ok to 1, cancel to 2 and
            // delete to 99, which asks for confirmation before solving.
            BaseDialogFragment dialog = MenuDialog.newInstance(getSecondaryTypeface(), getPrimaryTypeface(), this.language, canCheckWord, this.gameId, true, canSolve, true, true);
            dialog.setCloseListener(new BaseDialogFragment.CloseListener() {
                @Override
                public void onClose() {
                    LevelFragment.this.handleMenuOption(0);
                }
            });
            dialog.setOkListener(new BaseDialogFragment.OkListener() {
                @Override
                public void onOk() {
                    LevelFragment.this.handleMenuOption(1);
                }
            });
            dialog.setCancelListener(new BaseDialogFragment.CancelListener() {
                @Override
                public void onCancel() {
                    LevelFragment.this.handleMenuOption(2);
                }
            });
            dialog.setDeleteListener(new BaseDialogFragment.DeleteListener() {
                @Override
                public void onDelete() {
                    LevelFragment.this.handleMenuOption(99);
                }
            });
            showDialog(dialog);
        }
        // Only on-screen keyboard presses pass vibrate as true; hardware keys and the check
        // controls never vibrate.
        if (this.useVibration && vibrate) {
            this.vibrator.vibrate(25L);
        }
    }

    /**
     * Checks credits for a help option and then runs it, or, for 99, asks before solving the whole
     * board.
     */
    private void handleMenuOption(int option) {
        Logger.log("handleMenuOption: " + option);
        // With credits enabled and too few for cost index option + 1, the option is dropped; 99 is
        // exempt here because the confirmed solve returns through this method as option 3 and is
        // checked then.
        if (ItemManager.getInstance().isCreditsEnabled() && !ItemManager.getInstance().hasCredits(ItemManager.getInstance().getCost(option + 1)) && option != 99) {
            Logger.warn("no credits");
            Analytics.getInstance().logEvent("shopping", "no_credits", "option_" + option);
            // Offline, a no-connection message is shown as well; online the option is simply
            // dropped after logging.
            if (!NetworkChecker.isConnected(getActivity())) {
                MessageHelper.show(getActivity(), getView(), getText(StringRes.noConnection).toString(), Toast.LENGTH_SHORT);
                Analytics.getInstance().logEvent("shopping", "no_credits", "offline");
                return;
            }
            return;
        }
        if (option != 99) {
            executeMenuOption(option);
            return;
        }
        // Confirming calls this method again with 3, so the credit check and the solve run only
        // after the player agrees.
        BaseDialogFragment dialog = LanguageDialog.newInstance(getSecondaryTypeface(), getPrimaryTypeface(), this.language, GameRegistry.getInstance().getSolveConfirmText());
        dialog.setOkListener(new BaseDialogFragment.OkListener() {
            @Override
            public void onOk() {
                LevelFragment.this.handleMenuOption(3);
            }
        });
        dialog.setCancelListener(new BaseDialogFragment.CancelListener() {
            @Override
            public void onCancel() {
                Analytics.getInstance().logEvent("game", "help", "solve_board_cancel");
            }
        });
        showDialog(dialog);
    }

    /**
     * Moves on to the next puzzle: hides the next card, saves the current board and lets SaveTask
     * advance puzzleIndex and load.
     */
    private void restartGame() {
        Analytics.getInstance().logScreen(getActivity(), "GameControl");
        // The wheel game is stopped and flagged for reset before saving, and LoadTask's
        // onPostExecute clears the reset flag.
        if (this.gameId == 7) {
            this.wheelOfLuckView.stop();
            this.wheelOfLuckView.setActive(false);
            this.wheelOfLuckView.setReset(true);
        }
        try {
            FrameLayout nextCard = this.cardContainer;
            if (nextCard != null) {
                nextCard.setVisibility(View.GONE);
            }
            // The loading panel is shown only if the board was revealed; advance is true, so
            // onPostExecute increments puzzleIndex.
            new SaveTask(this.revealed, true, false, false, false).execute();
        } catch (Exception ignored) {
        }
    }

    /**
     * Same as restartGame but with retreat set, so SaveTask's onPostExecute decrements puzzleIndex
     * instead.
     */
    private void restartWithoutAd() {
        Analytics.getInstance().logScreen(getActivity(), "GameControl");
        if (this.gameId == 7) {
            this.wheelOfLuckView.stop();
            this.wheelOfLuckView.setActive(false);
            this.wheelOfLuckView.setReset(true);
        }
        try {
            FrameLayout nextCard = this.cardContainer;
            if (nextCard != null) {
                nextCard.setVisibility(View.GONE);
            }
            new SaveTask(this.revealed, false, false, false, true).execute();
        } catch (Exception ignored) {
        }
    }

    /**
     * Restarts the current board from zero time and turns the action items back on; exceptions are
     * dropped.
     */
    private void resetBoard() {
        try {
            Analytics.getInstance().logScreen(getActivity(), "GameControl");
            Analytics.getInstance().logEvent("game", "help", "reset_board");
            // startTime, pausedMs and savedMs are all reset, so the clock restarts at 0:00 instead
            // of continuing the stored time.
            this.startTime = System.currentTimeMillis();
            this.pausedMs = 0L;
            this.savedMs = 0L;
            this.actionsEnabled = true;
            this.revealed = false;
            this.playing = true;
            // Games 10 and 38 call the same word-search reset as 2 and 6; games without a case
            // only get the flag changes above.
            switch (this.gameId) {
                case 1:
                    this.crosswordsView.reset();
                    break;
                case 2:
                case 6:
                    this.wordSearchView.resetBoard();
                    break;
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                    this.jigsawView.resetBoard();
                    break;
                case 10:
                case 38:
                    this.wordSearchView.resetBoard();
                    break;
                case 17:
                case 34:
                    this.sudokuView.resetBoard();
                    break;
                case 18:
                    this.wordsView.resetBoard();
                    break;
                case 23:
                    this.anagramView.clearProgress();
                    break;
                case 25:
                    this.queensView.resetBoard();
                    break;
                case 27:
                    this.flowView.resetBoard();
                    break;
                case 30:
                    this.pegSolitaireView.resetBoard();
                    break;
                case 36:
                    this.trafficView.reset();
                    break;
            }
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Triggered by a swipe up on the keyboard; only game 3 reacts, by hiding the keyboard and
     * entering demo mode until the next back press.
     */
    private void showDemoEnd() {
        if (this.gameId == 3) {
            ToastHelper.show(getActivity(), getText(this.locale, StringRes.demoMode), Toast.LENGTH_SHORT, getSecondaryTypeface());
            this.keyboardView.setVisibility(View.GONE);
            this.hangmanView.setDemoMode(true);
        }
    }

    /**
     * Shows the tutorial overlay and blocks play until it is closed through startPlay.
     */
    private void showOverlay() {
        // hideTitle makes onCreateOptionsMenu add no items, makes the ticker hide the banner, and
        // stops the timed games from ticking.
        this.hideTitle = true;
        this.actionsEnabled = false;
        this.touchOverlay.setVisibility(View.VISIBLE);
        // The listener returns true for every event, so the board beneath receives no touches
        // while the overlay is up.
        this.touchOverlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint({"ClickableViewAccessibility"})
            public boolean onTouch(View view, MotionEvent event) {
                // Play starts when the finger lifts, not when it first touches.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    LevelFragment.this.startPlay();
                }
                return true;
            }
        });
        ImageView closeIcon = this.closeIcon;
        if (closeIcon != null) {
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LevelFragment.this.startPlay();
                }
            });
        }
        // Theme styles are applied to the overlay's whole view tree each time it is shown.
        ThemeApplier.getInstance().applyRecursiveStyles(this.touchOverlay);
        // The tutorial body switches to the credits text when credits are enabled.
        if (!GameRegistry.getInstance().customTutorialText()) {
            setTextFromResource(this.locale, this.tutorialTitle, GameRegistry.getInstance().getTutorialTitle(), false);
            setTextFromResource(this.locale, this.tutorialText, ItemManager.getInstance().isCreditsEnabled() ? GameRegistry.getInstance().getTutorialCreditsText() : GameRegistry.getInstance().getTutorialText(), false);
        } else if (this.gameId == 29) {
            setTextFromResource(this.locale, this.tutorialTitle, GameRegistry.getInstance().getTutorialTitle(), false);
            setText(this.locale, this.tutorialText, GameViewCountdown.getTitle(this.chapterIndex + 1), false);
        }
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Both the activity title and nextText take the registry's next-level text; it runs at
     * creation and after each level change.
     */
    private void refreshTexts() {
        setTextFromResource(this.locale, this.footerText, GameRegistry.getInstance().getFooterTextRes(), true);
        setTextFromResource(this.locale, ActivityViews.getInstance().getTitleText(), GameRegistry.getInstance().getNextLevelTextRes(), true);
        setTextFromResource(this.locale, this.nextText, GameRegistry.getInstance().getNextLevelTextRes(), true);
    }

    /**
     * Handles hardware keys forwarded by the activity while this game is shown.
     */
    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // The volume keys are returned unhandled so the system still changes the volume.
        // Every other key is consumed, even if it does nothing.
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && event != null) {
            try {
                // Only key-down events act; the matching key-up is still consumed because the
                // method returns true either way.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (GameRegistry.getInstance().isKeyboardEnabled()) {
                        // KEYCODE_A (29) plus 36 gives 65, the character code of 'A', and
                        // KEYCODE_Z (54) gives 90 for 'Z', matching the letter codes that
                        // handleKeyInput receives.
                        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
                            handleKeyInput(keyCode + 36, false);
                        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                            handleKeyInput(-1002, false);
                        } else {
                            // In games other than 7, 1 and 3, any other key opens the help menu
                            // dialog through the -1001 code.
                            int mode = this.gameId;
                            if (mode != 7 && mode != 1 && mode != 3) {
                                handleKeyInput(-1001, false);
                            }
                        }
                    }
                    // The exiting flag keeps a repeated back press from running a second exit.
                    if (keyCode == KeyEvent.KEYCODE_BACK && !this.exiting) {
                        exitGame();
                    }
                }
                return true;
            } catch (Exception ignored) {
            }
        }
        // Volume keys, a null event and any exception end here, leaving the key to the system.
        return false;
    }

    /**
     * Starts the background thread that drives layoutTicker for the fragment's whole life.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler belongs to the thread that calls onCreate, the main thread, so layoutTicker
        // always touches views on the UI thread.
        this.handler = new Handler();
        this.running = true;
        // The thread only sleeps and posts; the work itself runs on the main thread through the
        // handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (LevelFragment.this.running && LevelFragment.this.handler != null) {
                        LevelFragment.this.handler.post(LevelFragment.this.layoutTicker);
                        // 29 ms gives about 34 ticks a second for games that ask for fast refresh,
                        // 99 ms about 10 for the others.
                        Thread.sleep(GameRegistry.getInstance().fastRefresh() ? 29L : 99L);
                    }
                } catch (Exception ignored) {
                }
            }
        }, "GameControl").start();
    }

    /**
     * Rebuilt whenever invalidateOptionsMenu is called; each item is hidden when the registry does
     * not offer it, and otherwise follows actionsEnabled or stays always on.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // While the tutorial overlay is up, the menu is left empty, including the items the
        // superclass adds.
        if (this.hideTitle) {
            return;
        }
        inflater.inflate(MiscIds.gameMenu, menu);
        MenuItem checkItem = menu.findItem(ViewIds.check);
        if (checkItem != null) {
            if (GameRegistry.getInstance().hasCheckButton()) {
                // With credits enabled, no premium SKU and at least one integrity warning, the
                // check item is hidden whatever actionsEnabled says.
                if (ItemManager.getInstance().isCreditsEnabled() && TextUtils.isEmpty(GameRegistry.getInstance().getPremiumSku()) && AppIntegrityChecker.getInstance().getWarningCount() > 0) {
                    checkItem.setEnabled(false);
                    checkItem.setVisible(false);
                } else {
                    checkItem.setEnabled(this.actionsEnabled);
                    checkItem.setVisible(this.actionsEnabled);
                }
            } else {
                checkItem.setVisible(false);
            }
        }
        MenuItem assistItem = menu.findItem(ViewIds.assist);
        if (assistItem != null) {
            if (GameRegistry.getInstance().hasAssist()) {
                assistItem.setEnabled(this.actionsEnabled);
                assistItem.setVisible(this.actionsEnabled);
            } else {
                assistItem.setVisible(false);
            }
        }
        MenuItem undoItem = menu.findItem(ViewIds.undo);
        if (undoItem != null) {
            if (GameRegistry.getInstance().hasUndo()) {
                undoItem.setEnabled(this.actionsEnabled);
                undoItem.setVisible(this.actionsEnabled);
            } else {
                undoItem.setVisible(false);
            }
        }
        MenuItem eraseItem = menu.findItem(ViewIds.erase);
        if (eraseItem != null) {
            if (GameRegistry.getInstance().hasErase()) {
                eraseItem.setEnabled(this.actionsEnabled);
                eraseItem.setVisible(this.actionsEnabled);
            } else {
                eraseItem.setVisible(false);
            }
        }
        // Reset, next, previous, theme and tutorial stay enabled even on a solved board; only
        // whether they appear depends on the registry.
        MenuItem resetItem = menu.findItem(ViewIds.reset);
        if (resetItem != null) {
            if (GameRegistry.getInstance().hasReset()) {
                resetItem.setEnabled(true);
                resetItem.setVisible(true);
                // The registry decides whether reset shows on the toolbar or only in the overflow
                // menu.
                resetItem.setShowAsAction(GameRegistry.getInstance().showResetAsAction() ? MenuItem.SHOW_AS_ACTION_ALWAYS : MenuItem.SHOW_AS_ACTION_NEVER);
            } else {
                resetItem.setVisible(false);
            }
        }
        MenuItem nextItem = menu.findItem(ViewIds.next);
        if (nextItem != null) {
            if (GameRegistry.getInstance().hasNext()) {
                nextItem.setEnabled(true);
                nextItem.setVisible(true);
            } else {
                nextItem.setVisible(false);
            }
        }
        MenuItem previousItem = menu.findItem(ViewIds.previous);
        if (previousItem != null) {
            if (GameRegistry.getInstance().hasPrevious()) {
                previousItem.setEnabled(true);
                previousItem.setVisible(true);
            } else {
                previousItem.setVisible(false);
            }
        }
        MenuItem notesItem = menu.findItem(ViewIds.notes);
        if (notesItem != null) {
            if (GameRegistry.getInstance().hasNotes()) {
                notesItem.setEnabled(this.actionsEnabled);
                notesItem.setVisible(this.actionsEnabled);
            } else {
                notesItem.setVisible(false);
            }
        }
        MenuItem themeItem = menu.findItem(ViewIds.theme);
        if (themeItem != null) {
            if (GameRegistry.getInstance().hasThemeToggle()) {
                themeItem.setEnabled(true);
                themeItem.setVisible(true);
            } else {
                themeItem.setVisible(false);
            }
        }
        MenuItem tutorialItem = menu.findItem(ViewIds.tutorial);
        if (tutorialItem != null) {
            // The tutorial item needs both a tutorial and the registry's permission to list it in
            // the menu.
            if (GameRegistry.getInstance().hasTutorial() && GameRegistry.getInstance().tutorialInMenu()) {
                tutorialItem.setEnabled(true);
                tutorialItem.setVisible(true);
            } else {
                tutorialItem.setVisible(false);
            }
        }
        MenuItem quickSettingsItem = menu.findItem(ViewIds.quickSettings);
        if (quickSettingsItem != null) {
            if (GameRegistry.getInstance().hasQuickSettings()) {
                quickSettingsItem.setEnabled(this.actionsEnabled);
                quickSettingsItem.setVisible(this.actionsEnabled);
            } else {
                quickSettingsItem.setVisible(false);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Builds the game screen; returns null, and pops this fragment in some cases, when the level
     * data is invalid or a game setup fails.
     */
    @Override
    @SuppressLint({"InlinedApi", "InflateParams", "CutPasteId"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // gameId is read before inflating because the registry's layout and every later switch
        // depend on it.
        this.gameId = GameRegistry.getInstance().getGameId();
        // Inflating with a null root leaves the root view's layout parameters unset until the
        // container attaches it.
        View view = inflater.inflate(GameRegistry.getInstance().getLayoutId(), null, false);
        if (view == null) {
            return null;
        }
        this.vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // Saved state wins over the arguments; only saved state carries the crosswords cursor
        // under data1 to data3, and pack and level default to -1 when missing.
        if (savedInstanceState != null) {
            this.language = savedInstanceState.getInt("language");
            this.category = savedInstanceState.getInt("difficulty");
            this.variant = savedInstanceState.getInt("size");
            this.chapterIndex = savedInstanceState.getInt("pack", -1);
            this.puzzleIndex = savedInstanceState.getInt("level", -1);
            this.savedRow = savedInstanceState.getInt("data1", -1);
            this.savedColumn = savedInstanceState.getInt("data2", -1);
            this.savedHorizontal = savedInstanceState.getInt("data3", -1);
        } else if (getArguments() != null) {
            this.language = getArguments().getInt("language");
            this.category = getArguments().getInt("difficulty");
            this.variant = getArguments().getInt("size");
            this.chapterIndex = getArguments().getInt("pack", -1);
            this.puzzleIndex = getArguments().getInt("level", -1);
        }
        // A missing language, a category of 0 or less, or a failed integrity check pops this
        // screen and returns no view.
        if (this.language < 0) {
            ActivityViews.getInstance().setLocked(false);
            try {
                getFragmentManager().popBackStack();
            } catch (Exception ignored) {
            }
            return null;
        }
        if (this.category <= 0) {
            ActivityViews.getInstance().setLocked(false);
            try {
                getFragmentManager().popBackStack();
            } catch (Exception ignored) {
            }
            return null;
        }
        if (!AppIntegrityChecker.getInstance().verify(getContext(), true)) {
            ActivityViews.getInstance().setLocked(false);
            try {
                getFragmentManager().popBackStack();
            } catch (Exception ignored) {
            }
            return null;
        }
        // Preferences are read once here; changes made while the game is open are not picked up by
        // this view.
        this.locale = LanguageUtils.getLocale(this.language);
        this.random = new Random(System.currentTimeMillis());
        this.autoCheck = Preferences.getInstance().isAutoCheck();
        this.useVibration = Preferences.getInstance().isVibrationEnabled();
        this.cursorVisible = Preferences.getInstance().isCursorVisible();
        this.highlightWords = Preferences.getInstance().isHighlightEnabled();
        this.hardMode = Preferences.getInstance().isHardMode();
        this.gameLayout = (RelativeLayout) view.findViewById(ViewIds.gameLayout);
        this.messageView = (TextView) view.findViewById(ViewIds.message);
        this.infoText = (TextView) view.findViewById(ViewIds.info);
        this.loadingLayout = (LinearLayout) view.findViewById(ViewIds.loadingLayout);
        this.loadingBar = (ProgressBar) view.findViewById(ViewIds.loadingBar);
        TextView loadingText = (TextView) view.findViewById(ViewIds.loadingText);
        this.loadingText = loadingText;
        applyPrimaryTypeface(loadingText);
        TextView footerText = (TextView) view.findViewById(ViewIds.footerText);
        this.footerText = footerText;
        applyPrimaryTypeface(footerText);
        // boardSize holds the screen width and gridSize the screen height; the ticker passes
        // boardSize when computing the banner height.
        this.boardSize = WindowStyler.getInstance().getScreenWidth();
        this.gridSize = WindowStyler.getInstance().getScreenHeight();
        this.leftMarginPx = 0;
        // Chapters for this game and category are loaded here and again in each LoadTask.
        this.chapters = LevelLoader.load(getActivity(), this.gameId, this.category);
        TextView tutorialTitle = (TextView) view.findViewById(ViewIds.tutorialTitle);
        this.tutorialTitle = tutorialTitle;
        applyPrimaryTypeface(tutorialTitle);
        TextView tutorialText = (TextView) view.findViewById(ViewIds.tutorialText);
        this.tutorialText = tutorialText;
        applySecondaryTypeface(tutorialText);
        this.touchOverlay = (RelativeLayout) view.findViewById(ViewIds.tutorial);
        this.closeIcon = (ImageView) view.findViewById(ViewIds.tutorialClose);
        // The overlay shows on entry when the game has a tutorial that has not been closed yet
        // (flag 1), or always when the registry requires it; the tip toast shows only if the
        // overlay does not.
        if ((GameRegistry.getInstance().hasTutorial() && !Preferences.getInstance().getFlag(1)) || GameRegistry.getInstance().alwaysShowTutorial()) {
            showOverlay();
        } else if (GameRegistry.getInstance().showTipOnStart() && !Preferences.getInstance().getFlag(2)) {
            ToastHelper.show(getActivity(), GameRegistry.getInstance().getTipText(), Toast.LENGTH_LONG, null);
            Preferences.getInstance().setFlag(2, true);
        }
        // Tapping the activity's ad card moves to the next puzzle, the same as the next card
        // below.
        ActivityViews.getInstance().getAdCard().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LevelFragment.this.restartGame();
            }
        });
        ActivityViews.getInstance().getAdCard().setEnabled(true);
        applyPrimaryTypeface(ActivityViews.getInstance().getTitleText());
        this.nextText = (TextView) view.findViewById(ViewIds.nextText);
        // The next card starts hidden and enabled; SaveTask hides it again after each level
        // change.
        CardView cardView = (CardView) view.findViewById(ViewIds.next);
        this.cardContainer = cardView;
        if (cardView != null) {
            cardView.setVisibility(View.GONE);
            this.cardContainer.setEnabled(true);
            this.cardContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LevelFragment.this.restartGame();
                }
            });
        }
        // The check button sends -1001 to open the help menu, and is shown only when the registry
        // has a check button.
        Button button = (Button) view.findViewById(ViewIds.check);
        this.checkButton = button;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LevelFragment.this.handleKeyInput(-1001, false);
                }
            });
            setVisible(this.checkButton, GameRegistry.getInstance().hasCheckButton());
        }
        // When this layout has no footer, the activity's counter text is shown or hidden instead;
        // the ad card is gone without a footer and merely invisible with one, keeping its space.
        if (!GameRegistry.getInstance().showFooterText()) {
            TextView footer = this.footerText;
            if (footer != null) {
                footer.setVisibility(View.GONE);
            } else {
                ActivityViews.getInstance().getCounterText().setVisibility(View.GONE);
            }
            ActivityViews.getInstance().getAdCard().setVisibility(View.GONE);
        } else {
            TextView footer = this.footerText;
            if (footer != null) {
                footer.setVisibility(View.VISIBLE);
            } else {
                ActivityViews.getInstance().getCounterText().setVisibility(View.VISIBLE);
            }
            ActivityViews.getInstance().getAdCard().setVisibility(View.INVISIBLE);
        }
        // keyboardView is looked up only when the registry enables the keyboard; other paths that
        // use it depend on that setting.
        if (GameRegistry.getInstance().isKeyboardEnabled()) {
            this.keyboardView = (KeyboardView) view.findViewById(ViewIds.keyboard);
            // The on-screen keyboard is hidden while a hardware keyboard is open.
            if (getResources().getConfiguration().keyboard == Configuration.KEYBOARD_QWERTY && getResources().getConfiguration().hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
                this.keyboardView.setVisibility(View.GONE);
            } else {
                this.keyboard = new Keyboard(getActivity(), GameRegistry.getInstance().getKeyboardLayout());
                this.keyboardView.setPreviewEnabled(GameRegistry.getInstance().keyPreview());
                this.keyboardView.setKeyboard(this.keyboard);
                this.keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
                    // Key presses in game 7 are ignored while the wheel view exists and cannot
                    // play.
                    @Override
                    public void onKey(int primaryCode, int[] keyCodes) {
                        if (LevelFragment.this.gameId != 7 || LevelFragment.this.wheelOfLuckView == null || LevelFragment.this.wheelOfLuckView.canPlay()) {
                            // With single-use keys, a key fires only while its label is not empty
                            // and its label is then cleared, so each letter can be used once per
                            // board; -1001 is exempt.
                            if (GameRegistry.getInstance().singleUseKeys() && primaryCode != -1001) {
                                // keyPresses counts only these single-use presses; plain presses
                                // go straight to handleKeyInput.
                                for (Keyboard.Key key : LevelFragment.this.keyboard.getKeys()) {
                                    if (key.codes[0] == primaryCode && !key.label.equals("")) {
                                        LevelFragment.this.keyPresses++;
                                        LevelFragment.this.handleKeyInput(primaryCode, true);
                                        key.label = "";
                                    }
                                }
                            } else {
                                LevelFragment.this.handleKeyInput(primaryCode, true);
                            }
                        }
                    }

                    @Override
                    public void onPress(int primaryCode) {
                    }

                    @Override
                    public void onRelease(int primaryCode) {
                    }

                    @Override
                    public void onText(CharSequence text) {
                    }

                    @Override
                    public void swipeDown() {
                    }

                    @Override
                    public void swipeLeft() {
                    }

                    @Override
                    public void swipeRight() {
                    }

                    // A swipe up on the keyboard is the only gesture handled; all other callbacks
                    // are left empty.
                    @Override
                    public void swipeUp() {
                        LevelFragment.this.showDemoEnd();
                    }
                });
            }
        }
        // Texts are set before the game setup so the title and footer already show the next-level
        // text.
        refreshTexts();
        // Each game's setup returns false on failure, which returns null here without enabling the
        // options menu; ids without a case skip setup.
        switch (this.gameId) {
            case 1:
                if (!setupCrosswords(view, this.messageView)) {
                    return null;
                }
                break;
            case 2:
            case 6:
            case 10:
            case 38:
                if (!setupWordSearch(view)) {
                    return null;
                }
                break;
            case 3:
                if (!setupHangman(view, this.messageView)) {
                    return null;
                }
                break;
            case 4:
                if (!setupTicTacToe(view, getActionBarCompat())) {
                    return null;
                }
                break;
            case 5:
                if (!setupLetterBank(view)) {
                    return null;
                }
                break;
            case 7:
                if (!setupWheelOfLuck(view, this.messageView)) {
                    return null;
                }
                break;
            case 8:
                if (!setupMemory(view, getActionBarCompat())) {
                    return null;
                }
                break;
            case 9:
            case 11:
            case 12:
            case 13:
            case 14:
                if (!setupJigsaw(view, getActionBarCompat())) {
                    return null;
                }
                break;
            case 15:
                if (!setupWordChain(view)) {
                    return null;
                }
                break;
            case 16:
            case 26:
                if (!setupImageGuess(view)) {
                    return null;
                }
                break;
            case 17:
            case 34:
                if (!setupSudoku(view)) {
                    return null;
                }
                break;
            case 18:
                if (!setupWords(view)) {
                    return null;
                }
                break;
            case 23:
                if (!setupAnagram(view)) {
                    return null;
                }
                break;
            case 25:
                if (!setupQueens(view)) {
                    return null;
                }
                break;
            case 27:
                if (!setupFlow(view)) {
                    return null;
                }
                break;
            case 29:
                if (!setupCountdown(view)) {
                    return null;
                }
                break;
            case 30:
                if (!setupPegSolitaire(view)) {
                    return null;
                }
                break;
            case 36:
                if (!setupTraffic(view)) {
                    return null;
                }
                break;
        }
        // The options menu is enabled only after a successful setup.
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Stops the ticker and releases what this fragment owns.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing running and nulling the handler both end the thread's loop; removing callbacks
        // also drops any tick already posted.
        this.running = false;
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }

    /**
     * Routes each toolbar item to the live game; items that do not apply to the current game are
     * consumed without effect.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button leaves the game through the same path as the back key.
        if (item.getItemId() == android.R.id.home) {
            exitGame();
            return true;
        }
        if (item.getItemId() == ViewIds.check) {
            handleKeyInput(-1001, false);
            return true;
        }
        // Assist reaches the jigsaw view for games 9 and 11 to 14 and the words view for game 18;
        // every other game returns without action.
        if (item.getItemId() == ViewIds.assist) {
            int mode = this.gameId;
            if (mode != 9) {
                if (mode == 18) {
                    this.wordsView.assist();
                    return true;
                }
                switch (mode) {
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        break;
                    default:
                        return true;
                }
            }
            this.jigsawView.assist();
            this.jigsawView.invalidate();
            return true;
        }
        if (item.getItemId() == ViewIds.undo) {
            int mode = this.gameId;
            if (mode != 17 && mode != 34) {
                // A peg solitaire undo can reverse a solved board, so play is restarted and
                // revealed cleared to let the ticker run its finish check again.
                if (mode == 30) {
                    this.pegSolitaireView.undo();
                    this.playing = true;
                    this.revealed = false;
                    return true;
                }
                return true;
            }
            this.sudokuView.undo();
            return true;
        }
        // Erase and notes reach only the sudoku view; notes works for game 17 but not 34.
        if (item.getItemId() == ViewIds.erase) {
            int mode = this.gameId;
            if (mode != 17 && mode != 34) {
                return true;
            }
            this.sudokuView.erase();
            return true;
        }
        // Next and previous act only for games 27 and 36: next advances through restartGame and
        // previous steps back through restartWithoutAd.
        if (item.getItemId() == ViewIds.next) {
            int mode = this.gameId;
            if (mode != 27 && mode != 36) {
                return true;
            }
            restartGame();
            return true;
        }
        if (item.getItemId() == ViewIds.previous) {
            int mode = this.gameId;
            if (mode != 27 && mode != 36) {
                return true;
            }
            restartWithoutAd();
            return true;
        }
        if (item.getItemId() == ViewIds.notes) {
            if (this.gameId != 17) {
                return true;
            }
            GameViewSudoku gameViewSudoku = this.sudokuView;
            if (gameViewSudoku != null) {
                gameViewSudoku.toggleNotes();
                return true;
            }
            return true;
        }
        // Quick settings opens the settings screen with the quick_settings extra, only for the
        // sudoku games.
        if (item.getItemId() == ViewIds.quickSettings) {
            int mode = this.gameId;
            if (mode == 17 || mode == 34) {
                try {
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), Settings.class);
                        // No activity animation, so the only transition shown is the one set by
                        // overridePendingTransition.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.putExtra("quick_settings", true);
                        startActivity(intent);
                        getActivity().overridePendingTransition(AnimRes.enter, AnimRes.exit);
                    }
                } catch (Exception ignored) {
                }
            }
            return true;
        }
        // Toggles night mode and repaints at once: the fragment theme, the loading spinner, and
        // the colours of the views that support it.
        if (item.getItemId() == ViewIds.theme) {
            Preferences.getInstance().setNightMode(!Preferences.getInstance().isNightMode());
            ThemeApplier.getInstance().applyIndeterminateDrawable(this.loadingBar);
            applyTheme();
            switch (this.gameId) {
                case 2:
                case 6:
                case 10:
                case 38:
                    this.wordSearchView.applyColors();
                    this.wordSearchView.invalidate();
                    break;
                case 17:
                case 34:
                    this.sudokuView.applyColors();
                    this.sudokuView.invalidate();
                    break;
                case 27:
                    this.flowView.applyColors();
                    this.flowView.invalidate();
                    break;
                case 36:
                    this.trafficView.applyTheme();
                    this.trafficView.invalidate();
                    break;
            }
            try {
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
            } catch (Exception ignored) {
            }
            return true;
        }
        // Reset asks for confirmation except when a peg solitaire or traffic board is already
        // solved, in which case it resets at once.
        if (item.getItemId() == ViewIds.reset) {
            int mode = this.gameId;
            boolean confirm = true;
            if (mode != 30) {
                if (mode != 36) {
                    confirm = true;
                } else {
                    GameViewTraffic gameViewTraffic = this.trafficView;
                    confirm = gameViewTraffic == null || !gameViewTraffic.isSolved();
                }
            } else {
                GameViewPegSolitaire gameViewPegSolitaire = this.pegSolitaireView;
                if (gameViewPegSolitaire != null && gameViewPegSolitaire.isSolved()) {
                    confirm = false;
                }
            }
            if (confirm) {
                BaseDialogFragment dialog = LanguageDialog.newInstance(getSecondaryTypeface(), getPrimaryTypeface(), this.language, GameRegistry.getInstance().getResetConfirmText());
                dialog.setOkListener(new BaseDialogFragment.OkListener() {
                    @Override
                    public void onOk() {
                        LevelFragment.this.resetBoard();
                    }
                });
                dialog.setCancelListener(new BaseDialogFragment.CancelListener() {
                    @Override
                    public void onCancel() {
                        Analytics.getInstance().logEvent("game", "help", "reset_board_cancel");
                    }
                });
                showDialog(dialog);
            } else {
                // Only the solved peg solitaire or traffic board reaches here, so nothing is lost
                // without asking.
                resetBoard();
            }
            return true;
        }
        // Reopens the tutorial; overlayFromMenu keeps startPlay from restarting the clock when it
        // closes.
        if (item.getItemId() == ViewIds.tutorial) {
            this.adLayoutDone = false;
            this.overlayFromMenu = true;
            showOverlay();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Records when the pause began, saves where needed and reports the pause achievement for some
     * games.
     */
    @Override
    public void onPause() {
        super.onPause();
        // pauseStart is taken before the integrity check, so onResume can count the time away even
        // if the rest of this method is skipped.
        this.pauseStart = System.currentTimeMillis();
        if (!AppIntegrityChecker.getInstance().verify(getContext(), false)) {
            return;
        }
        // The current level is written back into the arguments so a recreated fragment opens on
        // this puzzle.
        if (getArguments() != null) {
            getArguments().putInt("level", this.puzzleIndex);
        }
        // Crosswords keeps its cursor for onResume, flow saves its own state, and traffic reports
        // achievements.
        int mode = this.gameId;
        if (mode != 1) {
            if (mode != 27) {
                if (mode == 36) {
                    this.trafficView.reportAchievements();
                }
            } else {
                this.flowView.saveState();
            }
        } else {
            this.savedRow = this.crosswordsView.getCursorRow();
            this.savedColumn = this.crosswordsView.getCursorCol();
            this.savedHorizontal = this.crosswordsView.getHorizontal();
        }
        // Auto-save runs on every pause except while exiting, since exitGame already started its
        // own SaveTask; constructing it also clears playing.
        if (GameRegistry.getInstance().autoSave() && !this.exiting) {
            try {
                new SaveTask(false, false, false, false, false).execute();
            } catch (Exception ignored) {
            }
        }
        // Games 2, 27 and 36 each bump one achievement on pause; onResume bumps a different one
        // for each.
        GameFragment.PurchaseCallback purchaseCallback = this.listener;
        if (purchaseCallback != null) {
            int gameMode = this.gameId;
            if (gameMode != 2) {
                if (gameMode != 27) {
                    if (gameMode == 36) {
                        purchaseCallback.incrementAchievement(AchievementIds.getId(2716), 1);
                        return;
                    }
                    return;
                }
                purchaseCallback.incrementAchievement(AchievementIds.getId(1916), 1);
                return;
            }
            purchaseCallback.incrementAchievement(AchievementIds.getId(21), 1);
        }
    }

    /**
     * Restores the screen after a pause, counts the paused time and reloads the board when needed.
     */
    @Override
    public void onResume() {
        super.onResume();
        Analytics.getInstance().logScreen(getActivity(), "GameControl");
        AdManager.getInstance().applyAdConfig("/GameControl", false, true, false);
        ActivityViews.getInstance().updateVisibility(false, true, false);
        ThemeApplier.getInstance().applyIndeterminateDrawable(this.loadingBar);
        // When the integrity check fails, the activity stays unlocked and no timing or loading
        // happens.
        if (!AppIntegrityChecker.getInstance().verify(getContext(), false)) {
            return;
        }
        ActivityViews.getInstance().setLocked(true);
        // Time away is counted only if onPause ran: after a post-level interstitial the full gap
        // is added (pauseStart 100,000 and now 130,000 add 30,000 ms), otherwise pausedMs only
        // rises by 1.
        if (this.pauseStart > 0) {
            if (this.resumedFromAd) {
                this.pausedMs += System.currentTimeMillis() - this.pauseStart;
            } else {
                this.pausedMs++;
            }
            this.pauseStart = 0L;
        }
        // The flag is cleared here so the timed games resume ticking.
        this.resumedFromAd = false;
        setNavigationEnabled(false);
        if (!GameRegistry.getInstance().showSubtitle()) {
            ActivityViews.getInstance().getToolbar().setSubtitle(null);
        }
        // Crosswords re-selects the saved cursor cell, and sudoku refreshes its view.
        int mode = this.gameId;
        if (mode != 1) {
            if (mode == 17 || mode == 34) {
                GameViewSudoku gameViewSudoku = this.sudokuView;
                if (gameViewSudoku != null) {
                    gameViewSudoku.refresh();
                }
            }
        } else {
            GameViewCrosswords gameViewCrosswords = this.crosswordsView;
            if (gameViewCrosswords != null) {
                gameViewCrosswords.selectCell(this.savedRow, this.savedColumn, this.savedHorizontal);
            }
        }
        // Auto-save games reload on every resume; LoadTask zeros pausedMs and restores the time
        // that onPause saved.
        if (GameRegistry.getInstance().autoSave()) {
            try {
                // On the first resume of a non-premium player, the interstitial is tried first,
                // and LoadTask is started here only if it does not show.
                if (this.firstResume && !Preferences.getInstance().isPremium() && GameRegistry.getInstance().showInterstitialOnStart()) {
                    if (!AdManager.getInstance().showInterstitial(getActivity(), true)) {
                        new LoadTask(true).execute();
                    }
                } else {
                    new LoadTask(true).execute();
                }
                this.firstResume = false;
            } catch (Exception ignored) {
            }
        } else {
            // Other games load only while pausedMs is 0, that is before any pause has been counted
            // since the last load or reset; each later resume adds at least 1.
            if (this.pausedMs == 0) {
                try {
                    new LoadTask(true).execute();
                } catch (Exception ignored) {
                }
                if (this.firstResume && !Preferences.getInstance().isPremium() && GameRegistry.getInstance().showInterstitialOnStart()) {
                    AdManager.getInstance().showInterstitial(getActivity(), true);
                }
                this.firstResume = false;
            }
            // The banner is laid out again and, unless the board is revealed, the clock and finish
            // checks resume.
            this.adLayoutDone = false;
            // A solved or revealed board keeps its clock stopped, so the solve is not run again.
            if (!this.revealed) {
                this.playing = true;
            }
        }
        // Resume achievements use different ids from the pause ones in onPause.
        GameFragment.PurchaseCallback purchaseCallback = this.listener;
        if (purchaseCallback != null) {
            int gameMode = this.gameId;
            if (gameMode != 2) {
                if (gameMode != 27) {
                    if (gameMode == 36) {
                        purchaseCallback.incrementAchievement(AchievementIds.getId(2715), 1);
                        return;
                    }
                    return;
                }
                purchaseCallback.incrementAchievement(AchievementIds.getId(1915), 1);
                return;
            }
            purchaseCallback.incrementAchievement(AchievementIds.getId(16), 1);
        }
    }

    /**
     * Keeps the level and the crosswords cursor under the keys that onCreateView reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("language", this.language);
        outState.putInt("difficulty", this.category);
        outState.putInt("size", this.variant);
        outState.putInt("pack", this.chapterIndex);
        outState.putInt("level", this.puzzleIndex);
        outState.putBoolean("wasPlaying", this.playing);
        // The cursor keys are written only for crosswords with a live view; otherwise onCreateView
        // falls back to -1.
        if (this.gameId == 1) {
            GameViewCrosswords gameViewCrosswords = this.crosswordsView;
            if (gameViewCrosswords != null) {
                outState.putInt("data1", gameViewCrosswords.getCursorRow());
                outState.putInt("data2", this.crosswordsView.getCursorCol());
                outState.putInt("data3", this.crosswordsView.getHorizontal());
            }
        }
    }

    /**
     * Saves the current board in the background, then on the main thread either leaves the game,
     * moves to another puzzle and loads it, or does nothing more.
     */
    private class SaveTask extends AsyncTask<Void, Void, Void> {
        /**
         * showLoading shows the loading panel with the saving text; advance and retreat move
         * puzzleIndex by one afterwards; finishedGame leaves the screen; skipSave skips storage.
         */
        boolean showLoading = false;
        boolean advance = false;
        boolean retreat = false;
        boolean finishedGame = false;
        boolean skipSave = false;

        public SaveTask(boolean showLoading, boolean advance, boolean finishedGame, boolean skipSave, boolean retreat) {
            this.showLoading = showLoading;
            this.advance = advance;
            this.retreat = retreat;
            this.finishedGame = finishedGame;
            this.skipSave = skipSave;
            // playing is cleared as soon as the task is built, on the caller's thread, so the
            // ticker stops the clock and finish checks before any background work starts.
            LevelFragment.this.playing = false;
        }

        /**
         * Runs on a background thread; all storage work is skipped when skipSave is set.
         */
        @Override
        protected Void doInBackground(Void... params) {
            if (!this.skipSave) {
                Board board = null;
                // The board is taken from the live view; games 9, 3, 4, 5, 7, 8, 15, 16, 26 and 29
                // leave it null and save through their own branch or not at all.
                switch (LevelFragment.this.gameId) {
                    case 1:
                        if (LevelFragment.this.crosswordsView != null) {
                            board = LevelFragment.this.crosswordsView.getBoard();
                            // Crosswords also stores its cursor so the next load can restore it.
                            LevelFragment.this.savedRow = LevelFragment.this.crosswordsView.getCursorRow();
                            LevelFragment.this.savedColumn = LevelFragment.this.crosswordsView.getCursorCol();
                            LevelFragment.this.savedHorizontal = LevelFragment.this.crosswordsView.getHorizontal();
                        }
                        break;
                    case 2:
                    case 6:
                    case 10:
                    case 38:
                        if (LevelFragment.this.wordSearchView != null) {
                            board = LevelFragment.this.wordSearchView.getBoard();
                        }
                        break;
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        if (LevelFragment.this.jigsawView != null) {
                            board = LevelFragment.this.jigsawView.getBoard();
                        }
                        break;
                    case 17:
                    case 34:
                        if (LevelFragment.this.sudokuView != null) {
                            board = LevelFragment.this.sudokuView.getBoard();
                        }
                        break;
                    case 18:
                        if (LevelFragment.this.wordsView != null) {
                            board = LevelFragment.this.wordsView.getBoard();
                        }
                        break;
                    case 23:
                        if (LevelFragment.this.anagramView != null) {
                            board = LevelFragment.this.anagramView.getBoard();
                        }
                        break;
                    case 25:
                        if (LevelFragment.this.queensView != null) {
                            board = LevelFragment.this.queensView.getBoard();
                        }
                        break;
                    case 27:
                        if (LevelFragment.this.flowView != null) {
                            board = LevelFragment.this.flowView.getBoard();
                        }
                        break;
                    case 30:
                        if (LevelFragment.this.pegSolitaireView != null) {
                            board = LevelFragment.this.pegSolitaireView.getBoard();
                        }
                        break;
                    case 36:
                        if (LevelFragment.this.trafficView != null) {
                            board = LevelFragment.this.trafficView.getBoard();
                        }
                        break;
                    default:
                        break;
                }
                try {
                    // These games pass category, chapterIndex and puzzleIndex, the same arguments
                    // LoadTask queries with, plus elapsedMs and the board's moves, completion and
                    // progress.
                    switch (LevelFragment.this.gameId) {
                        case 1:
                        case 2:
                        case 6:
                        case 10:
                        case 17:
                        case 18:
                        case 34:
                        case 38:
                            if (LevelFragment.this.getActivity() != null && board != null) {
                                GameData.saveResult(LevelFragment.this.getActivity(), LevelFragment.this.category, LevelFragment.this.chapterIndex, LevelFragment.this.puzzleIndex, LevelFragment.this.elapsedMs, board.getMoves(), board.getCompletion(), board.getProgress());
                            }
                            break;
                        case 3:
                            // Hangman reuses savedMs for total wins and completion for total
                            // plays, keyed by the chapter's id and level 0, which LoadTask reads
                            // back in the same way.
                            if (LevelFragment.this.getActivity() != null && LevelFragment.this.hangmanView != null) {
                                LevelFragment.this.savedMs = LevelFragment.this.hangmanView.getTotalWins();
                                LevelFragment.this.completion = LevelFragment.this.hangmanView.getTotalPlays();
                                int packId = LevelFragment.this.chapters.get(LevelFragment.this.chapterIndex).getId();
                                GameData.saveResult(LevelFragment.this.getActivity(), LevelFragment.this.category, packId, 0, LevelFragment.this.savedMs, 0, LevelFragment.this.completion, "");
                            }
                            break;
                        case 5:
                            // The score games only copy their score into savedMs here; nothing is
                            // stored for them in this method.
                            if (LevelFragment.this.letterBankView != null) {
                                LevelFragment.this.savedMs = LevelFragment.this.letterBankView.getScore();
                            }
                            break;
                        case 7:
                            // The wheel game stores its own state.
                            if (LevelFragment.this.wheelOfLuckView != null) {
                                LevelFragment.this.wheelOfLuckView.saveState();
                            }
                            break;
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                            // The jigsaw key uses the board's completion count as the pack and
                            // variant * 1000 + puzzleIndex as the level; variant 3 and puzzle 7
                            // give level 3007, matching LoadTask.
                            if (LevelFragment.this.getActivity() != null && board != null) {
                                GameData.saveResult(LevelFragment.this.getActivity(), LevelFragment.this.category, board.getCompletionCount(), (LevelFragment.this.variant * 1000) + LevelFragment.this.puzzleIndex, LevelFragment.this.elapsedMs, board.getMoves(), board.getCompletion(), board.getProgress());
                            }
                            break;
                        case 15:
                            if (LevelFragment.this.wordChainView != null) {
                                LevelFragment.this.savedMs = LevelFragment.this.wordChainView.getScore();
                            }
                            break;
                        case 16:
                        case 26:
                            if (LevelFragment.this.imageGuessView != null) {
                                LevelFragment.this.savedMs = LevelFragment.this.imageGuessView.getFinalScore();
                            }
                            break;
                        case 23:
                        case 25:
                        case 27:
                        case 30:
                        case 36:
                            if (LevelFragment.this.getActivity() != null && board != null) {
                                // These games save the time frozen at solving when isFinished is
                                // set, and the running elapsedMs otherwise.
                                GameData.saveResult(LevelFragment.this.getActivity(), LevelFragment.this.category, LevelFragment.this.chapterIndex, LevelFragment.this.puzzleIndex, LevelFragment.this.isFinished ? LevelFragment.this.savedMs : LevelFragment.this.elapsedMs, board.getMoves(), board.getCompletion(), board.getProgress());
                            }
                            break;
                        case 29:
                            if (LevelFragment.this.countdownView != null) {
                                LevelFragment.this.savedMs = LevelFragment.this.countdownView.getScore();
                            }
                            break;
                        default:
                            break;
                    }
                    // Games 6 and 10 also remember the last level: an incomplete board keeps
                    // puzzleIndex, and a board at 100 or more saves the next one, so puzzle 4
                    // complete stores 5.
                    if (LevelFragment.this.gameId == 6 || LevelFragment.this.gameId == 10) {
                        Preferences.getInstance().setLastLevel(LevelFragment.this.language, LevelFragment.this.chapterIndex, board.getCompletion() < 100 ? LevelFragment.this.puzzleIndex : LevelFragment.this.puzzleIndex + 1);
                    }
                } catch (Exception ignored) {
                }
                // The data store is closed after each save, whether or not a write happened.
                GameData.close();
                try {
                    if (LevelFragment.this.getActivity() != null) {
                        // Notifies the backup service that app data changed, so the new result can
                        // be included in the next backup.
                        new BackupManager(LevelFragment.this.getActivity()).dataChanged();
                    }
                } catch (Exception ignored) {
                }
            }
            return null;
        }

        /**
         * Runs on the main thread after the save and chooses between leaving, changing level, or
         * stopping here for a plain auto-save.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The words view is told the save finished before any level change.
            if (LevelFragment.this.gameId == 18) {
                LevelFragment.this.wordsView.onSaved();
            }
            if (this.advance) {
                int mode = LevelFragment.this.gameId;
                // Games 4 and 15 keep the same puzzleIndex on advance.
                if (mode != 4 && mode != 15) {
                    LevelFragment.this.puzzleIndex++;
                }
                // Passing the end of a non-empty list turns the advance into an exit: with 10
                // puzzles, index 9 becomes 10, which is not below 10.
                if (LevelFragment.this.puzzles != null && LevelFragment.this.puzzles.size() > 0 && LevelFragment.this.puzzleIndex >= LevelFragment.this.puzzles.size()) {
                    LevelFragment.this.exiting = true;
                    this.finishedGame = true;
                }
            }
            if (this.retreat) {
                LevelFragment.this.puzzleIndex--;
                // Stepping back from index 0 to -1 ends the game the same way.
                if (LevelFragment.this.puzzles != null && LevelFragment.this.puzzles.size() > 0 && LevelFragment.this.puzzleIndex < 0) {
                    LevelFragment.this.exiting = true;
                    this.finishedGame = true;
                }
            }
            // Leaving restores the activity's bars and logs the exit; no new load starts.
            if (this.finishedGame) {
                ActivityViews.getInstance().setLocked(false);
                ActivityViews.getInstance().refreshActionBar(LevelFragment.this.getActivity(), LevelFragment.this.getFragmentManager());
                ActivityViews.getInstance().updateVisibility(true, false, true);
                Analytics.getInstance().logEvent("game", "exit", Difficulty.getName(LevelFragment.this.category), LevelFragment.this.keyPresses);
            } else if (this.advance || this.retreat) {
                // The interstitial result is stored so onResume counts the time spent in it and
                // the timed games wait until it closes.
                LevelFragment.this.resumedFromAd = AdManager.getInstance().showInterstitial(LevelFragment.this.getActivity(), false);
                if (LevelFragment.this.messageView != null) {
                    LevelFragment.this.messageView.setVisibility(View.VISIBLE);
                }
                if (LevelFragment.this.footerText != null && !GameRegistry.getInstance().showFooterText()) {
                    LevelFragment.this.footerText.setVisibility(View.GONE);
                }
                if (ActivityViews.getInstance().getAdCard() != null) {
                    ActivityViews.getInstance().getAdCard().setVisibility(View.GONE);
                    ActivityViews.getInstance().getAdCard().setEnabled(true);
                }
                if (LevelFragment.this.cardContainer != null) {
                    LevelFragment.this.cardContainer.setVisibility(View.GONE);
                    LevelFragment.this.cardContainer.setEnabled(true);
                }
                // Texts are refreshed and the next card hidden before LoadTask shows the new
                // puzzle.
                LevelFragment.this.refreshTexts();
                try {
                    new LoadTask(true).execute();
                } catch (Exception ignored) {
                }
            }
        }

        /**
         * Runs on the main thread before the save; the saving text is set only when the registry
         * supplies a non-zero resource.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (this.showLoading) {
                LevelFragment.this.loadingLayout.setVisibility(View.VISIBLE);
                if (GameRegistry.getInstance().getSavingTextRes() != 0) {
                    LevelFragment.this.setTextFromResource(LevelFragment.this.locale, LevelFragment.this.loadingText, GameRegistry.getInstance().getSavingTextRes(), false);
                }
            }
        }
    }

    /**
     * Loads the current puzzle and its stored time, completion and progress into the live view,
     * then restores the flags, menu and keyboard on the main thread.
     */
    private class LoadTask extends AsyncTask<Void, Void, Void> {
        boolean showLoading = false;
        /**
         * Stays empty when no stored result is found, and is then handed to the board as its
         * progress.
         */
        String progressData = "";

        public LoadTask(boolean showLoading) {
            this.showLoading = showLoading;
        }

        /**
         * Runs on a background thread; every load starts with savedMs, completion and pausedMs at
         * 0.
         */
        @Override
        protected Void doInBackground(Void... params) {
            LevelFragment.this.savedMs = 0L;
            LevelFragment.this.completion = 0;
            LevelFragment.this.pausedMs = 0L;
            ArrayList<Board> puzzleList = LevelFragment.this.puzzles;
            // An index past the end is pulled back to the last puzzle, such as 12 with 10 puzzles
            // becoming 9.
            if (puzzleList != null && LevelFragment.this.puzzleIndex >= puzzleList.size()) {
                LevelFragment.this.puzzleIndex = LevelFragment.this.puzzles.size() - 1;
            }
            ArrayList<Board> currentList = LevelFragment.this.puzzles;
            if (currentList != null && currentList.size() > 0) {
                LevelFragment.this.currentPuzzle = LevelFragment.this.puzzles.get(LevelFragment.this.puzzleIndex);
            }
            // The chosen puzzle is handed to the view before the stored result is read; hangman
            // only resets its index to 0.
            switch (LevelFragment.this.gameId) {
                case 1:
                    if (LevelFragment.this.crosswordsView != null) {
                        LevelFragment.this.crosswordsView.setBoard(LevelFragment.this.currentPuzzle, LevelFragment.this.locale);
                    }
                    break;
                case 2:
                case 6:
                case 10:
                case 38:
                    if (LevelFragment.this.wordSearchView != null) {
                        LevelFragment.this.wordSearchView.setBoard(LevelFragment.this.currentPuzzle, LevelFragment.this.locale);
                    }
                    break;
                case 3:
                    LevelFragment.this.puzzleIndex = 0;
                    break;
                case 4:
                    if (LevelFragment.this.ticTacToeView != null) {
                        LevelFragment.this.ticTacToeView.startGame(LevelFragment.this.currentPuzzle, LevelFragment.this.language);
                    }
                    break;
                case 9:
                    if (LevelFragment.this.jigsawView != null) {
                        LevelFragment.this.jigsawView.shuffle();
                    }
                    break;
                case 11:
                case 12:
                case 13:
                case 14:
                    if (LevelFragment.this.jigsawView != null) {
                        LevelFragment.this.jigsawView.loadPuzzle(LevelFragment.this.currentPuzzle);
                    }
                    break;
                case 17:
                case 34:
                    if (LevelFragment.this.sudokuView != null) {
                        LevelFragment.this.sudokuView.loadPuzzle(LevelFragment.this.currentPuzzle);
                    }
                    break;
                case 18:
                    if (LevelFragment.this.wordsView != null) {
                        LevelFragment.this.wordsView.loadPuzzle(LevelFragment.this.currentPuzzle, LevelFragment.this.locale);
                    }
                    break;
                case 23:
                    if (LevelFragment.this.anagramView != null) {
                        LevelFragment.this.anagramView.setBoard(LevelFragment.this.currentPuzzle);
                    }
                    break;
                case 25:
                    if (LevelFragment.this.queensView != null) {
                        LevelFragment.this.queensView.loadPuzzle(LevelFragment.this.currentPuzzle);
                    }
                    break;
                case 27:
                    if (LevelFragment.this.flowView != null) {
                        LevelFragment.this.flowView.loadPuzzle(LevelFragment.this.currentPuzzle);
                    }
                    break;
                case 30:
                    if (LevelFragment.this.pegSolitaireView != null) {
                        LevelFragment.this.pegSolitaireView.loadPuzzle(LevelFragment.this.currentPuzzle);
                    }
                    break;
                case 36:
                    if (LevelFragment.this.trafficView != null) {
                        LevelFragment.this.trafficView.setBoard(LevelFragment.this.currentPuzzle);
                    }
                    break;
                default:
                    break;
            }
            // Chapters are reloaded so the chapter lookups below and in onPostExecute use current
            // data.
            LevelFragment.this.chapters = LevelLoader.load(LevelFragment.this.getActivity(), LevelFragment.this.gameId, LevelFragment.this.category);
            int packKey = LevelFragment.this.chapterIndex;
            int levelKey = LevelFragment.this.puzzleIndex;
            // The query key defaults to chapterIndex and puzzleIndex; hangman and jigsaw replace
            // it with the same scheme SaveTask uses.
            switch (LevelFragment.this.gameId) {
                case 3:
                    SoundPlayer.stopAll();
                    MainActivityHolder.reset();
                    LevelFragment.this.puzzleIndex = 0;
                    // Hangman looks up its chapter's id; levelKey is already 0 because puzzleIndex
                    // was set to 0 in the first switch.
                    packKey = LevelFragment.this.chapters.get(LevelFragment.this.chapterIndex).getId();
                    break;
                case 7:
                    SoundPlayer.stopAll();
                    GameViewWheelOfLuck.resetState();
                    break;
                case 8:
                    SoundPlayer.stopAll();
                    GameViewMemory.loadBitmaps();
                    LevelFragment.this.memoryView.startGame();
                    break;
                case 11:
                case 12:
                case 13:
                case 14:
                    // The jigsaw view receives the plain puzzle index before the key is rebuilt as
                    // variant * 1000 + puzzleIndex.
                    GameViewJigsaw.setLevelIndex(levelKey);
                    packKey = LevelFragment.this.currentPuzzle.getCompletionCount();
                    levelKey = (LevelFragment.this.variant * 1000) + LevelFragment.this.puzzleIndex;
                    break;
                case 25:
                    if (LevelFragment.this.queensView != null) {
                        LevelFragment.this.queensView.prepareLevel();
                    }
                    break;
                case 27:
                    if (LevelFragment.this.flowView != null) {
                        LevelFragment.this.flowView.prepareLevel();
                    }
                    break;
                case 30:
                    if (LevelFragment.this.pegSolitaireView != null) {
                        LevelFragment.this.pegSolitaireView.prepareLevel();
                    }
                    break;
                case 36:
                    if (LevelFragment.this.trafficView != null) {
                        LevelFragment.this.trafficView.loadBoard();
                    }
                    break;
                default:
                    break;
            }
            try {
                // When a row is found, the first row gives time, completion and progress; on no
                // row or any error the zeros and empty progress from above remain.
                Cursor cursor = GameData.queryResult(LevelFragment.this.getActivity(), LevelFragment.this.category, packKey, levelKey);
                if (cursor != null) {
                    if (cursor.getCount() != 0) {
                        cursor.moveToFirst();
                        LevelFragment.this.savedMs = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
                        LevelFragment.this.completion = cursor.getInt(cursor.getColumnIndexOrThrow("completion"));
                        this.progressData = cursor.getString(cursor.getColumnIndexOrThrow("progress"));
                    }
                    cursor.close();
                }
            } catch (Exception ignored) {
            }
            GameData.close();
            // In debug mode the stored time is replaced: nextInt(120) gives 0 to 119, so savedMs
            // falls between 45,000 and 164,000 ms.
            if (AppConfig.debugMode) {
                Random random = new Random();
                LevelFragment.this.savedMs = (random.nextInt(120) + 45) * 1000;
            }
            // The clock continues from the stored time: elapsedMs starts at savedMs and startTime
            // is now, so the ticker adds new time on top.
            LevelFragment.this.elapsedMs = LevelFragment.this.savedMs;
            LevelFragment.this.startTime = System.currentTimeMillis();
            // The index is clamped and the puzzle picked again, after the game branches above have
            // run.
            if (LevelFragment.this.puzzles != null && LevelFragment.this.puzzles.size() > 0) {
                if (LevelFragment.this.puzzleIndex >= LevelFragment.this.puzzles.size()) {
                    LevelFragment.this.puzzleIndex = LevelFragment.this.puzzles.size() - 1;
                }
                LevelFragment.this.currentPuzzle = LevelFragment.this.puzzles.get(LevelFragment.this.puzzleIndex);
            }
            Board board = LevelFragment.this.currentPuzzle;
            // Without a puzzle, no progress is restored; onPostExecute still runs.
            if (board == null) {
                return null;
            }
            // These board games get their stored progress string back; the score and word games
            // skip this.
            switch (LevelFragment.this.gameId) {
                case 1:
                case 2:
                case 6:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 17:
                case 18:
                case 23:
                case 25:
                case 27:
                case 34:
                case 36:
                case 38:
                    board.setProgress(this.progressData);
                    return null;
                case 30:
                    board.setProgress(this.progressData);
                    // Peg solitaire restores progress but always restarts its clock at zero.
                    LevelFragment.this.elapsedMs = 0L;
                    LevelFragment.this.savedMs = 0L;
                    return null;
                default:
                    return null;
            }
        }

        /**
         * Runs on the main thread after loading; for each game it refreshes the view, decides
         * whether the clock starts and whether the action items show, then rebuilds the keyboard.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (this.showLoading && LevelFragment.this.loadingLayout != null) {
                LevelFragment.this.loadingLayout.setVisibility(View.GONE);
            }
            // The timer shows the loaded time straight away, before the first tick.
            LevelFragment.this.updateTimer(LevelFragment.this.elapsedMs / 1000 / 60, (LevelFragment.this.elapsedMs / 1000) % 60);
            switch (LevelFragment.this.gameId) {
                case 1:
                    if (LevelFragment.this.crosswordsView != null) {
                        LevelFragment.this.crosswordsView.refresh();
                        LevelFragment.this.crosswordsView.clearHint();
                        LevelFragment.this.revealed = false;
                        LevelFragment.this.actionsEnabled = false;
                        if (LevelFragment.this.crosswordsView.isCompleted()) {
                            LevelFragment.this.messageView.setText("");
                        } else {
                            // The clock starts here only once the tutorial has been closed (flag
                            // 1); while the overlay is up, startPlay starts it instead.
                            if (!LevelFragment.this.playing && Preferences.getInstance().getFlag(1)) {
                                LevelFragment.this.startTime = System.currentTimeMillis();
                                LevelFragment.this.playing = true;
                            }
                            LevelFragment.this.messageView.setVisibility(View.VISIBLE);
                            LevelFragment.this.keyboardView.setVisibility(View.VISIBLE);
                            LevelFragment.this.actionsEnabled = true;
                        }
                        if (LevelFragment.this.getActivity() != null) {
                            LevelFragment.this.getActivity().invalidateOptionsMenu();
                        }
                        // The saved cursor is restored after the refresh so the refresh does not
                        // overwrite it.
                        LevelFragment.this.crosswordsView.selectCell(LevelFragment.this.savedRow, LevelFragment.this.savedColumn, LevelFragment.this.savedHorizontal);
                        LevelFragment.this.crosswordsView.invalidate();
                    }
                    break;
                case 2:
                case 6:
                case 10:
                case 38:
                    if (LevelFragment.this.wordSearchView != null) {
                        LevelFragment.this.wordSearchView.resetHints();
                        // The view is told whether this is the last puzzle of the list.
                        LevelFragment.this.wordSearchView.setLastFromPack(LevelFragment.this.puzzleIndex == LevelFragment.this.puzzles.size() - 1);
                        LevelFragment.this.wordSearchView.checkWord(0, 0, 0, 0);
                        LevelFragment.this.revealed = false;
                        LevelFragment.this.actionsEnabled = false;
                        if (!LevelFragment.this.wordSearchView.isFinished()) {
                            if (!LevelFragment.this.playing && Preferences.getInstance().getFlag(1)) {
                                LevelFragment.this.startTime = System.currentTimeMillis();
                                LevelFragment.this.playing = true;
                            }
                            LevelFragment.this.actionsEnabled = true;
                        }
                        if (LevelFragment.this.getActivity() != null) {
                            LevelFragment.this.getActivity().invalidateOptionsMenu();
                        }
                        LevelFragment.this.wordSearchView.invalidate();
                    }
                    break;
                case 3:
                    if (LevelFragment.this.hangmanView != null) {
                        // The wins count held in savedMs is cast to int for the hangman stats.
                        LevelFragment.this.hangmanView.setStats((int) LevelFragment.this.savedMs, LevelFragment.this.completion);
                        LevelFragment.this.hangmanView.loadWords(LevelFragment.this.puzzles, null, false);
                        LevelFragment.this.playing = true;
                        LevelFragment.this.revealed = false;
                        LevelFragment.this.actionsEnabled = true;
                        if (LevelFragment.this.getActivity() != null) {
                            LevelFragment.this.getActivity().invalidateOptionsMenu();
                        }
                        LevelFragment.this.hangmanView.invalidate();
                    }
                    break;
                case 4:
                    if (LevelFragment.this.ticTacToeView != null) {
                        LevelFragment.this.ticTacToeView.refreshView();
                        LevelFragment.this.ticTacToeView.invalidate();
                        LevelFragment.this.playing = true;
                    }
                    break;
                case 5:
                    if (LevelFragment.this.letterBankView != null) {
                        LevelFragment.this.letterBankView.loadWords(LevelFragment.this.puzzles, LevelFragment.this.category);
                        LevelFragment.this.letterBankView.setScore((int) LevelFragment.this.savedMs);
                        LevelFragment.this.playing = true;
                        // The timed games load with playing set but stay paused until the tutorial
                        // is closed, when startPlay unpauses them.
                        if (!Preferences.getInstance().getFlag(1)) {
                            LevelFragment.this.letterBankView.setPaused(true);
                        }
                    }
                    break;
                case 7:
                    if (LevelFragment.this.wheelOfLuckView != null) {
                        LevelFragment.this.wheelOfLuckView.setActive(LevelFragment.this.wheelOfLuckView.canPlay());
                    }
                    break;
                case 8:
                    if (LevelFragment.this.memoryView != null) {
                        LevelFragment.this.memoryView.invalidate();
                        LevelFragment.this.revealed = false;
                        LevelFragment.this.playing = true;
                    }
                    break;
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                    if (LevelFragment.this.jigsawView != null) {
                        LevelFragment.this.jigsawView.invalidate();
                        // Jigsaw clears revealed only when it starts the clock here, and turns the
                        // action items on only for an unsolved board.
                        if (!LevelFragment.this.playing && Preferences.getInstance().getFlag(1)) {
                            LevelFragment.this.startTime = System.currentTimeMillis();
                            LevelFragment.this.revealed = false;
                            LevelFragment.this.playing = true;
                        }
                        if (!LevelFragment.this.jigsawView.isSolved() && LevelFragment.this.getActivity() != null) {
                            LevelFragment.this.actionsEnabled = true;
                            LevelFragment.this.getActivity().invalidateOptionsMenu();
                        }
                    }
                    break;
                case 15:
                    if (LevelFragment.this.wordChainView != null) {
                        LevelFragment.this.wordChainView.loadPuzzle(LevelFragment.this.currentPuzzle, LevelFragment.this.category, LevelFragment.this.puzzleIndex);
                        LevelFragment.this.wordChainView.setScore((int) LevelFragment.this.savedMs);
                        LevelFragment.this.playing = true;
                        if (!Preferences.getInstance().getFlag(1)) {
                            LevelFragment.this.wordChainView.setPaused(true);
                        }
                    }
                    break;
                case 16:
                case 26:
                    if (LevelFragment.this.imageGuessView != null) {
                        LevelFragment.this.imageGuessView.start(LevelFragment.this.puzzles, LevelFragment.this.category, LevelFragment.this.chapters.get(LevelFragment.this.chapterIndex).getName(LevelFragment.this.language));
                        LevelFragment.this.imageGuessView.setBonus((int) LevelFragment.this.savedMs);
                        LevelFragment.this.playing = true;
                        if (!Preferences.getInstance().getFlag(1)) {
                            LevelFragment.this.imageGuessView.setPaused(true);
                        }
                    }
                    break;
                case 17:
                case 34:
                    if (LevelFragment.this.sudokuView != null) {
                        LevelFragment.this.sudokuView.initBoard();
                        LevelFragment.this.revealed = false;
                        // An already solved board keeps its action items off and its clock
                        // stopped.
                        if (!LevelFragment.this.sudokuView.isSolved()) {
                            if (!LevelFragment.this.playing && Preferences.getInstance().getFlag(1)) {
                                LevelFragment.this.startTime = System.currentTimeMillis();
                                LevelFragment.this.playing = true;
                            }
                            LevelFragment.this.actionsEnabled = true;
                        }
                        if (LevelFragment.this.getActivity() != null) {
                            LevelFragment.this.getActivity().invalidateOptionsMenu();
                        }
                        LevelFragment.this.sudokuView.invalidate();
                    }
                    break;
                case 18:
                    if (LevelFragment.this.wordsView != null) {
                        LevelFragment.this.wordsView.initBoard();
                        LevelFragment.this.wordsView.setSelection(0, 0, 0, 0);
                        LevelFragment.this.revealed = false;
                        LevelFragment.this.actionsEnabled = false;
                        if (!LevelFragment.this.wordsView.isSolved()) {
                            if (!LevelFragment.this.playing && Preferences.getInstance().getFlag(1)) {
                                LevelFragment.this.startTime = System.currentTimeMillis();
                                LevelFragment.this.playing = true;
                            }
                            LevelFragment.this.actionsEnabled = true;
                        }
                        if (LevelFragment.this.getActivity() != null) {
                            LevelFragment.this.getActivity().invalidateOptionsMenu();
                        }
                        LevelFragment.this.wordsView.invalidate();
                    }
                    break;
                case 23:
                    if (LevelFragment.this.anagramView != null) {
                        LevelFragment.this.anagramView.loadPuzzle();
                        LevelFragment.this.revealed = false;
                        LevelFragment.this.actionsEnabled = false;
                        if (!LevelFragment.this.anagramView.isFinished() && !LevelFragment.this.playing && Preferences.getInstance().getFlag(1)) {
                            LevelFragment.this.startTime = System.currentTimeMillis();
                            LevelFragment.this.playing = true;
                        }
                        // The view itself decides the action items, whatever the solved state.
                        LevelFragment.this.actionsEnabled = LevelFragment.this.anagramView.isActive();
                        if (LevelFragment.this.getActivity() != null) {
                            LevelFragment.this.getActivity().invalidateOptionsMenu();
                        }
                        LevelFragment.this.anagramView.invalidate();
                    }
                    break;
                case 25:
                    if (LevelFragment.this.queensView != null) {
                        LevelFragment.this.queensView.initBoard();
                        LevelFragment.this.revealed = false;
                        LevelFragment.this.actionsEnabled = false;
                        if (!LevelFragment.this.queensView.isSolved() && !LevelFragment.this.playing && Preferences.getInstance().getFlag(1)) {
                            LevelFragment.this.startTime = System.currentTimeMillis();
                            LevelFragment.this.playing = true;
                        }
                        if (LevelFragment.this.getActivity() != null) {
                            LevelFragment.this.getActivity().invalidateOptionsMenu();
                        }
                        LevelFragment.this.queensView.invalidate();
                    }
                    break;
                case 27:
                    if (LevelFragment.this.flowView != null) {
                        LevelFragment.this.flowView.initBoard();
                        LevelFragment.this.revealed = false;
                        LevelFragment.this.actionsEnabled = false;
                        if (!LevelFragment.this.flowView.isSolved() && !LevelFragment.this.playing && Preferences.getInstance().getFlag(1)) {
                            LevelFragment.this.startTime = System.currentTimeMillis();
                            LevelFragment.this.playing = true;
                        }
                        // Flow, peg solitaire and traffic also take the action-item state from
                        // their views.
                        LevelFragment.this.actionsEnabled = LevelFragment.this.flowView.canUseHelp();
                        if (LevelFragment.this.getActivity() != null) {
                            LevelFragment.this.getActivity().invalidateOptionsMenu();
                        }
                        LevelFragment.this.flowView.invalidate();
                    }
                    break;
                case 29:
                    if (LevelFragment.this.countdownView != null) {
                        LevelFragment.this.countdownView.initBoard();
                        LevelFragment.this.countdownView.setScore((int) LevelFragment.this.savedMs);
                        LevelFragment.this.playing = true;
                        if (!Preferences.getInstance().getFlag(1)) {
                            LevelFragment.this.countdownView.setPaused(true);
                        }
                    }
                    break;
                case 30:
                    if (LevelFragment.this.pegSolitaireView != null) {
                        LevelFragment.this.pegSolitaireView.initBoard();
                        LevelFragment.this.revealed = false;
                        LevelFragment.this.actionsEnabled = false;
                        if (!LevelFragment.this.pegSolitaireView.isSolved() && !LevelFragment.this.playing && Preferences.getInstance().getFlag(1)) {
                            LevelFragment.this.startTime = System.currentTimeMillis();
                            LevelFragment.this.playing = true;
                        }
                        LevelFragment.this.actionsEnabled = LevelFragment.this.pegSolitaireView.canUseHelp();
                        if (LevelFragment.this.getActivity() != null) {
                            LevelFragment.this.getActivity().invalidateOptionsMenu();
                        }
                        LevelFragment.this.pegSolitaireView.invalidate();
                    }
                    break;
                case 36:
                    if (LevelFragment.this.trafficView != null) {
                        LevelFragment.this.trafficView.markLoaded();
                        LevelFragment.this.revealed = false;
                        LevelFragment.this.actionsEnabled = false;
                        if (!LevelFragment.this.trafficView.isSolved() && !LevelFragment.this.playing && Preferences.getInstance().getFlag(1)) {
                            LevelFragment.this.startTime = System.currentTimeMillis();
                            LevelFragment.this.playing = true;
                        }
                        LevelFragment.this.actionsEnabled = LevelFragment.this.trafficView.canInteract();
                        if (LevelFragment.this.getActivity() != null) {
                            LevelFragment.this.getActivity().invalidateOptionsMenu();
                        }
                        LevelFragment.this.trafficView.invalidate();
                    }
                    break;
                default:
                    break;
            }
            // The keyboard is rebuilt for every game except when hangman is in demo mode or the
            // wheel view says to hide it.
            boolean showKeyboard;
            int mode = LevelFragment.this.gameId;
            if (mode != 3) {
                if (mode != 7) {
                    showKeyboard = true;
                } else {
                    showKeyboard = LevelFragment.this.wheelOfLuckView.showsKeyboard();
                    LevelFragment.this.wheelOfLuckView.setReset(false);
                }
            } else {
                showKeyboard = !LevelFragment.this.hangmanView.isDemoMode();
            }
            // The rebuild needs the keyboard enabled and the fragment still attached, because the
            // task may finish after the fragment has been removed.
            if (GameRegistry.getInstance().isKeyboardEnabled() && showKeyboard && LevelFragment.this.getActivity() != null && LevelFragment.this.isAdded()) {
                if (LevelFragment.this.getResources().getConfiguration().keyboard == Configuration.KEYBOARD_QWERTY && LevelFragment.this.getResources().getConfiguration().hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
                    LevelFragment.this.keyboardView.setVisibility(View.GONE);
                } else {
                    // A fresh Keyboard restores labels that single-use keys cleared on the
                    // previous board.
                    LevelFragment.this.keyboard = new Keyboard(LevelFragment.this.getActivity(), GameRegistry.getInstance().getKeyboardLayout());
                    LevelFragment.this.keyboardView.setKeyboard(LevelFragment.this.keyboard);
                    LevelFragment.this.keyboardView.setVisibility(View.VISIBLE);
                }
            }
            // A help option left pending is applied to the freshly loaded board; at -1 nothing
            // happens.
            LevelFragment.this.executeMenuOption(LevelFragment.this.pendingOption);
            // Cleared last so the banner is laid out again around the new board on the next tick.
            LevelFragment.this.adLayoutDone = false;
        }

        /**
         * Runs on the main thread before loading; the loading text is set only when the registry
         * supplies a non-zero resource.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (this.showLoading && LevelFragment.this.loadingLayout != null) {
                LevelFragment.this.loadingLayout.setVisibility(View.VISIBLE);
                if (GameRegistry.getInstance().getLoadingTextRes() != 0) {
                    LevelFragment.this.setTextFromResource(LevelFragment.this.locale, LevelFragment.this.loadingText, GameRegistry.getInstance().getLoadingTextRes(), false);
                }
            }
        }
    }
}
