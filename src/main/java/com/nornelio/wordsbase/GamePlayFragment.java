/*
 * Holds the per-game setup routines and the timer display for the play screen. Each setupX method
 * looks up its game view in the inflated rootView. Most also take the board list from chapters at
 * chapterIndex. They hand the view the shared settings: the vibrator only when useVibration is on,
 * listener, resources for locale2, category and boardSize. Most return false when chapters or its
 * board list is missing, so the caller can stop before drawing. chapters, chapterIndex,
 * puzzleIndex, boardSize and locale2 must be set before a setup call. updateTimer is separate: it
 * writes minutes:seconds into a reused buffer and shows it in timerView or the toolbar title.
 */
package com.nornelio.wordsbase;

import android.annotation.SuppressLint;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Vibrator;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;

import com.nornelio.wordsbase.ads.ActivityViews;
import com.nornelio.wordsbase.common.BaseFragment;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.grid.Board;
import com.nornelio.wordsbase.grid.Difficulty;
import com.nornelio.wordsbase.grid.Refreshable;
import com.nornelio.wordsbase.prefs.Preferences;
import com.nornelio.wordsbase.view.ScoreView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

public class GamePlayFragment extends BaseFragment {
	
	protected int gameId = 0;
	protected int language = 0;
	protected int category = 0;
	protected int chapterIndex = 0;
	protected int puzzleIndex = 0;
	protected int variant = 0;
	/**
	 * Locale used for every localized resource and text lookup passed to the game views; null
	 * until the caller assigns it.
	 */
	protected Locale locale2 = null;
	/**
	 * Set only by the jigsaw (non-9 branch), tic-tac-toe, word search, words and crosswords
	 * setups; the other setups leave the previous value.
	 */
	protected Board currentPuzzle = null;
	protected RelativeLayout rootLayout = null;
	protected CardView cardContainer = null;
	protected TextView titleView = null;
	protected TextView timerView = null;
	private TextView hintView = null;
	private Button buttonOne = null;
	private Button buttonTwo = null;
	private Button buttonThree = null;
	private Button buttonFour = null;
	private Button buttonFive = null;
	private TextView totalView = null;
	private ScoreView scoreView = null;
	protected ProgressBar progressBar = null;
	protected GameViewCrosswords crosswordsView = null;
	protected GameViewWordSearch wordSearchView = null;
	protected GameViewHangman hangmanView = null;
	protected GameViewTicTacToe ticTacToeView = null;
	protected GameViewLetterBank letterBankView = null;
	protected GameViewWheelOfLuck wheelOfLuckView = null;
	protected GameViewMemory memoryView = null;
	protected GameViewJigsaw jigsawView = null;
	protected GameViewSudoku sudokuView = null;
	protected GameViewWordChain wordChainView = null;
	protected QuizController imageGuessView = null;
	protected GameViewWords wordsView = null;
	protected GameViewFlow flowView = null;
	protected GameViewPegSolitaire pegSolitaireView = null;
	protected GameViewQueens queensView = null;
	protected GameViewAnagram anagramView = null;
	protected GameViewCountdown countdownView = null;
	protected GameViewTraffic trafficView = null;
	protected KeyboardView keyboardView = null;
	protected Vibrator vibrator = null;
	private VelocityTracker velocityTracker;
	protected boolean flagV = false;
	protected boolean hideTitle = false;
	protected boolean playing = false;
	protected boolean hintsEnabled = true;
	protected int moveCount = 0;
	/**
	 * Source of all boards; setups read chapters.get(chapterIndex), except jigsaw, which always
	 * reads the first chapter.
	 */
	protected ArrayList<Refreshable> chapters = null;
	protected ArrayList<Board> puzzles = null;
	protected Random random = null;
	/**
	 * Changes only when a setup shrinks the board to fit; otherwise it keeps its last value, which
	 * starts at 0.
	 */
	protected int leftMarginPx = 0;
	/**
	 * Changed in place by the fitting step in several setups, so later setup calls start from the
	 * already reduced size.
	 */
	protected int boardSize = 0;
	protected int gridSize = 0;
	protected boolean autoCheck = false;
	protected boolean useVibration = false;
	protected boolean cursorVisible = false;
	protected boolean highlightWords = false;
	protected boolean hardMode = false;
	/**
	 * Reused five-character buffer holding "MM:SS", so updateTimer builds no new string per tick
	 * when writing to timerView.
	 */
	char[] timeChars = new char[5];

	protected boolean setupJigsaw(View rootView, ActionBar actionBar) {

		RelativeLayout.LayoutParams params;
		int apiVersion = Build.VERSION.SDK_INT;
		// Game id 9 sizes the board square and fits it, but never reads chapters or sets
		// currentPuzzle; every other id needs a non-empty chapters list and uses its first
		// chapter.
		if(GameRegistry.getInstance().getGameId() == 9) {
			int containerH = ActivityViews.getInstance().computeContentHeight(boardSize, false);
			// When the computed content height is below the scaled toolbar height, the board
			// shrinks by the difference and is shifted by half of it. Example: toolbar 120,
			// content 100, so deltaY 20, boardSize drops by 20 and leftMarginPx becomes 10.
			if(containerH < ActivityViews.getInstance().getScaledToolbarHeight()) {
				int deltaY = ActivityViews.getInstance().getScaledToolbarHeight() - containerH;
				boardSize -= deltaY;
				leftMarginPx = (ActivityViews.getInstance().getScaledToolbarHeight() - containerH) / 2;
			}
			jigsawView = rootView.findViewById(ViewIds.gameView);
			params = (RelativeLayout.LayoutParams)jigsawView.getLayoutParams();
			params.leftMargin = leftMarginPx;
			params.width = params.height = boardSize;
			// On API levels HONEYCOMB through JELLY_BEAN_MR1 the view is drawn with a software
			// layer; the same check is repeated in most setups below.
			if(apiVersion >= Build.VERSION_CODES.HONEYCOMB && apiVersion <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				jigsawView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			jigsawView.setLayoutParams(params);
			jigsawView.getParent().requestLayout();
		} else {
			if (chapters == null || chapters.size() == 0) {
				return false;
			}
			puzzles = chapters.get(0).getBoards();
			if (puzzles == null) {
				return false;
			}
			// puzzleIndex must be a valid index here; this branch has no bounds check or
			// wrap-around.
			currentPuzzle = puzzles.get(puzzleIndex);
			jigsawView = rootView.findViewById(ViewIds.gameView);
			params = (RelativeLayout.LayoutParams)jigsawView.getLayoutParams();
			if(apiVersion >= Build.VERSION_CODES.HONEYCOMB && apiVersion <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				jigsawView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			jigsawView.getParent().requestLayout();
		}
		// Both branches reach this call, so the jigsaw view is always configured with the current
		// boardSize, possibly reduced above.
		jigsawView.setup(ActivityViews.getInstance().getAdCard(),
				(useVibration? vibrator : null),
				listener, getLocalizedResources(locale2),
				category, actionBar, boardSize, variant);
		return true;
	}

	protected boolean setupWordChain(View rootView) {

		// Only null is rejected, so chapterIndex must already point at an existing chapter.
		if(chapters == null) {
			return false;
		}
		puzzles = chapters.get(chapterIndex).getBoards();
		if(puzzles == null) {
			return false;
		}
		RelativeLayout headerLayout = rootView.findViewById(ViewIds.headerLayout);
		ScrollView contentScroll = rootView.findViewById(ViewIds.contentScroll);
		LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams)headerLayout.getLayoutParams();
		LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams)contentScroll.getLayoutParams();
		headerLayout.setLayoutParams(headerParams);
		contentScroll.setLayoutParams(contentParams);
		hintView = rootView.findViewById(ViewIds.question);
		buttonOne = rootView.findViewById(ViewIds.answerButton1);
		buttonTwo = rootView.findViewById(ViewIds.answerButton2);
		buttonThree = rootView.findViewById(ViewIds.answerButton3);
		buttonFour = rootView.findViewById(ViewIds.answerButton4);
		buttonFive = rootView.findViewById(ViewIds.answerButton5);
		totalView = rootView.findViewById(ViewIds.totalText);
		scoreView = rootView.findViewById(ViewIds.scoreView);
		scoreView.setTotal(totalView);
		progressBar = rootView.findViewById(ViewIds.progressBar);
		// Unlike most games, this view is created in code, not found in the layout; it drives the
		// widgets looked up above, which are passed in.
		wordChainView = new GameViewWordChain(getActivity());
		wordChainView.setup(cardContainer, rootView.findViewById(ViewIds.tilesLayout), listener,
				false, getSecondaryTypeface(), language, getLocalizedResources(locale2),
				hintView, buttonOne, buttonTwo, buttonThree, buttonFour, buttonFive,
				chapterIndex, totalView, scoreView, progressBar, random);
		return true;
	}

	protected boolean setupMemory(View rootView, ActionBar actionBar) {

		// No chapter or board check is made, so this setup always returns true.
		memoryView = rootView.findViewById(ViewIds.gameView);
		memoryView.setup(cardContainer,
				(useVibration? vibrator : null),
				listener,
				getLocalizedResources(locale2),
				category, actionBar);
		return true;
	}

	protected boolean setupPegSolitaire(View rootView) {

		if(chapters == null || chapters.size() == 0) {
			return false;
		}
		puzzles = chapters.get(chapterIndex).getBoards();
		if(puzzles == null) {
			return false;
		}
		pegSolitaireView = rootView.findViewById(ViewIds.gameView);
		// Boards are read only to confirm they exist; the view itself receives chapterIndex and
		// puzzleIndex and not the list.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			pegSolitaireView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		pegSolitaireView.setup((useVibration? vibrator : null), listener, category,
				chapterIndex, puzzleIndex, boardSize, false);
		return true;
	}

	protected boolean setupQueens(View rootView) {

		if(chapters == null || chapters.size() == 0) {
			return false;
		}
		puzzles = chapters.get(chapterIndex).getBoards();
		if(puzzles == null) {
			return false;
		}
		queensView = rootView.findViewById(ViewIds.gameView);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			queensView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		queensView.setup((useVibration? vibrator : null), listener, category,
				chapterIndex, puzzleIndex, boardSize);
		return true;
	}

	protected boolean setupCountdown(View rootView) {

		// Only a null chapters list is rejected; an empty list with chapterIndex 0 is not caught
		// here.
		if(chapters == null) {
			return false;
		}
		puzzles = chapters.get(chapterIndex).getBoards();
		if(puzzles == null) {
			return false;
		}
		progressBar = rootView.findViewById(ViewIds.progressBar);
		countdownView = new GameViewCountdown(getActivity());
		countdownView.setup(listener,
				(useVibration? vibrator : null),
				category, chapters.get(chapterIndex).getBoards(), random, progressBar, rootView);
		// The countdown starts as soon as it is configured, so setup should run only when play is
		// meant to begin.
		countdownView.start();
		return true;
	}

	protected boolean setupSudoku(View rootView) {

		if(chapters == null || chapters.size() == 0) {
			return false;
		}
		puzzles = chapters.get(chapterIndex).getBoards();
		if(puzzles == null) {
			return false;
		}
		sudokuView = rootView.findViewById(ViewIds.gameView);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			sudokuView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		// Sudoku also gets gridSize, hardMode, adContainer and its two text and scroll pairs, all
		// of which must exist in the inflated layout.
		sudokuView.setup(ActivityViews.getInstance().getAdCard(),
				(useVibration? vibrator : null),
				listener, getLocalizedResources(locale2),
				category, getActionBarCompat(),
				boardSize, gridSize, variant,
				rootView.findViewById(ViewIds.sudokuFirstText),
				rootView.findViewById(ViewIds.sudokuSecondText),
				rootView.findViewById(ViewIds.sudokuFirstScroll),
				rootView.findViewById(ViewIds.sudokuSecondScroll),
				adContainer, hardMode);
		return true;
	}

	/**
	 * language 10001 always plays the first puzzle and 10002 plays the one at puzzleIndex. Any
	 * other language value leaves currentPuzzle as it was.
	 */
	protected boolean setupTicTacToe(View rootView, ActionBar actionBar) {

		if(chapters == null || chapters.size() == 0) {
			return false;
		}
		puzzles = chapters.get(chapterIndex).getBoards();
		if(puzzles == null) {
			return false;
		}
		// Only these two language values pick a puzzle; no default case exists.
		switch (language) {
			case 10001:
				currentPuzzle = puzzles.get(0);
				break;
			case 10002:
				currentPuzzle = puzzles.get(puzzleIndex);
				break;
		}

		// Same fit-to-toolbar step as in jigsaw: if the content is shorter than the toolbar, the
		// board shrinks by the gap and is offset by half of it.
		int containerH = ActivityViews.getInstance().computeContentHeight(boardSize, false);
		if(containerH < ActivityViews.getInstance().getScaledToolbarHeight()) {
			int deltaY = ActivityViews.getInstance().getScaledToolbarHeight() - containerH;
			boardSize -= deltaY;
			leftMarginPx = (ActivityViews.getInstance().getScaledToolbarHeight() - containerH) / 2;
		}
		ticTacToeView = rootView.findViewById(ViewIds.gameView);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)ticTacToeView.getLayoutParams();
		params.leftMargin = leftMarginPx;
		params.width = params.height = boardSize;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			ticTacToeView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		ticTacToeView.setLayoutParams(params);
		ticTacToeView.getParent().requestLayout();
		// The flag after the language argument is true only when category is 6.
		ticTacToeView.configure(actionBar, boardSize, (useVibration? vibrator : null), category,
				listener, false, getSecondaryTypeface(), language,
				(category == 6), false, getLocalizedResources(locale2));
		// Forces a redraw so the new size and settings show at once.
		ticTacToeView.invalidate();
		return true;
	}

	protected boolean setupTraffic(View rootView) {

		if(chapters == null || chapters.size() == 0) {
			return false;
		}
		puzzles = chapters.get(chapterIndex).getBoards();
		if(puzzles == null) {
			return false;
		}
		trafficView = rootView.findViewById(ViewIds.gameView);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			trafficView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		// Receives only indices and boardSize, not the board list; the list is checked above just
		// to confirm it exists.
		trafficView.setup(cardContainer, (useVibration? vibrator : null), listener, category, chapterIndex, puzzleIndex, boardSize, false);
		return true;
	}

	/**
	 * No chapter check is made; the wheel reads its words through its own setup, and this always
	 * returns true.
	 */
	protected boolean setupWheelOfLuck(View rootView, TextView extraView) {

		rootLayout = rootView.findViewById(ViewIds.gameRoot);
		keyboardView = rootView.findViewById(ViewIds.keyboard);
		totalView = rootView.findViewById(ViewIds.totalText);
		scoreView = rootView.findViewById(ViewIds.scoreView);
		scoreView.setTotal(totalView);
		wheelOfLuckView = rootView.findViewById(ViewIds.gameView);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			wheelOfLuckView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		wheelOfLuckView.setup(extraView,
				(TextView)rootView.findViewById(ViewIds.wheelTopText),
				cardContainer,
				(TextView)rootView.findViewById(ViewIds.wheelBottomText),
				keyboardView, language, autoCheck, listener,
				getLocalizedResources(locale2),
				category, locale2, totalView, scoreView, getSecondaryTypeface());
		// Play starts immediately after configuration, as with countdown.
		wheelOfLuckView.start();

		return true;
	}

	protected boolean setupWordSearch(View rootView) {

		// For game ids 6 and 10 the difficulty held in category picks the chapter (easy 0, medium
		// 1, hard 2), and the saved puzzle index for that chapter replaces puzzleIndex. category
		// is then reset to the language's default. A category matching no difficulty leaves
		// chapterIndex unchanged.
		if(GameRegistry.getInstance().getGameId() == 6 || GameRegistry.getInstance().getGameId() == 10) {
			if (Difficulty.isEasy(category)) {
				chapterIndex = 0;
			} else if (Difficulty.isMedium(category)) {
				chapterIndex = 1;
			} else if (Difficulty.isHard(category)) {
				chapterIndex = 2;
			}
			puzzleIndex = Preferences.getInstance().getPuzzleIndex(language, chapterIndex);
			category = Difficulty.getDefault(language);
		}
		// Besides null or empty, an out-of-range chapterIndex is rejected here, which the other
		// setups do not check.
		if(chapters == null || chapters.size() == 0 || chapterIndex >= chapters.size()) {
			return false;
		}
		puzzles = chapters.get(chapterIndex).getBoards();
		if(puzzles == null) {
			return false;
		}
		// An index past the end wraps to the first puzzle. Example: 5 boards and puzzleIndex 7
		// gives 0. The next check still rejects a negative index or an empty list, because 0 >= 0
		// there.
		if(puzzleIndex >= puzzles.size()) {
			puzzleIndex = 0;
		}
		if(puzzleIndex >= puzzles.size() || puzzleIndex < 0) {
			return false;
		}
		currentPuzzle = puzzles.get(puzzleIndex);
		int containerH = ActivityViews.getInstance().computeContentHeight(boardSize, false);
		if(containerH < ActivityViews.getInstance().getScaledToolbarHeight()) {
			int deltaY = ActivityViews.getInstance().getScaledToolbarHeight() - containerH;
			boardSize -= deltaY;
			leftMarginPx = (ActivityViews.getInstance().getScaledToolbarHeight() - containerH) / 2;
		}
		wordSearchView = rootView.findViewById(ViewIds.gameView);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)wordSearchView.getLayoutParams();
		params.leftMargin = leftMarginPx;
		params.width = params.height = boardSize;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			wordSearchView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		wordSearchView.setLayoutParams(params);
		wordSearchView.getParent().requestLayout();
		wordSearchView.configure(boardSize, (useVibration? vibrator : null),
				hardMode, language, category, chapterIndex, puzzleIndex,
				listener, false, getSecondaryTypeface(), getLocalizedResources(locale2));

		return true;
	}

	protected boolean setupWords(View rootView) {

		if(chapters == null || chapters.size() == 0) {
			return false;
		}
		puzzles = chapters.get(chapterIndex).getBoards();
		if(puzzles == null) {
			return false;
		}
		// Same wrap then reject as word search: too large becomes 0, and an empty list or negative
		// index returns false.
		if(puzzleIndex >= puzzles.size()) {
			puzzleIndex = 0;
		}
		if(puzzleIndex >= puzzles.size() || puzzleIndex < 0) {
			return false;
		}
		currentPuzzle = puzzles.get(puzzleIndex);
		int containerH = ActivityViews.getInstance().computeContentHeight(boardSize, false);
		if(containerH < ActivityViews.getInstance().getScaledToolbarHeight()) {
			int deltaY = ActivityViews.getInstance().getScaledToolbarHeight() - containerH;
			boardSize -= deltaY;
			leftMarginPx = (ActivityViews.getInstance().getScaledToolbarHeight() - containerH) / 2;
		}
		wordsView = rootView.findViewById(ViewIds.gameView);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)wordsView.getLayoutParams();
		params.leftMargin = leftMarginPx;
		params.width = params.height = boardSize;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			wordsView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		wordsView.setLayoutParams(params);
		wordsView.getParent().requestLayout();
		wordsView.setup(boardSize, (useVibration? vibrator : null),
				hardMode, language, category, chapterIndex, puzzleIndex,
				listener, false, getSecondaryTypeface(), getLocalizedResources(locale2), getActionBarCompat());

		return true;
	}

	protected void updateTimer(long minutes, long seconds) {

		// With hideTitle set, the toolbar title and subtitle are blanked and no time is formatted.
		if(hideTitle && ActivityViews.getInstance().getToolbar() != null) {
			ActivityViews.getInstance().getToolbar().setTitle("");
			ActivityViews.getInstance().getToolbar().setSubtitle("");
			return;
		}

		// When the game shows no timer, nothing is written. This only happens when a toolbar
		// exists; without one, formatting continues.
		if(!GameRegistry.getInstance().showTimer() && ActivityViews.getInstance().getToolbar() != null) {
			return;
		}

		// Games without a subtitle have it cleared on every tick, before the time is written.
		if(!GameRegistry.getInstance().showSubtitle() && ActivityViews.getInstance().getToolbar() != null) {
			ActivityViews.getInstance().getToolbar().setSubtitle(null);
		}

        // From 100 minutes on, the display is capped at "99:59" because only two minute digits
        // fit.
        if (minutes >= 100) {
            timeChars[0] = '9';
            timeChars[1] = '9';
            timeChars[2] = ':';
            timeChars[3] = '5';
            timeChars[4] = '9';
        } else {
            // 48 is the code of '0', so each digit is 48 plus its value. Example: 7 min 5 s gives
            // "07:05"; 42 min 37 s gives "42:37".
            if (minutes <= 9) {
                timeChars[0] = '0';
                timeChars[1] = (char) (48 + (minutes % 10));
            } else {
                timeChars[0] = (char) (48 + (minutes / 10));
                timeChars[1] = (char) (48 + (minutes % 10));
            }
            timeChars[2] = ':';
            if (seconds <= 9) {
                timeChars[3] = '0';
                timeChars[4] = (char) (48 + (seconds % 10));
            } else {
                timeChars[3] = (char) (48 + (seconds / 10));
                timeChars[4] = (char) (48 + (seconds % 10));
            }
        }

		// A dedicated timerView takes priority; only without one does the time go to the toolbar
		// title, and then only if the show-time preference is on.
		if(timerView != null) {
			timerView.setText(timeChars, 0, 5);
		} else if(ActivityViews.getInstance().getToolbar() != null) {
			if(Preferences.getInstance().isShowTime()) {
				ActivityViews.getInstance().getToolbar().setTitle(String.copyValueOf(timeChars, 0, 5));
			} else {
				ActivityViews.getInstance().getToolbar().setTitle("");
			}
		}
	}

	protected boolean setupAnagram(View rootView) {

		if(chapters == null || chapters.size() == 0) {
			return false;
		}
		puzzles = chapters.get(chapterIndex).getBoards();
		if(puzzles == null) {
			return false;
		}
		anagramView = rootView.findViewById(ViewIds.gameView);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			anagramView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		// Only dependencies are injected here; no board is chosen, and the list is read just to
		// confirm it exists.
		anagramView.setDependencies((useVibration? vibrator : null),
				listener, boardSize);
		return true;
	}

	/**
	 * The VelocityTracker obtained below is kept in a field for reuse and is not recycled in this
	 * method.
	 */
	@SuppressLint("Recycle")
	protected boolean setupCrosswords(View rootView, final TextView extraView) {

		if(chapters == null || chapters.size() == 0) {
			return false;
		}
		puzzles = chapters.get(chapterIndex).getBoards();
		if(puzzles == null) {
			return false;
		}
		// puzzleIndex is used as is, with no wrap-around or bounds check.
		currentPuzzle = puzzles.get(puzzleIndex);

		// A tracker is obtained once and reused across later setup calls.
		if(velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}

		crosswordsView = rootView.findViewById(ViewIds.gameView);
		// keyboardView is passed as it is in the field; this method does not look it up, so it
		// holds whatever an earlier setup stored, or null.
		crosswordsView.attachControls(extraView, keyboardView, velocityTracker, listener,
				language, category, chapterIndex, puzzleIndex);
		crosswordsView.setHighlightMode(cursorVisible, highlightWords);

		return true;
	}

	protected boolean setupLetterBank(View rootView) {
		
		// Only null is rejected; chapterIndex must be valid for the get to succeed.
		if (chapters == null) {
			return false;
		}
		puzzles = chapters.get(chapterIndex).getBoards();
		if (puzzles == null) {
			return false;
		}
		RelativeLayout headerLayout = rootView.findViewById(ViewIds.headerLayout);
		ScrollView contentScroll = rootView.findViewById(ViewIds.contentScroll);
		LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams)headerLayout.getLayoutParams();
		LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams)contentScroll.getLayoutParams();
		// Both branches set header weight 2 and content weight 4, so difficulty does not change
		// the split.
		if(Difficulty.isMedium(category)) {
			headerParams.weight = 2.0f;
			contentParams.weight = 4.0f;
		} else {
			headerParams.weight = 2.0f;
			contentParams.weight = 4.0f;
		}
		headerLayout.setLayoutParams(headerParams);
		contentScroll.setLayoutParams(contentParams);
		hintView = rootView.findViewById(ViewIds.question);
		buttonOne = rootView.findViewById(ViewIds.answerButton1);
		buttonTwo = rootView.findViewById(ViewIds.answerButton2);
		buttonThree = rootView.findViewById(ViewIds.answerButton3);
		buttonFour = rootView.findViewById(ViewIds.answerButton4);
		buttonFive = rootView.findViewById(ViewIds.answerButton5);
		totalView = rootView.findViewById(ViewIds.totalText);
		scoreView = rootView.findViewById(ViewIds.scoreView);
		scoreView.setTotal(totalView);
		progressBar = rootView.findViewById(ViewIds.progressBar);
		// Built in code like word chain, with the extra tiles layout and bank text added to the
		// same set of widgets.
		letterBankView = new GameViewLetterBank(getActivity());
		letterBankView.setup(cardContainer, rootView.findViewById(ViewIds.tilesLayout), rootView.findViewById(ViewIds.extraTilesLayout),
				rootView.findViewById(ViewIds.bankText), listener,
				false, getSecondaryTypeface(), language, getLocalizedResources(locale2),
				hintView, buttonOne, buttonTwo, buttonThree, buttonFour, buttonFive,
				chapterIndex, totalView, scoreView, progressBar, random);
		return true;
	}

	protected boolean setupFlow(View rootView) {

		if(chapters == null || chapters.size() == 0) {
			return false;
		}
		puzzles = chapters.get(chapterIndex).getBoards();
		if(puzzles == null) {
			return false;
		}
		flowView = rootView.findViewById(ViewIds.gameView);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			flowView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		flowView.setup(cardContainer, (useVibration? vibrator : null), listener, category,
				chapterIndex, puzzleIndex, boardSize, false);
		return true;
	}

	protected boolean setupHangman(View rootView, final TextView extraView) {

		// Both warning texts are looked up before the chapter checks, so they are fetched even
		// when setup returns false.
		final String timeUpDangerText = getText(locale2, StringRes.timeUpDanger);
		final String timeUpWarnText = getText(locale2, StringRes.timeUpWarn);

		if(chapters == null || chapters.size() == 0) {
			return false;
		}
		puzzles = chapters.get(chapterIndex).getBoards();
		if(puzzles == null) {
			return false;
		}
		// The answer is the chapter's name in the current language, not a board from the list.
		String solution = chapters.get(chapterIndex).getName(language);
		// Shuffles, in place, the list returned for the chapter, so later reads of the same list
		// see the new order.
		Collections.shuffle(puzzles);
		rootLayout = rootView.findViewById(ViewIds.gameRoot);
		keyboardView = rootView.findViewById(ViewIds.keyboard);
		hangmanView = rootView.findViewById(ViewIds.gameView);
		// The solution passed here is taken from the chapter for the current language.
		hangmanView.setup(extraView, cardContainer, keyboardView,
				(useVibration? vibrator : null),
				language, boardSize, solution,
				timeUpDangerText, timeUpWarnText,
				autoCheck, listener, getLocalizedResources(locale2));
		return true;
	}

	protected boolean setupImageGuess(View rootView) {

		if (chapters == null) {
			return false;
		}
		puzzles = chapters.get(chapterIndex).getBoards();
		if (puzzles == null) {
			return false;
		}
		// The question view is passed straight to the controller, and the hintView field is not
		// updated.
		RelativeLayout headerLayout = rootView.findViewById(ViewIds.headerLayout);
		ScrollView contentScroll = rootView.findViewById(ViewIds.contentScroll);
		buttonOne = rootView.findViewById(ViewIds.answerButton1);
		buttonTwo = rootView.findViewById(ViewIds.answerButton2);
		buttonThree = rootView.findViewById(ViewIds.answerButton3);
		buttonFour = rootView.findViewById(ViewIds.answerButton4);
		buttonFive = rootView.findViewById(ViewIds.answerButton5);
		totalView = rootView.findViewById(ViewIds.totalText);
		scoreView = rootView.findViewById(ViewIds.scoreView);
		scoreView.setTotal(totalView);
		progressBar = rootView.findViewById(ViewIds.progressBar);
		imageGuessView = new QuizController(getActivity());
		imageGuessView.setup(cardContainer, rootView.findViewById(ViewIds.tilesLayout), listener,
				false, getSecondaryTypeface(), language, getLocalizedResources(locale2),
				rootView.findViewById(ViewIds.question), buttonOne, buttonTwo, buttonThree, buttonFour, buttonFive,
				chapterIndex, totalView, scoreView, progressBar, random, category);
		return true;
	}
}
