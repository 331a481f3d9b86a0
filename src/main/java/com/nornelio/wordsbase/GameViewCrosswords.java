/*
 * Draws a crossword board on a canvas, lets the user pan, fling, pinch-zoom and tap it, and passes
 * key presses and help requests on to the board. setBoard installs a board and resets the
 * per-puzzle state. The first onDraw after that fits the zoom to the view width. Each onDraw then
 * clamps the pan, draws every cell (clue boxes with cached text labels, letter cells with their
 * letter) and hands selection drawing to GridSelection together with any pending tap. After that
 * it decays the fling and scrolls the selected cell into view. onTouch only changes offsets,
 * velocities and the pending tap, and the next draw acts on them. handleKeyPress and giveHelp
 * change the board through GridSelection and Board.update, then mark the puzzle completed once the
 * board reports no empty cells. Zoom is shared with the static GridSelection and BoardRenderer
 * through setZoom.
 */
package com.nornelio.wordsbase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.TextView;

import com.nornelio.wordsbase.ads.ActivityViews;
import com.nornelio.wordsbase.ads.Analytics;
import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.common.Logger;
import com.nornelio.wordsbase.common.BaseFragment.PurchaseCallback;
import com.nornelio.wordsbase.grid.AchievementIds;
import com.nornelio.wordsbase.grid.Board;
import com.nornelio.wordsbase.grid.BoardRenderer;
import com.nornelio.wordsbase.grid.Cell;
import com.nornelio.wordsbase.grid.CellDrawer;
import com.nornelio.wordsbase.grid.GridSelection;
import com.nornelio.wordsbase.grid.WordEntry;
import com.nornelio.wordsbase.view.TextLabel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class GameViewCrosswords extends View implements View.OnTouchListener {
	/**
	 * Pixel distance a touch must travel from its down point before it counts as a drag. Because
	 * the field is static, the value last set by any instance's init applies to all of them.
	 */
	static private int dragThreshold = 30;

	/**
	 * Supplied by attachControls and never created here. onTouch uses it on every gesture, so
	 * attachControls must run before the first touch.
	 */
	private VelocityTracker velocityTracker;

	private ScaleGestureDetector scaleDetector;

	/**
	 * Side of one cell in pixels. After any setZoom it equals zoom times 100.
	 */
	private float cellSize = 100;
	/**
	 * False until a draw with a board present has fitted the zoom to the view width. setBoard
	 * clears it so each new board is fitted again.
	 */
	private boolean sizeReady = false;

	private float zoom = 1.0f;
	private boolean scaling = false;
	/**
	 * Lowest zoom a pinch may reach. The first draw sets it to the zoom at which the board's full
	 * width fits the view.
	 */
	private float minZoom = 0.5f;

	private boolean highlightErrors = false;

	/**
	 * Word entries gathered for the clue cell being drawn. The list is reused by every clue cell
	 * and cleared before each one.
	 */
	private ArrayList<WordEntry> activeWords = new ArrayList<>();

	private Board board = null;

	/**
	 * Scratch state of the draw loop, held in fields so onDraw does not allocate it per cell.
	 */
	private Cell currentCell = null;
	private Cell linkedCell = null;
	private String currentWord = "";
	private String labelKey = "";

	/**
	 * Loop counters of onDraw's cell loop, kept as fields.
	 */
	private int row = 0;
	private int col = 0;

	private int wordIndex = 0;
	/**
	 * How many labels have already been drawn in the current clue cell. It picks the upper or
	 * lower slot and is part of the label cache key.
	 */
	private int drawnCount = 0;

	/**
	 * Vertical shift of the divider between two clues in one box. Its sign also chooses each
	 * label's position code.
	 */
	private float wordOffset = 0.0f;

	/**
	 * Fractions of the cell height at which the first and the second label are centred.
	 */
	private float startFactor = 0.0f;
	private float endFactor = 0.0f;

	/**
	 * Fractions of a cell at which a label is anchored horizontally and, for a single label,
	 * vertically.
	 */
	private float offsetFactorX = 0.0f;
	private float offsetFactorY = 0.0f;

	private HashMap<String, TextLabel> labelCache = new HashMap<>();
	private TextLabel currentLabel = null;

	private TextPaint textPaint = null;
	private Paint highlightPaint = null;

	private Paint gridPaint = null;
	private Paint fillPaint = null;

	private Paint hintPaint = null;

	private Paint letterPaint = null;

	private int backgroundColor = 0;
	private float letterHeight = 42;

	/**
	 * Pan of the grid in pixels. Each draw clamps it between the min offsets and 0, so the grid's
	 * top-left corner never sits right of or below the view's.
	 */
	private float offsetX = 0;
	private float offsetY = 0;

	/**
	 * Most negative pan allowed: view size minus board size, capped at 0 when the board is smaller
	 * than the view.
	 */
	private float minOffsetX = 0;
	private float minOffsetY = 0;

	/**
	 * Coordinates of the first pointer, truncated to whole pixels.
	 */
	private float touchX = 0;
	private float touchY = 0;

	/**
	 * Previous point of the gesture; each move pans by the difference from it.
	 */
	private float lastX = 0;
	private float lastY = 0;

	/**
	 * Point where the gesture began, measured against dragThreshold.
	 */
	private float downX = 0;
	private float downY = 0;

	/**
	 * Fling speed in pixels per frame. It is taken from the tracker when a gesture ends and
	 * decayed in onDraw.
	 */
	private int velocityX = 0;
	private int velocityY = 0;

	/**
	 * Cell under the last tap, or -1 when there is none. It is handed to GridSelection.drawGrid.
	 */
	private int selectedRow = -1;
	private int selectedCol = -1;

	/**
	 * Set by a tap or by selectCell. The next onDraw passes it to drawGrid and clears it, so each
	 * tap is handled in one frame.
	 */
	private boolean tapPending = false;
	/**
	 * Last value returned by GridSelection.drawGrid. While it is true, onDraw keeps requesting
	 * redraws.
	 */
	private boolean puzzleSolved = false;
	/**
	 * Set when onDraw scrolls the selection into view. The frame after that clears it, so
	 * auto-scroll runs at most every other frame.
	 */
	private boolean edgeReached = false;

	/**
	 * Set by a move past the threshold. It blocks auto-scroll until a tap, a handled key or
	 * selectCell clears it.
	 */
	private boolean dragging = false;
	private int pointerIndex = 0;
	/**
	 * Whether the current gesture has passed the threshold. Lift and cancel clear it, and while it
	 * is set the lift is not treated as a tap.
	 */
	private boolean moved = false;

	/**
	 * Per-puzzle flags. setBoard and reset restore all three.
	 */
	private boolean helpUsed = false;
	private boolean perfect = true;
	private boolean completed = false;

	private TextView hintView = null;

	private PurchaseCallback listener = null;

	/**
	 * Package-visible scratch values of onDraw's clue layout.
	 */
	int groupIndex = 0;
	int firstWordLength = 0;
	int secondWordLength = 0;

	/**
	 * Pinch zoom. onScale rescales the zoom and the offsets live, and onScaleEnd resizes the text
	 * once the pinch is over.
	 */
	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		private float startX = 0.f;
		private float startY = 0.f;
		private float startZoom = 1.f;

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// The product can go past the limits for a moment, but setZoom clamps the field right
			// after.
			zoom *= detector.getScaleFactor();

			setZoom(zoom);

			// Scaling the offsets saved at gesture start by the zoom's change since then keeps the
			// top-left corner in place.
			offsetX = startX * zoom / startZoom;
			offsetY = startY * zoom / startZoom;

			invalidate();

			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			// This blocks panning in ACTION_MOVE until the gesture's lift or cancel clears it.
			scaling = true;

			startX = offsetX;
			startY = offsetY;
			startZoom = zoom;

			return super.onScaleBegin(detector);
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			// Text is resized once per pinch, not at every scale step. During the pinch, cached
			// labels keep their old size while the cells change.
			letterPaint.setTextSize(42 * zoom);
			hintPaint.setTextSize(20 * zoom);
			textPaint.setTextSize(16 * zoom);

			// Labels are keyed by their text and layout, not by size, so any change of size or zoom
			// must empty this cache.
			labelCache.clear();

			// Letter height depends on the text size, so it is measured again after each size
			// change.
			measureLetterHeight();

			super.onScaleEnd(detector);
		}
	}

	/**
	 * Height of the bounds of a capital letter, used to centre letters vertically in cells. For
	 * example, bounds from top -30 to bottom 0 give 30.
	 */
	private void measureLetterHeight() {
		Rect bounds = new Rect();
		letterPaint.getTextBounds("C", 0, 1, bounds);
		letterHeight = Math.abs(bounds.top - bounds.bottom);
	}

	/**
	 * Clamps the zoom to between max(minZoom, 0.5) and 1.5. For example, with minZoom 0.72 a
	 * request of 2.0 gives 1.5 and cellSize 150, and a request of 0.6 gives 0.72.
	 */
	private void setZoom(float zoom) {
		this.zoom = Math.max(Math.max(minZoom, 0.5f), Math.min(zoom, 1.5f));
		cellSize = this.zoom * 100;

		// The static renderers share this scale so their drawing matches cellSize.
		GridSelection.setScale(this.zoom);
		BoardRenderer.setScale(this.zoom);
	}

	/**
	 * Constructor used when the view is inflated from a layout.
	 */
	public GameViewCrosswords(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	private void init(Context context) {
		cellSize = 100;

		BitmapFactory.decodeResource(context.getResources(), DrawableIds.gridTile);

		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

		setOnTouchListener(this);

		// Paints for cell outlines, marked cells, clue boxes, hints, label text and letters, at
		// their zoom-1 sizes.
		gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		gridPaint.setColor(context.getResources().getColor(ColorRes.gridLine));
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setStrokeWidth(1f);

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setColor(context.getResources().getColor(ColorRes.markedCell));
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setStrokeWidth(1f);

		highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		highlightPaint.setColor(context.getResources().getColor(ColorRes.clueCell));
		highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		highlightPaint.setStrokeWidth(1f);

		hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		hintPaint.setColor(Color.RED);
		hintPaint.setTextAlign(Paint.Align.CENTER);
		hintPaint.setTextSize(20);

		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(16);

		letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		letterPaint.setColor(context.getResources().getColor(ColorRes.letter));
		letterPaint.setTextAlign(Paint.Align.CENTER);
		letterPaint.setTextSize(42);
		letterPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		measureLetterHeight();

		// Colour drawn over the whole view once the puzzle is completed.
		backgroundColor = context.getResources().getColor(ColorRes.completedOverlay);

		int density = context.getResources().getDisplayMetrics().densityDpi;
		// DENSITY_DEFAULT is 160 dpi, so the threshold is 30 density-independent pixels; for
		// example, 320 dpi gives 60.
		dragThreshold = 30 * density / DisplayMetrics.DENSITY_DEFAULT;

		offsetX = 0;
		offsetY = 0;

		sizeReady = false;

		completed = false;

		// The renderers start at the base cell size of 100, matching cellSize at zoom 1.
		BoardRenderer.init(context, 100);
		GridSelection.init(context, 100);
		CellDrawer.init(context);
	}

	/**
	 * Once set, completed makes onTouch ignore taps and makes onDraw lay the overlay colour over
	 * the grid.
	 */
	private void markCompleted() {
		completed = true;

		if (hintView != null) {
			hintView.setText("");
		}
	}

	/**
	 * Stores the hint view, velocity tracker and achievement listener. It must run before any
	 * touch or clearHint call.
	 */
	public void attachControls(TextView hintView,
							   KeyboardView keyboard,
							   VelocityTracker velocityTracker,
							   PurchaseCallback listener,
							   int topRight,
							   int bottomRight,
							   int bottomLeft,
							   int topLeft) {
		this.hintView = hintView;
		this.velocityTracker = velocityTracker;

		ActivityViews.getInstance().getSubtitleText();

		this.listener = listener;
	}

	/**
	 * Each help type from 0 to 3 reports the help achievement when a listener is set. Types 1 to 3
	 * then run Board.update on the current selection with one of its flags on. Every call,
	 * including an unknown type, ends with an update that has the fifth flag on (the last flag
	 * only for type 0), then a completion check.
	 */
	public void giveHelp(int helpType) {
		switch (helpType) {
			case 0:
				if (this.listener != null) {
					Analytics.getInstance().logAchievement("CW_ACHIEVEMENT_HELP");
					this.listener.unlockAchievement(AchievementIds.getId(107));
				}

				// Types 0 and 3 drop the tapped cell so the next draw handles no tap.
				GridSelection.setAnimating(true);

				selectedRow = -1;
				selectedCol = -1;

				helpUsed = true;

				break;

			case 1:
				Logger.log("SOLVE LETTER: " + helpType + " ; " + GridSelection.getSelRow() + "," + GridSelection.getSelCol() + "," + GridSelection.isHorizontal());

				if (this.listener != null) {
					Analytics.getInstance().logAchievement("CW_ACHIEVEMENT_HELP");
					this.listener.unlockAchievement(AchievementIds.getId(107));
				}

				// Types 1 to 3 dereference the board, so they need setBoard first.
				board.update(GridSelection.getSelRow(),
						GridSelection.getSelCol(),
						GridSelection.isHorizontal(), true, false, false, false, false);

				// The key code goes through the same handleKey path as keyboard input.
				GridSelection.handleKey(board, -1003);

				helpUsed = true;
				break;

			case 2:
				if (this.listener != null) {
					Analytics.getInstance().logAchievement("CW_ACHIEVEMENT_HELP");
					this.listener.unlockAchievement(AchievementIds.getId(107));
				}

				board.update(GridSelection.getSelRow(),
						GridSelection.getSelCol(),
						GridSelection.isHorizontal(), false, true, false, false, false);

				GridSelection.setAnimating(false);

				helpUsed = true;
				break;

			case 3:
				if (this.listener != null) {
					Analytics.getInstance().logAchievement("CW_ACHIEVEMENT_HELP");
					this.listener.unlockAchievement(AchievementIds.getId(107));
				}

				board.update(GridSelection.getSelRow(),
						GridSelection.getSelCol(),
						GridSelection.isHorizontal(), false, false, true, false, false);

				GridSelection.setAnimating(true);

				selectedRow = -1;
				selectedCol = -1;

				helpUsed = true;
				break;
		}

		// Runs after every help type, as well as after the type-specific update.
		board.update(GridSelection.getSelRow(),
				GridSelection.getSelCol(),
				GridSelection.isHorizontal(), false, false, false, true, helpType == 0);

		// With no empty cells left, the puzzle counts as completed and the hint text is cleared.
		if (board.getEmptyCount() == 0) {
			markCompleted();
		}

		invalidate();
	}

	public Board getBoard() {
		return board;
	}

	public int getCursorCol() {
		return GridSelection.getSelCol();
	}

	/**
	 * Selection direction as 1 for horizontal and 0 otherwise, for callers that need an int.
	 */
	public int getHorizontal() {
		return GridSelection.isHorizontal() ? 1 : 0;
	}

	public int getCursorRow() {
		return GridSelection.getSelRow();
	}

	/**
	 * Dereferences the hint view, so attachControls must have run.
	 */
	public void clearHint() {
		GridSelection.setAnimating(true);
		hintView.setText("");
	}

	/**
	 * Recomputes the board with only the fifth update flag on and checks for completion, then
	 * redraws. With no board, it only redraws.
	 */
	public void refresh() {
		if (board != null) {
			board.update(0, 0,
					false, false, false, false, true, false);

			if (board.getEmptyCount() == 0) {
				markCompleted();
			}
		}

		invalidate();
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Nothing is drawn until setBoard has run.
		if (board == null) return;

		// First fit: a width of 1080 and 12 columns give 1080 / 1200 = 0.9, so zoom and minZoom
		// are 0.9 and cellSize is 90. With 30 columns the fit of 0.36 is raised to 0.5 by setZoom,
		// and the board stays wider than the view.
		if (!sizeReady) {
			sizeReady = true;

			minZoom = this.getWidth() / (board.getColumnCount() * 100.0f);
			setZoom(this.getWidth() / (board.getColumnCount() * 100.0f));

			letterPaint.setTextSize(42 * zoom);
			hintPaint.setTextSize(20 * zoom);
			textPaint.setTextSize(16 * zoom);

			labelCache.clear();

			measureLetterHeight();
		}

		// For example, a width of 1080 and 15 columns at cellSize 90 give 1080 - 1350 = -270. A
		// grid narrower than the view gives a positive value, which is capped to 0 below.
		minOffsetX = this.getWidth() - board.getColumnCount() * cellSize;
		minOffsetY = this.getHeight() - board.getRowCount() * cellSize;

		canvas.drawColor(Color.WHITE);

		if (minOffsetX > 0) minOffsetX = 0;
		if (minOffsetY > 0) minOffsetY = 0;

		// The clamp is applied before drawing, so a drag or fling past the edge snaps back on the
		// next frame.
		if (offsetX >= 0) offsetX = 0;
		else if (offsetX < minOffsetX) offsetX = minOffsetX;

		if (offsetY >= 0) offsetY = 0;
		else if (offsetY < minOffsetY) offsetY = minOffsetY;

		for (row = 0; row < board.getRowCount(); row++) {
			for (col = 0; col < board.getColumnCount(); col++) {
				currentCell = board.getCell(row, col);
				if (currentCell == null) continue;

				linkedCell = currentCell.getLinkedCell();
				// A cell with no linked cell is drawn as a single box: filled with the clue colour
				// if it is a clue cell, with the marked fill if marked, then outlined.
				if (linkedCell == null) {
					if (currentCell.isClueCell()) {
						canvas.drawRect(
								col * cellSize + offsetX,
								row * cellSize + offsetY,
								col * cellSize + cellSize + offsetX,
								row * cellSize + cellSize + offsetY, highlightPaint);
						canvas.drawRect(
								col * cellSize + offsetX,
								row * cellSize + offsetY,
								col * cellSize + cellSize + offsetX,
								row * cellSize + cellSize + offsetY, gridPaint);
					} else {
						if (currentCell.isMarked()) {
							canvas.drawRect(
									col * cellSize + offsetX,
									row * cellSize + offsetY,
									col * cellSize + cellSize + offsetX,
									row * cellSize + cellSize + offsetY, fillPaint);
						}

						canvas.drawRect(
								col * cellSize + offsetX,
								row * cellSize + offsetY,
								col * cellSize + cellSize + offsetX,
								row * cellSize + cellSize + offsetY, gridPaint);
					}
				} else {
					// A cell whose partner is to its right or below draws one box two cells wide
					// or tall. A cell whose partner is to its left or above draws nothing, since
					// the partner's box covers it. Links in any other direction draw no box.
					if (row == linkedCell.getRow() &&
							col - 1 == linkedCell.getColumn()) {
						// nothing is drawn for this arrangement
					} else if (row == linkedCell.getRow() &&
							col == linkedCell.getColumn() - 1) {
						canvas.drawRect(
								col * cellSize + offsetX,
								row * cellSize + offsetY,
								col * cellSize + cellSize * 2 + offsetX,
								row * cellSize + cellSize + offsetY, highlightPaint);
						canvas.drawRect(
								col * cellSize + offsetX,
								row * cellSize + offsetY,
								col * cellSize + cellSize * 2 + offsetX,
								row * cellSize + cellSize + offsetY, gridPaint);
					} else if (row - 1 == linkedCell.getRow() &&
							col == linkedCell.getColumn()) {
						// nothing is drawn for this arrangement
					} else if (row == linkedCell.getRow() - 1 &&
							col == linkedCell.getColumn()) {
						canvas.drawRect(
								col * cellSize + offsetX,
								row * cellSize + offsetY,
								col * cellSize + cellSize + offsetX,
								row * cellSize + cellSize * 2 + offsetY, highlightPaint);
						canvas.drawRect(
								col * cellSize + offsetX,
								row * cellSize + offsetY,
								col * cellSize + cellSize + offsetX,
								row * cellSize + cellSize * 2 + offsetY, gridPaint);
					}
				}

				if (currentCell != null && currentCell.isClueCell()) {
					// Collects the word entries of each cell in the group and tags each entry with
					// the cell it came from.
					ArrayList<Cell> group = currentCell.getClueCells();
					drawnCount = 0;
					activeWords.clear();

					for (groupIndex = 0; groupIndex < group.size(); groupIndex++) {
						ArrayList<WordEntry> wordGroup = group.get(groupIndex).getWordEntries(row, col);
						for (wordIndex = 0; wordIndex < wordGroup.size(); wordIndex++) {
							if (wordIndex < wordGroup.size() && wordGroup.get(wordIndex) != null && groupIndex < group.size() && group.get(groupIndex) != null) {
								wordGroup.get(wordIndex).setCell(group.get(groupIndex));
								activeWords.add(wordGroup.get(wordIndex));
							}
						}
					}

					// For a two-cell group, the words are reversed when the first cell lies lower,
					// so the upper cell's words come first.
					if (group.size() == 2) {
						if (group.get(0).getRow() > group.get(1).getRow()) {
							Collections.reverse(activeWords);
						}
					}

					// By default, two labels are centred at a quarter and three quarters of the
					// cell height.
					startFactor = 0.25f;
					endFactor = 0.75f;

					wordOffset = 0;

					// When the link is vertical, the first label's slot starts from a whole cell.
					if (linkedCell != null && row != linkedCell.getRow()) {
						startFactor = 1.0f;
					}

					if (activeWords.size() == 2) {
						firstWordLength = activeWords.get(0).getText().length();
						secondWordLength = activeWords.get(1).getText().length();

						// For example, lengths 30 and 10 give 0.7 * 30 = 21 > 20 with 30 > 20, so
						// the divider moves down by cellSize / 8 to give the longer upper clue
						// more room. Lengths 10 and 30 move it up. Lengths 20 and 5 give 14 > 12,
						// but 20 is not above 20, so there is no shift.
						if (firstWordLength * 0.7f > (firstWordLength + secondWordLength) / 2 && firstWordLength > 20) {
							wordOffset = cellSize / 8;
						} else if (secondWordLength * 0.7f > (firstWordLength + secondWordLength) / 2 && secondWordLength > 20) {
							wordOffset = -cellSize / 8;
						} else {
							wordOffset = 0;
						}

						// For a vertical link, the divider sits a third of a cell into the lower
						// cell, at 4/3 of a cell. The labels then centre at 1/6 + 1/2 = 2/3 and
						// 7/6 + 1/2 = 5/3 of a cell, the middles of the two parts of the box.
						if (linkedCell != null && row != linkedCell.getRow()) {
							wordOffset = cellSize;
							startFactor = 0.16666667f;
							endFactor = 1.1666666f;
							canvas.drawLine(
									col * cellSize + offsetX,
									row * cellSize + cellSize + cellSize / 3.0f + offsetY,
									col * cellSize + cellSize + offsetX,
									row * cellSize + cellSize + cellSize / 3.0f + offsetY,
									gridPaint);
						} else if (linkedCell != null && col != linkedCell.getColumn()) {
							// For a horizontal link, the divider spans both cells of the wide box.
							canvas.drawLine(
									col * cellSize + offsetX,
									row * cellSize + cellSize / 2.0f + wordOffset + offsetY,
									col * cellSize + cellSize * 2 + offsetX,
									row * cellSize + cellSize / 2.0f + wordOffset + offsetY,
									gridPaint);
						} else {
							canvas.drawLine(
									col * cellSize + offsetX,
									row * cellSize + cellSize / 2.0f + wordOffset + offsetY,
									col * cellSize + cellSize + offsetX,
									row * cellSize + cellSize / 2.0f + wordOffset + offsetY,
									gridPaint);
						}
					}

					for (wordIndex = 0; wordIndex < activeWords.size(); wordIndex++) {
						currentWord = activeWords.get(wordIndex).getText();
						// A label is laid out for its text and its place, so the key holds both.
						labelKey = currentWord + "|" + (linkedCell != null && col != linkedCell.getColumn()) + "|" + (linkedCell != null && row != linkedCell.getRow()) + "|" + group.size() + "|" + Math.signum(wordOffset) + "|" + drawnCount;
						currentLabel = labelCache.get(labelKey);
						if (currentLabel == null) {
							// A label is two cells wide in a horizontal box and one cell wide
							// otherwise. From Honeycomb on it is truncated with an end ellipsis.
							// Older versions pass null, and the ellipsis is drawn by hand further
							// down.
							if (linkedCell != null && col != linkedCell.getColumn()) {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
									currentLabel = new TextLabel(
											currentWord,
											textPaint,
											(int) (cellSize * 2.0f),
											Layout.Alignment.ALIGN_NORMAL,
											TextUtils.TruncateAt.END, (int) cellSize);
								} else {
									currentLabel = new TextLabel(
											currentWord,
											textPaint,
											(int) (cellSize * 2.0f),
											Layout.Alignment.ALIGN_NORMAL,
											null, (int) cellSize);
								}
							} else {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
									currentLabel = new TextLabel(
											currentWord,
											textPaint,
											(int) cellSize,
											Layout.Alignment.ALIGN_NORMAL,
											TextUtils.TruncateAt.END, (int) cellSize);
								} else {
									currentLabel = new TextLabel(
											currentWord,
											textPaint,
											(int) cellSize,
											Layout.Alignment.ALIGN_NORMAL,
											null, (int) cellSize);
								}
							}

							// The position code depends on the number of labels, the sign of
							// wordOffset and the drawing order. A positive offset gives the first
							// label 3 and the second 1, and a negative offset swaps them.
							if (group.size() > 1) {
								if (wordOffset == 0) {
									currentLabel.setPosition(2);
								} else if (wordOffset > 0) {
									if (drawnCount == 0) {
										currentLabel.setPosition(3);
									} else {
										currentLabel.setPosition(1);
									}
								} else {
									if (drawnCount == 0) {
										currentLabel.setPosition(1);
									} else {
										currentLabel.setPosition(3);
									}
								}
							} else {
								currentLabel.setPosition(5);
							}

							// A vertical link replaces any code chosen above with 10.
							if (linkedCell != null && row != linkedCell.getRow()) {
								currentLabel.setPosition(10);
							}

							// The position is fixed when a label is first built, and a label is
							// cached for one layout only.
							labelCache.put(labelKey, currentLabel);
						}

						// In a horizontal box, labels are anchored one cell in, at the middle of
						// the two-cell width. In a vertical box, a single label is anchored one
						// cell down, at the middle of the two-cell height.
						offsetFactorX = 0.5f;
						offsetFactorY = 0.5f;

						if (linkedCell != null && col != linkedCell.getColumn()) {
							offsetFactorX = 1.0f;
						} else {
							if (linkedCell != null && row != linkedCell.getRow()) {
								offsetFactorY = 1.0f;
							}
						}

						canvas.save();

						// The canvas is translated so the label's height is centred on its slot.
						// For example, with cellSize 100, startFactor 0.25, no offset and a label
						// height of 40, the top lands 25 + 0 - 20 = 5 pixels below the cell top.
						if (group.size() > 1) {
							if (drawnCount == 0) {
								canvas.translate(col * cellSize + offsetFactorX * cellSize + offsetX,
										row * cellSize + cellSize * startFactor + wordOffset / 2 + offsetY - currentLabel.getHeight() / 2);
								// Before Honeycomb the layout cannot truncate, so the helper draws
								// an ellipsis for any label that reports it was cut.
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
									if (currentLabel.isEllipsized()) {
										CellDrawer.drawEllipsis(
												canvas,
												cellSize - offsetFactorX * cellSize,
												-(cellSize * startFactor + wordOffset / 2 - currentLabel.getHeight() / 2) + cellSize * startFactor * 2 + wordOffset);
									}
								}
							} else {
								canvas.translate(col * cellSize + offsetFactorX * cellSize + offsetX,
										row * cellSize + cellSize * endFactor + wordOffset / 2 + offsetY - currentLabel.getHeight() / 2);
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
									if (currentLabel.isEllipsized()) {
										CellDrawer.drawEllipsis(
												canvas,
												cellSize - offsetFactorX * cellSize,
												-(cellSize * endFactor + wordOffset / 2 - currentLabel.getHeight() / 2) + cellSize);
									}
								}
							}
						} else {
							canvas.translate(col * cellSize + offsetFactorX * cellSize + offsetX,
									row * cellSize + cellSize * offsetFactorY + offsetY - currentLabel.getHeight() / 2);

							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
								if (currentLabel.isEllipsized()) {
									CellDrawer.drawEllipsis(canvas,
											cellSize - offsetFactorX * cellSize,
											-(cellSize * offsetFactorY - currentLabel.getHeight() / 2) + cellSize);
								}
							}
						}

						currentLabel.draw(canvas);
						canvas.restore();

						// A marker is drawn for each word, told whether the box holds two words
						// and which direction and arrow the word has.
						BoardRenderer.drawWordMarker(
								canvas,
								offsetX, offsetY,
								row, col,
								wordIndex,
								activeWords.size() == 2,
								linkedCell,
								activeWords.get(wordIndex).getDirection(),
								activeWords.get(wordIndex).getArrow());

						drawnCount++;
					}
				} else if (currentCell != null && currentCell.hasLetter()) {
					String text = currentCell.getLetter();
					canvas.drawText(
							text,
							col * cellSize + cellSize / 2 + offsetX,
							row * cellSize + cellSize / 2 + letterHeight / 2 + offsetY, letterPaint);
				}
			}
		}

		// drawGrid receives this frame's tap and selection request. Both flags are then cleared so
		// no later frame handles them again.
		puzzleSolved = GridSelection.drawGrid(canvas, board, offsetX, offsetY, selectedRow, selectedCol, tapPending, selectPending, hintView);
		selectPending = false;

		tapPending = false;

		// Fling decay: the velocity loses 1% each frame and is truncated to an int, so 50 becomes
		// 49, then 48, and a speed of 1 becomes 0. The fling stops after a finite number of
		// frames.
		velocityX = (int) (0.99f * velocityX);
		offsetX += velocityX;

		velocityY = (int) (0.99f * velocityY);
		offsetY += velocityY;

		// This local shadows the field of the same name.
		Cell currentCell = GridSelection.getSelectedCell(board);
		if (!edgeReached && !dragging) {
			if (currentCell != null) {
				// If the selected column plus one more cell runs past the right edge, the grid is
				// pulled left. For example, column 10, cellSize 100, width 1080 and offsetX 0 give
				// 1200 > 1080, so offsetX becomes 1080 - 1100 - 100 = -120 and leaves one cell of
				// margin. Only leftward and upward pulls occur here.
				if (offsetX + (currentCell.getColumn() + 2) * cellSize > this.getWidth()) {
					if ((currentCell.getColumn() + 2) * cellSize - this.getWidth() > offsetX) {
						offsetX = this.getWidth() - (currentCell.getColumn() + 1) * cellSize;
					}

					offsetX -= cellSize;
					edgeReached = true;
				}

				if (offsetY + (currentCell.getRow() + 2) * cellSize > this.getHeight()) {
					if ((currentCell.getRow() + 2) * cellSize - this.getHeight() > offsetY) {
						offsetY = this.getHeight() - (currentCell.getRow() + 1) * cellSize;
					}

					offsetY -= cellSize;
					edgeReached = true;
				}
			}
		} else {
			// This runs on the frame after an auto-scroll, or while dragging, so the next frame
			// can check again.
			edgeReached = false;
		}

		if (completed) {
			canvas.drawColor(backgroundColor);
		}

		// Redraws continue while drawGrid asks for them, an auto-scroll has just moved the grid,
		// or any fling velocity remains.
		if (puzzleSolved || edgeReached || (Math.abs(velocityX / 1.01f) > 0) || (Math.abs(velocityY / 1.01f) > 0)) {
			invalidate();
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The scale detector sees every event first, so scaling is already set when the move below
		// is handled.
		scaleDetector.onTouchEvent(event);

		// Only the first pointer's position is tracked.
		for (pointerIndex = 0; pointerIndex < event.getPointerCount(); pointerIndex++) {
			if (pointerIndex == 0) {
				touchX = (int) event.getX(pointerIndex);
				touchY = (int) event.getY(pointerIndex);
			}
		}

		// The mask strips the pointer index from multi-touch actions.
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				// A new touch stops any fling and records where the gesture starts.
				velocityX = 0;
				velocityY = 0;

				lastX = touchX;
				lastY = touchY;

				downX = touchX;
				downY = touchY;

				velocityTracker.clear();
				velocityTracker.addMovement(event);
				break;
			}

			case MotionEvent.ACTION_POINTER_DOWN:
				break;

			case MotionEvent.ACTION_MOVE: {
				if (Math.abs(touchX - downX) > dragThreshold || Math.abs(touchY - downY) > dragThreshold) {
					moved = true;
				}

				// Panning happens only once past the threshold and not during a pinch. The tracker
				// gets only these moves, so the fling speed reflects the drag.
				if (moved && !scaling) {
					offsetX += touchX - lastX;
					offsetY += touchY - lastY;

					velocityTracker.addMovement(event);

					dragging = true;
				}

				lastX = touchX;
				lastY = touchY;

				invalidate();
				break;
			}

			case MotionEvent.ACTION_UP: {
				// Offsets are clamped as onDraw does, so the hit test matches the drawn grid. For
				// example, touchY 430, offsetY -120 and cellSize 100 give floor(550 / 100) = row
				// 5. A tap outside the board gives indices beyond it, which are passed on as they
				// are.
				if (!moved && !completed) {
					if (offsetX >= 0) offsetX = 0;
					else if (offsetX < minOffsetX) offsetX = minOffsetX;

					if (offsetY >= 0) offsetY = 0;
					else if (offsetY < minOffsetY) offsetY = minOffsetY;

					selectedRow = (int) Math.floor((touchY - offsetY) / cellSize);
					selectedCol = (int) Math.floor((touchX - offsetX) / cellSize);
					tapPending = true;
					dragging = false;
				}
			}

			// ACTION_UP continues into this case, so both a lift and a cancel turn the tracked
			// speed, in pixels per 10 ms, into the fling used per frame.
			case MotionEvent.ACTION_CANCEL: {
				velocityTracker.computeCurrentVelocity(10);

				velocityX = (int) velocityTracker.getXVelocity();
				velocityY = (int) velocityTracker.getYVelocity();

				moved = false;
				scaling = false;

				invalidate();
				break;
			}

			case MotionEvent.ACTION_POINTER_UP:
				// When a finger lifts, the last point becomes that of the finger that is first from
				// now on, so the next move drags on from where it is instead of jumping.
				lastX = (int) event.getX(event.getActionIndex() == 0 ? 1 : 0);
				lastY = (int) event.getY(event.getActionIndex() == 0 ? 1 : 0);
				break;
		}

		return true;
	}

	/**
	 * A key that GridSelection handles ends dragging, so auto-scroll can follow the cursor. The
	 * board is then updated with the error-highlight setting. Any error seen clears perfect until
	 * setBoard or reset.
	 */
	public void handleKeyPress(int primaryCode) {
		if (board == null) return;

		if (GridSelection.handleKey(board, primaryCode)) {
			dragging = false;
		}

		board.update(0, 0,
				false, false, false, false, true, highlightErrors);

		if (board.getErrorCount() > 0) {
			perfect = false;
		}

		if (board.getEmptyCount() == 0) {
			markCompleted();
		}

		invalidate();
	}

	/**
	 * Expects a board, since the selection is looked up in it.
	 */
	public boolean hasSelection() {
		return GridSelection.getSelectedCell(board) != null;
	}

	public boolean isCompleted() {
		return completed;
	}

	/**
	 * Achievements are reported only with a listener set and no help used. The finish event is
	 * logged in every case, with the time in whole seconds. For example, 74,500 ms earns the
	 * fast-solution achievement and logs 74.
	 */
	public void reportFinish(long puzzleSolveTime) {
		if (listener != null && !helpUsed) {
			Analytics.getInstance().logAchievement("CW_ACHIEVEMENT_FINISH_PUZZLE");
			Analytics.getInstance().logAchievement("CW_ACHIEVEMENT_COUNT_100");
			Analytics.getInstance().logAchievement("CW_ACHIEVEMENT_COUNT_50");
			Analytics.getInstance().logAchievement("CW_ACHIEVEMENT_COUNT_10");

			this.listener.unlockAchievement(AchievementIds.getId(101));

			listener.incrementAchievement(AchievementIds.getId(106), 1);
			listener.incrementAchievement(AchievementIds.getId(105), 1);
			listener.incrementAchievement(AchievementIds.getId(104), 1);

			if (puzzleSolveTime <= 75000) {
				Analytics.getInstance().logAchievement("CW_ACHIEVEMENT_FAST_SOLUTION");

				this.listener.unlockAchievement(AchievementIds.getId(102));
			}

			if (isPerfect()) {
				Analytics.getInstance().logAchievement("CW_ACHIEVEMENT_PERFECT_SOLUTION");

				this.listener.unlockAchievement(AchievementIds.getId(103));
			}
		}

		if (!helpUsed) {
			Analytics.getInstance().logEvent("game", "finish", "without_help", puzzleSolveTime / 1000);
		} else {
			Analytics.getInstance().logEvent("game", "finish", "with_help", puzzleSolveTime / 1000);
		}
	}

	public boolean isPerfect() {
		return perfect;
	}

	/**
	 * Installs a board and resets the per-puzzle state. The AppConfig debug flags can pre-solve
	 * the board or scatter random hints before play.
	 */
	public void setBoard(Board board, Locale locale) {
		this.board = board;
		this.board.setLocale(locale);

		this.board.toString();

		if (AppConfig.debugSolve) {
			board.update(GridSelection.getSelRow(),
					GridSelection.getSelCol(),
					GridSelection.isHorizontal(), false, false, true, false, false);
		}

		if (AppConfig.debugRandomHints) {
			Random random = new Random();
			// The loop bound is drawn anew on each check, so the number of hints varies from run
			// to run.
			for (int i = 0; i < random.nextInt(20); i++) {
				board.update(random.nextInt(board.getRowCount()),
						random.nextInt(board.getColumnCount()),
						random.nextInt(2) == 0, false, true, false, false, false);
			}
		}

		// Going back to the base cell size with sizeReady cleared makes the next draw fit the new
		// board.
		cellSize = 100;

		currentCell = null;
		linkedCell = null;

		currentWord = "";

		selectedRow = -1;
		selectedCol = -1;

		offsetX = 0;
		offsetY = 0;

		sizeReady = false;

		tapPending = false;

		completed = false;
		helpUsed = false;
		perfect = true;
	}

	/**
	 * Clears the board's time and letters and the per-puzzle flags. Zoom and pan are kept.
	 */
	public void reset() {
		if (board != null) {
			board.setElapsedTime(0);
			board.setUserLetters("");
			board.setRevealedLetters("");

			board.clear();
		}

		completed = false;
		helpUsed = false;
		perfect = true;

		invalidate();
	}

	/**
	 * Set by selectCell, passed to drawGrid on the next draw and cleared there.
	 */
	public boolean selectPending = false;

	/**
	 * Programmatic selection: it sets the tapped cell, the pending flags and GridSelection's
	 * selection. The effect appears on the next draw, since this method does not itself
	 * invalidate.
	 */
	public void selectCell(int row, int col, int horizontal) {
		Logger.log("select: " + row + "," + col + "," + horizontal);

		selectedRow = row;
		selectedCol = col;
		tapPending = true;
		selectPending = true;
		dragging = false;

		GridSelection.setSelection(row, col);
	}

	/**
	 * Autofill goes straight to GridSelection. The error flag is only read by handleKeyPress, so
	 * it applies from the next key.
	 */
	public void setHighlightMode(boolean autofill, boolean markErrors) {
		GridSelection.setAutoFill(autofill);
		highlightErrors = markErrors;
	}
}
