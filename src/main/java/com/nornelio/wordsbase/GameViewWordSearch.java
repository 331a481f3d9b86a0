/*
 * Draws a word-search letter grid from a Board, lets the player drag across cells to pick a run of
 * letters, and marks matching words in the board's word list as found. configure() stores the view
 * size, views and callbacks, and must run before setBoard(), which divides that size by the column
 * count to get the cell size and resets the per-board state. A touch records the start cell, each
 * move records the cell under the finger, onDraw() snaps the drag through drawSegment() into
 * lineEndRow/lineEndCol, and release passes those ends to checkWord(). When the registry's game id
 * is 38, the selection is instead a cell-by-cell path kept in selectedX/selectedY and compared
 * letter for letter. checkWord() rebuilds the hint text, and updateHintText() sets finished once
 * no unfound word is left, after which touches are ignored.
 */
package com.nornelio.wordsbase;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.nornelio.wordsbase.ads.ActivityViews;
import com.nornelio.wordsbase.ads.AdManager3;
import com.nornelio.wordsbase.ads.Analytics;
import com.nornelio.wordsbase.ads.ItemManager;
import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.common.Logger;
import com.nornelio.wordsbase.common.BaseFragment.PurchaseCallback;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.grid.AchievementIds;
import com.nornelio.wordsbase.grid.Board;
import com.nornelio.wordsbase.grid.Cell;
import com.nornelio.wordsbase.grid.Difficulty;
import com.nornelio.wordsbase.grid.WordEntry;
import com.nornelio.wordsbase.prefs.Preferences;
import com.nornelio.wordsbase.view.ToastHelper;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class GameViewWordSearch extends View implements View.OnTouchListener {

	/**
	 * Mode from configure(); it is passed to the Difficulty checks and compared with 3, 13 and 23
	 * to pick the clue-style hint list.
	 */
	protected int gameMode;
	/**
	 * Pixel side of one square cell, computed in setBoard() as viewSize divided by the column
	 * count; it stays 100 until then.
	 */
	private float cellSize = 100;
	/**
	 * Width in pixels from configure(); while it is still 0, setBoard() gives a cell size of 0.
	 */
	private int viewSize = 0;

	/**
	 * Reseeded on every checkWord() from the hash of the board's string form, so the same string
	 * always yields the same revealed hint letters.
	 */
	private final Random random = new Random();
	/**
	 * Indexes of the two letters revealed per word in the clue modes; when both picks land on the
	 * same index, only one letter shows.
	 */
	private int hintStart = 0;
	private int hintEnd = 0;
	/**
	 * Rebuilt on every check from the unfound words; empty after a rebuild means every word is
	 * found.
	 */
	private String hintText = "";
	private String hintPart = "";

	private Board board = null;
	/**
	 * Reused by onDraw() for the cell being painted.
	 */
	private Cell currentTile = null;

	private int rowIndex = 0;
	private int colIndex = 0;

	private Paint gridPaint = null;
	private Paint dragPaint = null;
	private Paint wordPaint = null;
	private Paint textPaint = null;
	private Paint dotPaint = null;
	private Paint foundPaint = null;

	/**
	 * Height of capital letters at the current text size, measured in setBoard() and used to
	 * centre letters vertically.
	 */
	private float textHeight = 42;

	private Resources resources = null;

	/**
	 * Pixel position of the first pointer in the latest touch event.
	 */
	private float touchX = 0;
	private float touchY = 0;
	/**
	 * Cell where the current drag began (row, column), or -1 with no drag in progress.
	 */
	private int touchRow = 0;
	private int touchCol = 0;
	/**
	 * Cell currently under the finger; -1 hides the drag line in onDraw().
	 */
	private int dragRow = -1;
	private int dragCol = -1;
	/**
	 * End cell of the last segment drawSegment() snapped; the release handler reads these, so they
	 * carry state from drawing to touch handling.
	 */
	private int lineEndRow = -1;
	private int lineEndCol = -1;
	private int pointerIndex = 0;
	/**
	 * Set by updateHintText() when no words remain; while true, onTouch() ignores input.
	 */
	private boolean finished = false;
	/**
	 * Ensures the win/lose/draw toast appears once per board; setBoard() clears it.
	 */
	private boolean resultShown = false;

	private boolean lastFromPack = false;
	private boolean helpUsed = false;

	/**
	 * Parallel lists of the path's columns and rows, used when the game id is 38; index i of each
	 * list forms one cell.
	 */
	private ArrayList<Integer> selectedX = new ArrayList<Integer>();
	private ArrayList<Integer> selectedY = new ArrayList<Integer>();
	private int lastX = -1;
	private int lastY = -1;

	private boolean showGrid = false;
	private boolean darkTheme = false;

	private Vibrator vibrator = null;
	private TextView hintView = null;
	private CardView hintCard = null;
	private Typeface typeface = null;

	/**
	 * Receives achievement unlocks and counts; when null, those reports are skipped.
	 */
	private PurchaseCallback achievements = null;
	/**
	 * Counted in onDraw() from entries that report being newly found, split by whether the entry
	 * belongs to the opponent.
	 */
	private int playerScore = 0;
	private int opponentScore = 0;
	private boolean showResult = false;

	public GameViewWordSearch(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Appends a cell to the path, but if the cell is already on it, the path is first cut back to
	 * just before that cell, so moving back over the path shortens it. Example: (0,0),(1,0),(2,0)
	 * plus (1,0) finds index 1, clears indexes 1 and 2 and re-adds (1,0), leaving (0,0),(1,0). For
	 * a new cell the search ends at the list size and nothing is cleared.
	 */
	private void addSelection(int x, int y) {
		int prev = 0;
		while (prev < selectedX.size()) {
			if (selectedX.get(prev) == x && selectedY.get(prev) == y) {
				break;
			}
			prev++;
		}
		selectedX.subList(prev, selectedX.size()).clear();
		selectedY.subList(prev, selectedY.size()).clear();
		selectedX.add(x);
		selectedY.add(y);
	}

	/**
	 * Reads the letters on the straight line between two cells (x is the column, y the row) in a
	 * fixed order whatever the drag direction: top to bottom, left to right, or from the upper end
	 * of a diagonal. checkWord() also tries the reverse. The cells are expected to share a row,
	 * column or diagonal, which drawSegment()'s snapping provides. Any exception stops the
	 * reading, and the letters gathered so far are returned.
	 */
	private String wordBetween(int fromX, int fromY, int toX, int toY) {
		String result = "";
		try {
			if (fromX == toX) {
				int startRow = Math.min(fromY, toY);
				int endRow = Math.max(fromY, toY);
				int step = 0;
				while (step <= endRow - startRow) {
					result += board.getCell(startRow + step, fromX).getLetter();
					step++;
				}
			} else if (fromY == toY) {
				int startCol = Math.min(fromX, toX);
				int endCol = Math.max(fromX, toX);
				int step = 0;
				while (step <= endCol - startCol) {
					result += board.getCell(fromY, startCol + step).getLetter();
					step++;
				}
			} else if ((fromX < toX && fromY < toY) || (fromX > toX && fromY > toY)) {
				int startCol = Math.min(fromX, toX);
				int step = 0;
				while (step <= Math.abs(toX - fromX)) {
					if (fromY < toY) {
						result += board.getCell(fromY + step, startCol + step).getLetter();
					} else {
						result += board.getCell(toY + step, startCol + step).getLetter();
					}
					step++;
				}
			} else {
				// Anti-diagonal: reading starts at the larger column on the upper row and steps
				// down and left. Example: from column 0 row 2 to column 2 row 0 reads (row 0, col
				// 2), (row 1, col 1), (row 2, col 0).
				int startCol = Math.max(fromX, toX);
				int step = 0;
				while (step <= Math.abs(toX - fromX)) {
					if (fromY < toY) {
						result += board.getCell(fromY + step, startCol - step).getLetter();
					} else {
						result += board.getCell(toY + step, startCol - step).getLetter();
					}
					step++;
				}
			}
		} catch (Exception ignored) {
		}
		return result;
	}
	
	/**
	 * Builds the paints. Their style is fixed here from the game id at construction time: for game
	 * id 38 paths are stroked with square caps, and otherwise highlights are filled with round
	 * caps. Stroke widths and text size are set later by setBoard(). applyColors() needs all
	 * paints created, so it comes last.
	 */
	private void init(Context context) {
		setOnTouchListener(this);

		gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setStrokeWidth(1);

		wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		wordPaint.setStyle(isSpecialMode() ? Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
		wordPaint.setStrokeCap(isSpecialMode() ? Paint.Cap.SQUARE : Paint.Cap.ROUND);

		dragPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dragPaint.setStyle(isSpecialMode() ? Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
		dragPaint.setStrokeCap(isSpecialMode() ? Paint.Cap.SQUARE : Paint.Cap.ROUND);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		foundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		foundPaint.setStyle(isSpecialMode() ? Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
		foundPaint.setStrokeCap(isSpecialMode() ? Paint.Cap.SQUARE : Paint.Cap.ROUND);

		finished = false;

		applyColors();

		invalidate();
	}

	private boolean isSpecialMode() {
		return GameRegistry.getInstance().getGameId() == 38;
	}

	/**
	 * Last element of the list, or -1 when it is empty.
	 */
	private int lastOf(ArrayList<Integer> list) {
		if (list.size() > 0) {
			return list.get(list.size() - 1);
		}
		return -1;
	}

	/**
	 * Besides drawing, this stores the snapped end in lineEndCol/lineEndRow, which the touch
	 * release reads. A raw end off any line snaps to the nearer direction along the larger axis.
	 * Example with start (0,0): end (2,5) has dx 2, not more than 5/2=2, so it snaps vertical to
	 * (0,5). End (3,5) has 3 > 2, so it snaps diagonal to (5,5).
	 */
	private void drawSegment(Canvas canvas, Paint paint, int startX, int startY, int endX, int endY, boolean offset) {
		// Draw a line between a pair of letters, snapped to a straight or diagonal direction
		if (startX == endX && startY == endY) {
			// A zero-length selection draws a dot, and its end is the start cell itself.
			lineEndCol = endX;
			lineEndRow = endY;
			canvas.drawCircle(startX * cellSize + cellSize / 2, startY * cellSize + cellSize / 2, cellSize / 3, dotPaint);
			return;
		} else if (startX == endX) {
			lineEndCol = endX;
			lineEndRow = endY;
		} else if (startY == endY) {
			lineEndCol = endX;
			lineEndRow = endY;
		} else if (Math.abs(endY - startY) == Math.abs(endX - startX)) {
			lineEndCol = endX;
			lineEndRow = endY;
		} else if (Math.abs(endY - startY) > Math.abs(endX - startX)) {
			if (Math.abs(endX - startX) > Math.abs(endY - startY) / 2) {
				lineEndCol = (endX > startX) ? startX + Math.abs(endY - startY) : startX - Math.abs(endY - startY);
			} else {
				lineEndCol = startX;
			}
			lineEndRow = endY;
		} else if (Math.abs(endY - startY) < Math.abs(endX - startX)) {
			lineEndCol = endX;
			if (Math.abs(endY - startY) > Math.abs(endX - startX) / 2) {
				lineEndRow = (endY > startY) ? startY + Math.abs(endX - startX) : startY - Math.abs(endX - startX);
			} else {
				lineEndRow = startY;
			}
		}
		// Pixel centres of the start cell and of the snapped end cell.
		float leftX = startX * cellSize + cellSize / 2;
		float topY = startY * cellSize + cellSize / 2;
		float rightX = lineEndCol * cellSize + cellSize / 2;
		float bottomY = lineEndRow * cellSize + cellSize / 2;
		canvas.drawLine(leftX, topY, rightX, bottomY, paint);
	}

	/**
	 * Draws a one-cell path as a square of side 2·cellSize/3 around the cell centre, and a longer
	 * path as one polyline through the cell centres. Any exception, such as lists of different
	 * lengths, skips the drawing.
	 */
	private void drawSelectionPath(Canvas canvas, Paint paint, ArrayList<Integer> fromX, ArrayList<Integer> fromY) {
		Path path = new Path();
		try {
			if (fromX.size() == 1) {
				int x = fromX.get(0);
				int y = fromY.get(0);
				canvas.drawRect(
						x * cellSize + cellSize / 2 - cellSize / 3, y * cellSize + cellSize / 2 - cellSize / 3,
						x * cellSize + cellSize / 2 + cellSize / 3, y * cellSize + cellSize / 2 + cellSize / 3,
						dotPaint);
				String foundText = x + "," + y + ";";
				return;
			}
			StringBuilder strWord = new StringBuilder();
			for (int i = 0; i < fromX.size(); i++) {
				int x = fromX.get(i);
				int y = fromY.get(i);
				if (i == 0) {
					path.moveTo(x * cellSize + cellSize / 2, y * cellSize + cellSize / 2);
				} else {
					path.lineTo(x * cellSize + cellSize / 2, y * cellSize + cellSize / 2);
				}
				strWord.append(x).append(",").append(y).append(";");
			}
			canvas.drawPath(path, paint);
		} catch (Exception ignored) {
		}
	}

	/**
	 * Publishes hintText to the hint view after cutting the trailing separator at its last
	 * occurrence. Example: "CAT    DOG    " becomes "CAT    DOG", and clue lines lose their final
	 * newline. Empty text hides the view, shows the card and sets finished.
	 */
	private void updateHintText() {
		try {
			if (hintText.length() > 0) {
				if (hintText.lastIndexOf("\n") >= 0) {
					hintText = hintText.substring(0, hintText.lastIndexOf("\n"));
				}
				if (hintText.lastIndexOf("    ") >= 0) {
					hintText = hintText.substring(0, hintText.lastIndexOf("    "));
				}
				if (hintView != null) {
					hintView.setText(hintText);
					hintView.setVisibility(View.VISIBLE);
					// Hard modes outside game id 38 align the hint text left; all others centre
					// it.
					if (Difficulty.isHard(gameMode) && !isSpecialMode()) {
						hintView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					} else {
						hintView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
					}

				}
				// While words remain, the card is shown dimmed to alpha 0.2 if either config flag
				// is on and this board is not marked as the last from its pack.
				if ((AppConfig.showAllWords || AppConfig.dimHintCard) && !lastFromPack) {
					if (hintCard != null) {
						hintCard.setVisibility(View.VISIBLE);
						hintCard.setAlpha(0.2f);
					}
				}
			} else {
				if (hintView != null) {
					hintView.setText("");
					hintView.setVisibility(View.GONE);
				}
				if (hintCard != null) {
					hintCard.setVisibility(View.VISIBLE);
				}
				finished = true;
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Recreate the hint text.
	 */
	public void resetHints() {
		// Dereferences hintView without a check, so configure() must have supplied it. With all
		// coordinates zero, the check (outside game id 38) can only mark a word matching the
		// single letter at cell (0,0) or spanning exactly that cell. Its main effect is rebuilding
		// the hint text.
		hintView.setVisibility(View.VISIBLE);
		checkWord(0, 0, 0, 0);
	}

	/**
	 * Checks whether the selected letters form a word of the list, marks it as
	 * found and rebuilds the hint text.
	 */
	public void checkWord(int fromX, int fromY, int toX, int toY) {
		if (board == null || random == null) {
			return;
		}
		try {
			hintText = "";
			// Seeding before the loop makes the hint picks repeatable for the same board string.
			random.setSeed(board.toString().hashCode());
			// Path mode: the selected path's letters and a "col,row;col,row" string, with the
			// trailing ';' removed, are built together. The string is stored as the path of every
			// unfound entry whose word equals the letters forwards or backwards.
			if (isSpecialMode()) {
				String word = "";
				String foundText = "";
				for (int i = 0; i < selectedX.size(); i++) {
					int x = selectedX.get(i);
					int y = selectedY.get(i);
					word += board.getCell(y, x).getLetter();
					foundText += x + "," + y + ";";
				}
				if (foundText.lastIndexOf(";") != -1) {
					foundText = foundText.substring(0, foundText.lastIndexOf(";"));
				}
				String reversed = new StringBuilder(word).reverse().toString();
				for (WordEntry we : board.getWords()) {
					if (!we.isFound()) {
						if (we.getNormalizedWord().equals(word) || we.getNormalizedWord().equals(reversed)) {
							we.setFound(true);
							we.setPath(foundText);
							if (vibrator != null) {
								vibrator.vibrate(25);
							}
						}
					}
					if (!we.isFound()) {
						hintText += we.getNormalizedWord() + "    ";
					}
				}
			} else {
				// Line mode: an entry matches if the selection spans its exact endpoints in either
				// direction, or if the letters on the line spell its word forwards or backwards. A
				// copy of the word elsewhere in the grid therefore also counts.
				String tryWord = wordBetween(fromX, fromY, toX, toY);
				String tryReversed = new StringBuilder(tryWord).reverse().toString();
				for (WordEntry we : board.getWords()) {
					// Both picks happen for every entry, found or not, so each word's revealed
					// letters depend only on the seed and the word list, not on which words are
					// already found. An empty word makes nextInt throw, and the outer catch then
					// skips the hint update.
					hintStart = random.nextInt(we.getNormalizedWord().length());
					hintEnd = random.nextInt(we.getNormalizedWord().length());
					if (!we.isFound()) {
						if ((we.getStartX() == fromX && we.getStartY() == fromY
								&& we.getEndX() == toX && we.getEndY() == toY)
								|| (we.getStartX() == toX && we.getStartY() == toY
								&& we.getEndX() == fromX && we.getEndY() == fromY)
								|| we.getNormalizedWord().equals(tryWord)
								|| we.getNormalizedWord().equals(tryReversed)) {
							we.setFound(true);
							if (ItemManager.getInstance().isEnabled()) {
								ItemManager.getInstance().add(ItemManager.getInstance().getCurrent());
							}
							// As in onPuzzleFinished, the count is sent only when a callback is
							// set, so the hint text is still rebuilt without one.
							if (achievements != null) {
								achievements.onItemCount(AchievementIds.getId(17), 1);
							}

							if (vibrator != null) {
								vibrator.vibrate(25);
							}
						}
					}
					if (!we.isFound()) {
						// these modes list each word as a clue with only two letters shown
						if (gameMode == 3 ||
								gameMode == 13 ||
								gameMode == 23) {
							hintPart = "";
							for (int i = 0; i < we.getNormalizedWord().length(); i++) {
								if (i == hintStart || i == hintEnd) {
									hintPart += we.getNormalizedWord().charAt(i) + " ";
								} else {
									hintPart += "_ ";
								}
							}
							// Example: word "CAT" with picks 0 and 2 gives "[3] C _ T : " followed
							// by the clue and a newline.
							hintText += "[" + we.getNormalizedWord().length() + "] " + hintPart + ": " + we.getClue() + "\n";
						} else {
							hintText += we.getNormalizedWord() + "    ";
						}
					}
				}
			}
			// Runs after the loop so the finished check sees every word's final state.
			updateHintText();
		} catch (Exception e) {
		}

	}

	/**
	 * Reports a completed puzzle. Achievements are sent only when a callback is set and no help
	 * was used. Per-game finish and count awards come first, then a time award chosen by
	 * difficulty and, outside game id 38, by the board's size category. The finish event is logged
	 * in every case.
	 */
	public void onPuzzleFinished(long duration) {
		int gameId = GameRegistry.getInstance().getGameId();
		if (achievements != null) {
			if (!this.isHelpUsed()) {
				switch (gameId) {
					case 2:
						Analytics.getInstance().logAchievement("WS_ACHIEVEMENT_FINISH_PUZZLE");
						Analytics.getInstance().logAchievement("WS_ACHIEVEMENT_COUNT_100");
						Analytics.getInstance().logAchievement("WS_ACHIEVEMENT_COUNT_50");
						Analytics.getInstance().logAchievement("WS_ACHIEVEMENT_COUNT_10");

						achievements.unlockAchievement(AchievementIds.getId(1));
						achievements.incrementAchievement(AchievementIds.getId(13), 1);
						achievements.incrementAchievement(AchievementIds.getId(12), 1);
						achievements.incrementAchievement(AchievementIds.getId(11), 1);
						achievements.onItemCount(AchievementIds.getId(20), 1);
						break;
					case 6:
						Analytics.getInstance().logAchievement("WS2_ACHIEVEMENT_FINISH_PUZZLE");
						Analytics.getInstance().logAchievement("WS2_ACHIEVEMENT_COUNT_100");
						Analytics.getInstance().logAchievement("WS2_ACHIEVEMENT_COUNT_50");
						Analytics.getInstance().logAchievement("WS2_ACHIEVEMENT_COUNT_10");

						achievements.unlockAchievement(AchievementIds.getId(501));
						achievements.incrementAchievement(AchievementIds.getId(507), 1);
						achievements.incrementAchievement(AchievementIds.getId(506), 1);
						achievements.incrementAchievement(AchievementIds.getId(505), 1);
						break;
					case 10:
						Analytics.getInstance().logAchievement("WS3_ACHIEVEMENT_FINISH_PUZZLE");
						Analytics.getInstance().logAchievement("WS3_ACHIEVEMENT_COUNT_100");
						Analytics.getInstance().logAchievement("WS3_ACHIEVEMENT_COUNT_50");
						Analytics.getInstance().logAchievement("WS3_ACHIEVEMENT_COUNT_10");

						achievements.unlockAchievement(AchievementIds.getId(801));
						achievements.incrementAchievement(AchievementIds.getId(807), 1);
						achievements.incrementAchievement(AchievementIds.getId(806), 1);
						achievements.incrementAchievement(AchievementIds.getId(805), 1);
						break;
					case 38:
						Analytics.getInstance().logAchievement("WSS_ACHIEVEMENT_FINISH_PUZZLE");
						Analytics.getInstance().logAchievement("WSS_ACHIEVEMENT_COUNT_100");
						Analytics.getInstance().logAchievement("WSS_ACHIEVEMENT_COUNT_50");
						Analytics.getInstance().logAchievement("WSS_ACHIEVEMENT_COUNT_10");

						achievements.unlockAchievement(AchievementIds.getId(2501));
						achievements.incrementAchievement(AchievementIds.getId(2507), 1);
						achievements.incrementAchievement(AchievementIds.getId(2506), 1);
						achievements.incrementAchievement(AchievementIds.getId(2505), 1);
						break;
				}

				// Duration is in milliseconds. Example: easy, size category 2, 29 s gives 29000 ≤
				// 30000 and unlocks the award. Easy and hard awards outside game id 38 use the
				// same ids whatever the game id, while medium ones depend on it.
				if (Difficulty.isEasy(gameMode)) {
					if (isSpecialMode()) {
						if (duration <= 20000l) {
							Analytics.getInstance().logAchievement("WSS_ACHIEVEMENT_SMALL");
							achievements.unlockAchievement(AchievementIds.getId(2502));
						}
					} else {
						switch (board.getSizeCategory(gameId)) {
							case 1:
								if (duration <= 24000l) {
									Analytics.getInstance().logAchievement("WS_ACHIEVEMENT_EASY_SMALL");
									achievements.unlockAchievement(AchievementIds.getId(2));
								}
								break;
							case 2:
								if (duration <= 30000l) {
									Analytics.getInstance().logAchievement("WS_ACHIEVEMENT_EASY_NORMAL");
									achievements.unlockAchievement(AchievementIds.getId(3));
								}
								break;
							case 3:
								if (duration <= 36000l) {
									Analytics.getInstance().logAchievement("WS_ACHIEVEMENT_EASY_LARGE");
									achievements.unlockAchievement(AchievementIds.getId(4));
								}
								break;
						}
					}
				} else if (Difficulty.isMedium(gameMode)) {
					if (isSpecialMode()) {
						if (duration <= 40000l) {
							Analytics.getInstance().logAchievement("WSS_ACHIEVEMENT_NORMAL");
							achievements.unlockAchievement(AchievementIds.getId(2503));
						}
					} else {
						switch (board.getSizeCategory(gameId)) {
							case 1:
								if (duration <= 32000l) {
									switch (gameId) {
										case 2:
											Analytics.getInstance().logAchievement("WS_ACHIEVEMENT_MEDIUM_SMALL");
											achievements.unlockAchievement(AchievementIds.getId(5));
											break;
										case 6:
											Analytics.getInstance().logAchievement("WS2_ACHIEVEMENT_SMALL");
											achievements.unlockAchievement(AchievementIds.getId(502));
											break;
										case 10:
											Analytics.getInstance().logAchievement("WS3_ACHIEVEMENT_SMALL");
											achievements.unlockAchievement(AchievementIds.getId(802));
											break;
									}
								}
								break;
							case 2:
								if (duration <= 40000l) {
									switch (gameId) {
										case 2:
											Analytics.getInstance().logAchievement("WS_ACHIEVEMENT_MEDIUM_NORMAL");
											achievements.unlockAchievement(AchievementIds.getId(6));
											break;
										case 6:
											Analytics.getInstance().logAchievement("WS2_ACHIEVEMENT_NORMAL");
											achievements.unlockAchievement(AchievementIds.getId(503));
											break;
										case 10:
											Analytics.getInstance().logAchievement("WS3_ACHIEVEMENT_NORMAL");
											achievements.unlockAchievement(AchievementIds.getId(803));
											break;
									}
								}
								break;
							case 3:
								if (duration <= 48000l) {
									switch (gameId) {
										case 2:
											Analytics.getInstance().logAchievement("WS_ACHIEVEMENT_MEDIUM_LARGE");
											achievements.unlockAchievement(AchievementIds.getId(7));
											break;
										case 6:
											Analytics.getInstance().logAchievement("WS2_ACHIEVEMENT_LARGE");
											achievements.unlockAchievement(AchievementIds.getId(504));
											break;
										case 10:
											Analytics.getInstance().logAchievement("WS3_ACHIEVEMENT_LARGE");
											achievements.unlockAchievement(AchievementIds.getId(804));
											break;
									}
								}
								break;
						}
					}
				} else if (Difficulty.isHard(gameMode)) {
					if (isSpecialMode()) {
						if (duration <= 70000l) {
							Analytics.getInstance().logAchievement("WSS_ACHIEVEMENT_LARGE");
							achievements.unlockAchievement(AchievementIds.getId(2504));
						}
					} else {
						switch (board.getSizeCategory(gameId)) {
							case 1:
								if (duration <= 60000l) {
									Analytics.getInstance().logAchievement("WS_ACHIEVEMENT_HARD_SMALL");
									achievements.unlockAchievement(AchievementIds.getId(8));
								}
								break;
							case 2:
								if (duration <= 90000l) {
									Analytics.getInstance().logAchievement("WS_ACHIEVEMENT_HARD_NORMAL");
									achievements.unlockAchievement(AchievementIds.getId(9));
								}
								break;
							case 3:
								if (duration <= 120000l) {
									Analytics.getInstance().logAchievement("WS_ACHIEVEMENT_HARD_LARGE");
									achievements.unlockAchievement(AchievementIds.getId(10));
								}
								break;
						}
					}
				}
			}
		}
		// Whole seconds, truncated, so 59999 ms is logged as 59.
		if (!helpUsed) {
			Analytics.getInstance().logEvent(
					"game",
					"finish",
					"without_help",
					duration / 1000);
		} else {
			Analytics.getInstance().logEvent(
					"game",
					"finish",
					"with_help",
					duration / 1000);
		}
		// The ad manager is told after all reporting is done.
		AdManager3.getInstance().onGameFinished();
	}

	/**
	 * Returns whether the puzzle has been solved.
	 */
	public boolean isFinished() {
		return finished;
	}

	/**
	 * Return the current game board.
	 */
	public Board getBoard() {
		return board;
	}

	public int getOpponentScore() {
		return opponentScore;
	}

	public int getPlayerScore() {
		return playerScore;
	}

	public boolean isHelpUsed() {
		return helpUsed;
	}

	/**
	 * Sets a new board and sizes the paints to it.
	 */
	public void setBoard(Board board, Locale locale) {
		// The locale is applied before the column check, so a board with zero columns is still
		// stored, but paints, cell size and per-board flags keep their earlier values.
		this.board = board;
		this.board.setLocale(locale);
		if (this.board.getColumnCount() == 0) {
			return;
		}

		// Example: viewSize 900 with 12 columns gives cellSize 75, highlight strokes 50 wide and
		// text size 37.5.
		cellSize = (float) viewSize / this.board.getColumnCount();
		wordPaint.setStrokeWidth(2 * cellSize / 3);
		dragPaint.setStrokeWidth(2 * cellSize / 3);
		textPaint.setTextSize(cellSize / 2);
		foundPaint.setStrokeWidth(2 * cellSize / 3);

		Rect textBounds = new Rect();
		// Measures the first four capital letters to get a cap height for vertical centring.
		textPaint.getTextBounds("ABCDE", 0, 4, textBounds);
		textHeight = Math.abs(textBounds.top - textBounds.bottom);

		finished = false;
		helpUsed = false;

		resultShown = false;
		touchCol = -1;
		touchRow = -1;
		playerScore = 0;
		opponentScore = 0;

		// Marks each word found with its solution path on a coin flip; it uses a fresh unseeded
		// Random, not the hint field.
		if (AppConfig.autoSolveRandom) {
			Random random = new Random();
			for (WordEntry we : this.board.getWords()) {
				if (random.nextInt(2) == 0) {
					we.setFound(true);
					we.setPath(we.getSolution());
				}
			}
		}

	}

	/**
	 * Mark all the words in the board as unfound and redraw
	 */
	public void resetBoard() {
		// Clears only the found flags, then all selection and touch state. Clearing finished
		// before resetHints() lets the rebuilt hint text set it again if no words exist.
		for (WordEntry we : board.getWords()) {
			we.setFound(false);
		}
		dragRow = -1;
		dragCol = -1;
		touchRow = -1;
		touchCol = -1;
		selectedX.clear();
		selectedY.clear();
		lastX = -1;
		lastY = -1;
		hintText = "";
		helpUsed = false;
		finished = false;
		resetHints();
		invalidate();
	}

	/**
	 * Called from outside activity with related parameters.
	 */
	public void configure(int viewSizeX,
						  Vibrator vibrator,
						  boolean showGrid,
						  int game,
						  int mode,
						  int themeColor,
						  int boardId,
						  PurchaseCallback achievements,
						  boolean showResult,
						  Typeface typeface,
						  Resources resources) {

		// The hint text view and card come from ActivityViews; updateHintText() and resetHints()
		// use them.
		hintView = ActivityViews.getInstance().getTitleText();
		this.viewSize = viewSizeX;
		this.showGrid = showGrid;
		this.vibrator = vibrator;
		this.gameMode = mode;
		hintCard = ActivityViews.getInstance().getAdCard();
		ActivityViews.getInstance().getCounterText();
		this.achievements = achievements;
		this.showResult = showResult;
		this.typeface = typeface;
		this.resources = resources;

		this.gameMode = mode;

		// Read here for the background colour in onDraw(); the paint colours change only when
		// applyColors() runs.
		darkTheme = Preferences.getInstance().isNightMode();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (board == null) {
			return;
		}

		// Letters are drawn first, then found highlights, then the drag line, so each layer paints
		// over the one before.
		canvas.drawColor(darkTheme ? 0xFF424242 : 0xFFF0F0F0);
		for (rowIndex = 0; rowIndex < board.getRowCount(); rowIndex++) {
			for (colIndex = 0; colIndex < board.getColumnCount(); colIndex++) {
				currentTile = board.getCell(rowIndex, colIndex);
				if (showGrid) {
					canvas.drawRect(
							colIndex * cellSize, rowIndex * cellSize,
							colIndex * cellSize + cellSize, rowIndex * cellSize + cellSize,
							gridPaint);
				}
				if (currentTile != null) {
					// textPaint is centre-aligned, so x is the cell centre, and the baseline sits
					// half a cap height below the centre to centre the letter vertically.
					canvas.drawText(
							currentTile.getLetter(),
							colIndex * cellSize + cellSize / 2, rowIndex * cellSize + cellSize / 2 + textHeight / 2, textPaint);
				}
			}
		}
		if (showGrid) {
			canvas.drawLine(0, 0, board.getColumnCount() * cellSize, 0, gridPaint);
			// The left border sits at x=1 rather than 0 so the 1-pixel stroke falls inside the
			// canvas.
			canvas.drawLine(1, 0, 1, board.getRowCount() * cellSize, gridPaint);
			canvas.drawLine(board.getColumnCount() * cellSize, 0, board.getColumnCount() * cellSize, board.getRowCount() * cellSize, gridPaint);
			canvas.drawLine(0, board.getRowCount() * cellSize, board.getColumnCount() * cellSize, board.getRowCount() * cellSize, gridPaint);
		}

		// Iterating over a copy means changes to the board's list during drawing don't disturb the
		// loop.
		ArrayList<WordEntry> wordEntries = new ArrayList<WordEntry>(board.getWords());
		for (WordEntry we : wordEntries) {
			if (we != null && (we.isFound() || AppConfig.showAllWords)) {
				if (we.isOpponent()) {
					if (isSpecialMode()) {
						drawSelectionPath(canvas, foundPaint, we.getPathX(), we.getPathY());
					} else {
						drawSegment(canvas, foundPaint, we.getStartX(), we.getStartY(), we.getEndX(), we.getEndY(), false);
					}
					if (we.isNewlyFound()) {
						opponentScore++;
						Logger.debug("playerScore=" + playerScore + ", opponentScore*=" + opponentScore);
					}
				} else {
					if (isSpecialMode()) {
						drawSelectionPath(canvas, wordPaint, we.getPathX(), we.getPathY());
					} else {
						drawSegment(canvas, wordPaint, we.getStartX(), we.getStartY(), we.getEndX(), we.getEndY(), false);
					}
					if (we.isNewlyFound()) {
						playerScore++;
						Logger.debug("playerScore*=" + playerScore + ", opponentScore=" + opponentScore);
					}
				}
			}
		}

		//Draw the line that follows the user's finger
		if (dragRow >= 0 && dragCol >= 0) {
			if (isSpecialMode()) {
				drawSelectionPath(canvas, dragPaint, selectedX, selectedY);
			} else {
				drawSegment(canvas, dragPaint, touchCol, touchRow, dragCol, dragRow, false);
			}
		}

		// Shown once per board and only when showResult was set; nothing is shown when both scores
		// are 0.
		if (showResult && finished && !resultShown) {
			Logger.debug("FINISHED: playerScore=" + playerScore + ", opponentScore=" + opponentScore);
			if (playerScore == 0 && opponentScore == 0) {
			} else if (playerScore > opponentScore) {
				ToastHelper.show(getContext(), "" + resources.getText(StringRes.player_won), Toast.LENGTH_SHORT, typeface);
			} else if (playerScore < opponentScore) {
				ToastHelper.show(getContext(), "" + resources.getText(StringRes.player_lost), Toast.LENGTH_SHORT, typeface);
			} else if (playerScore == opponentScore) {
				ToastHelper.show(getContext(), "" + resources.getText(StringRes.player_draw), Toast.LENGTH_SHORT, typeface);
			}
			resultShown = true;
		}

	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (finished || board == null) {
			return true;
		}
		int action;
		for (pointerIndex = 0; pointerIndex < event.getPointerCount(); pointerIndex++) {
			if (pointerIndex == 0) {
				touchX = (int) event.getX(pointerIndex);
				touchY = (int) event.getY(pointerIndex);
			}
		}
		action = (event.getAction() & MotionEvent.ACTION_MASK);
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				touchRow = (int) Math.min(Math.floor(touchY / cellSize), board.getRowCount() - 1);
				touchCol = (int) Math.min(Math.floor(touchX / cellSize), board.getColumnCount() - 1);
				dragRow = touchRow;
				dragCol = touchCol;
				// A new selection ends where it starts until a draw snaps the drag.
				lineEndRow = touchRow;
				lineEndCol = touchCol;
				if (isSpecialMode()) {
					selectedX.clear();
					selectedY.clear();
					lastX = -1;
					lastY = -1;
					addSelection(dragCol, dragRow);
				}
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				dragRow = (int) Math.min(Math.floor(touchY / cellSize), board.getRowCount() - 1);
				dragCol = (int) Math.min(Math.floor(touchX / cellSize), board.getColumnCount() - 1);
				// Extends the path from its last cell to the finger cell, first along the row,
				// then along the column. Example: last (2,2), finger at column 4 row 3 adds (3,2),
				// (4,2), then (4,3). Because addSelection() truncates on revisits, moving back
				// undoes cells.
				if (isSpecialMode()) {
					lastX = lastOf(selectedX);
					lastY = lastOf(selectedY);
					int len = dragCol - lastX;
					for (int i = 0; i < Math.abs(len); i++) {
						lastX += len > 0 ? 1 : -1;
						addSelection(lastX, lastY);
					}
					len = dragRow - lastY;
					for (int i = 0; i < Math.abs(len); i++) {
						addSelection(lastX, lastY + (len > 0 ? i + 1 : -i - 1));
					}
				}
				invalidate();
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// Uses the snapped end that drawSegment stored during the last draw (the touched
				// cell if none came since the touch), not the raw drag cell. Cancel is treated the
				// same as release.
				checkWord(touchCol, touchRow, lineEndCol, lineEndRow);
				dragRow = -1;
				dragCol = -1;
				touchRow = -1;
				touchCol = -1;
				if (isSpecialMode()) {
					selectedX.clear();
					selectedY.clear();
					lastX = -1;
					lastY = -1;
				}
				invalidate();
				break;
		}
		return true;
	}

	/**
	 * Applies a help: type 1 shows where an unfound word starts, type 2 solves
	 * one word and type 3 solves all remaining words.
	 */
	public void applyHelp(int type) {
		int gameId = GameRegistry.getInstance().getGameId();
		if (board == null || board.getWords() == null) {
			return;
		}
		// Keeps type 3 from reporting once per solved word.
		boolean helpCounted = false;
		words:
		for (WordEntry we : board.getWords()) {
			if (we.isFound()) {
				continue;
			}
			switch (type) {
				case 3:
					// Solving all the words is one help use, reported once.
					if (achievements != null && !helpCounted) {
						helpCounted = true;
						switch (gameId) {
							case 2:
								Analytics.getInstance().logAchievement("WS_ACHIEVEMENT_HELP");
								achievements.unlockAchievement(AchievementIds.getId(14));
								achievements.onItemCount(AchievementIds.getId(19), 1);
								break;
							case 6:
								Analytics.getInstance().logAchievement("WS2_ACHIEVEMENT_HELP");
								achievements.unlockAchievement(AchievementIds.getId(508));
								break;
							case 10:
								Analytics.getInstance().logAchievement("WS3_ACHIEVEMENT_HELP");
								achievements.unlockAchievement(AchievementIds.getId(808));
								break;
							case 38:
								Analytics.getInstance().logAchievement("WSS_ACHIEVEMENT_HELP");
								achievements.unlockAchievement(AchievementIds.getId(2508));
								break;
						}
					}

					we.setFound(true);
					we.setPath(we.getSolution());

					dragRow = -1;
					dragCol = -1;
					touchRow = -1;
					touchCol = -1;

					invalidate();
					break;
				case 2:
					if (achievements != null) {
						switch (gameId) {
							case 2:
								Analytics.getInstance().logAchievement("WS_ACHIEVEMENT_HELP");
								achievements.unlockAchievement(AchievementIds.getId(14));
								break;
							case 6:
								Analytics.getInstance().logAchievement("WS2_ACHIEVEMENT_HELP");
								achievements.unlockAchievement(AchievementIds.getId(508));
								break;
							case 10:
								Analytics.getInstance().logAchievement("WS3_ACHIEVEMENT_HELP");
								achievements.unlockAchievement(AchievementIds.getId(808));
								break;
							case 38:
								Analytics.getInstance().logAchievement("WSS_ACHIEVEMENT_HELP");
								achievements.unlockAchievement(AchievementIds.getId(2508));
								break;
						}
					}

					we.setFound(true);
					we.setPath(we.getSolution());

					helpUsed = true;
					checkWord(0, 0, 0, 0);

					invalidate();
					return;
				case 1:
					if (achievements != null) {
						switch (gameId) {
							case 2:
								Analytics.getInstance().logAchievement("WS_ACHIEVEMENT_HELP");
								achievements.unlockAchievement(AchievementIds.getId(14));
								achievements.onItemCount(AchievementIds.getId(18), 1);
								break;
							case 6:
								Analytics.getInstance().logAchievement("WS2_ACHIEVEMENT_HELP");
								achievements.unlockAchievement(AchievementIds.getId(508));
								break;
							case 10:
								Analytics.getInstance().logAchievement("WS3_ACHIEVEMENT_HELP");
								achievements.unlockAchievement(AchievementIds.getId(808));
								break;
							case 38:
								Analytics.getInstance().logAchievement("WSS_ACHIEVEMENT_HELP");
								achievements.unlockAchievement(AchievementIds.getId(2508));
								break;
						}
					}

					if (isSpecialMode()) {
						// The solution's first "col,row" pair is the start cell, selected as a
						// one-cell path.
						String[] xys = we.getSolution().split(";");
						if (xys.length > 0) {
							String[] xy = xys[0].split(",");
							touchCol = Integer.parseInt(xy[0]);
							touchRow = Integer.parseInt(xy[1]);
							dragRow = touchRow;
							dragCol = touchCol;
							addSelection(dragCol, dragRow);
							checkWord(0, 0, 0, 0);
							helpUsed = true;
							invalidate();
							return;
						}
						break;
					} else {
						// Direction values up to 4 show the entry's start cell, and larger ones
						// its end cell.
						if (we.getDirection() <= 4) {
							touchCol = we.getStartX();
							touchRow = we.getStartY();
						} else {
							touchCol = we.getEndX();
							touchRow = we.getEndY();
						}
					}

					dragRow = touchRow;
					dragCol = touchCol;
					// One start is shown: the first unfound word's.
					break words;
			}
		}
		// Reached after type 3, after type 1 outside game id 38, or when no word was handled;
		// helpUsed is set in each case.
		checkWord(0, 0, 0, 0);
		helpUsed = true;
		invalidate();
	}

	public void applyColors() {
		// Night mode uses fixed colours, with partially transparent highlights so letters show
		// through; otherwise colours come from app resources through the registry's context, which
		// must exist when the view is constructed.
		darkTheme = Preferences.getInstance().isNightMode();
		gridPaint.setColor(darkTheme ? 0xFF222222 : GameRegistry.getInstance().getContext().getResources().getColor(ColorRes.grid_line));
		wordPaint.setColor(darkTheme ? 0x404DB6AC : GameRegistry.getInstance().getContext().getResources().getColor(ColorRes.word_found));
		dragPaint.setColor(darkTheme ? 0x40AAAAAA : GameRegistry.getInstance().getContext().getResources().getColor(ColorRes.word_selection));
		textPaint.setColor(darkTheme ? 0xFFDDDDDD : GameRegistry.getInstance().getContext().getResources().getColor(ColorRes.letter_text));
		dotPaint.setColor(darkTheme ? 0x40AAAAAA : GameRegistry.getInstance().getContext().getResources().getColor(ColorRes.word_selection));
		foundPaint.setColor(darkTheme ? 0x30F44336 : GameRegistry.getInstance().getContext().getResources().getColor(ColorRes.word_opponent));
	}

	/**
	 * Read by updateHintText() when deciding whether to show the dimmed card.
	 */
	public void setLastFromPack(boolean last) {
		lastFromPack = last;
	}

}
