/*
 * Runs a sliding-vehicle puzzle on a six-by-six grid inside a custom Android view. loadBoard
 * parses the board string from a Board into a Cell grid of Vehicle objects. onTouch turns finger
 * positions into cell coordinates and passes them to selectCell and moveVehicle. onDraw paints the
 * grid, the exit opening on the right edge, the vehicles and the move texts, and latches the
 * solved flag when checkSolved succeeds. showHelp can queue solution steps so that only the named
 * vehicle may move in the named direction, while scores, best moves and achievement counts flow
 * out through the Board and the purchase callback.
 */
package com.nornelio.wordsbase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.nornelio.wordsbase.ads.ActivityViews;
import com.nornelio.wordsbase.ads.AdManager3;
import com.nornelio.wordsbase.ads.Analytics;
import com.nornelio.wordsbase.common.BaseFragment.PurchaseCallback;
import com.nornelio.wordsbase.common.Logger;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.grid.AchievementIds;
import com.nornelio.wordsbase.grid.Board;
import com.nornelio.wordsbase.grid.Difficulty;
import com.nornelio.wordsbase.prefs.Preferences;

import java.util.ArrayList;

/**
 * Acts as its own touch listener, registered in initPaints, and onTouch returns true for every
 * event, so the view handles all of its touch input itself.
 */
@SuppressLint("ClickableViewAccessibility")
public class GameViewTraffic extends View implements View.OnTouchListener {

    /**
     * The grid dimensions are static, so every instance of this view shares them. loadBoard
     * overwrites both with 6, so the value 9 only applies before the first board is loaded.
     */
    private static int columnCount = 9;
    private static int rowCount = 9;
    /**
     * Also static, so a board loaded in one instance enables drawing in every instance; onDraw
     * draws nothing while this is false.
     */
    private static boolean boardLoaded = false;

    /**
     * Cell size in pixels, set in loadBoard to 90% of the view width divided by the column count;
     * cellHeight is set equal to it, so cells are square.
     */
    private int cellWidth = 0;

    private int cellHeight = 0;

    /**
     * Left margin of the grid. onDraw also uses it as the width of the exit opening right of the
     * grid and as the gap between the grid and the status line below it.
     */
    private int originX = 0;

    /**
     * Top of the grid, computed in onDraw once the view height is known; loadBoard resets it to 0.
     */
    private int originY = 0;

    /**
     * Padding between a cell edge and the drawn vehicle rectangle, one tenth of the cell size, so
     * neighbouring vehicles stay visually apart.
     */
    private int insetX = 0;
    private int insetY = 0;

    /**
     * Indexed as cells[column][row] throughout, and rebuilt by each loadBoard.
     */
    private Cell[][] cells = null;

    /**
     * The vehicle part of the board data. An empty value means no board is loaded, and
     * checkSolved, onDraw, onTouch and showHelp all return early on it. solutionText holds the
     * comma-separated solution steps.
     */
    private String boardLayout = "";
    private String solutionText = "";

    /**
     * selectedCell starts at the touched cell and steps one cell after each move attempt, so it
     * stays on the dragged vehicle; hoverCell is the cell under the finger.
     */
    private Cell selectedCell = null;
    private Cell hoverCell = null;

    /**
     * Finished and perfect games counted since the last reportAchievements call, which sends them
     * and resets both to zero.
     */
    private int completedCount = 0;
    private int perfectCount = 0;

    private float touchX = 0;
    private float touchY = 0;

    private int touchRow = 0;
    private int touchColumn = 0;

    /**
     * The cell under the finger as computed by onTouch; -1 means no touch is in progress.
     */
    private int selectedRow = -1;
    private int selectedColumn = -1;
    private Board board = null;

    private int viewWidth = 1;
    private int viewHeight = 0;

    private Paint labelPaint = null;
    private Paint textPaint = null;
    private Paint arrowPaint = null;
    private Paint arrowFillPaint = null;
    private Paint fillPaint = null;
    private Paint gridPaint = null;

    private int pointerIndex = 0;

    /**
     * Latched true by onDraw the first time checkSolved succeeds, and cleared only by loadBoard.
     * While it is true, touches are ignored and hint arrows are hidden.
     */
    private boolean solved = false;
    /**
     * True while showHelp guides the player. It restricts selection to solutionId and movement to
     * solutionDirection, and keeps the finished game out of completedCount.
     */
    private boolean solutionMode = false;
    /**
     * Makes onGameFinished report a given board at most once. loadBoard clears it, or sets it at
     * once when the loaded board is already solved.
     */
    private boolean reported = false;

    private boolean darkTheme = false;
    private boolean showGrid = true;

    // callbacks
    private Vibrator vibrator = null;
    /**
     * Receives achievement unlocks and counts. reportAchievements calls it without a null check,
     * but it only gets there after onGameFinished has counted a game, and counting requires this
     * field to be set.
     */
    private PurchaseCallback gameCallbacks = null;
    /**
     * checkSolved clears this toolbar's title and subtitle on every call.
     */
    private Toolbar toolbar = null;

    // moves and score
    private int difficulty = 0;
    /**
     * Number of steps in the stored solution. A game with moveCount at or below this value scores
     * 100 and shows the perfect banner.
     */
    private int perfectMoves = 0;
    private int moveCount = 0;
    /**
     * Fewest moves recorded for this board, read from the Board on load; 0 means no record yet.
     */
    private int bestMoves = 0;
    /**
     * Whether the current drag may move a vehicle. selectCell sets it on touch down and endTouch
     * clears it, so moveVehicle ignores drags that have no valid selection.
     */
    private boolean vehicleSelected = false;

    /**
     * When true, canInteract returns false, onGameFinished reports nothing and onDraw anchors the
     * grid to the bottom of the view.
     */
    private boolean locked = false;

    // solution
    private ArrayList<String> solutionSteps = new ArrayList<>();
    /**
     * Vehicle label and direction letter (L, R, U or D) of the current guided step.
     * advanceSolution sets them and loadBoard clears them.
     */
    private String solutionId = "";
    private String solutionDirection = "";

    /**
     * Height used for the last layout pass; -1 forces onDraw to recompute originY and the label
     * text size on its next call.
     */
    private int lastHeight = -1;


    /**
     * Only creates the paints and registers the touch listener. No board exists until setBoard,
     * setup and loadBoard have run.
     */
    public GameViewTraffic(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    /**
     * Called on touch down with an in-bounds cell, and resets both selectedCell and hoverCell to
     * it. A cell belongs to a vehicle when it holds either that vehicle's head or one of its tail
     * parts.
     */
    private void selectCell(int column, int row) {
        hoverCell = selectedCell = cells[column][row];
        if (selectedCell.vehicle != null || hoverCell.tail != null) {
            // In guided mode only the vehicle named by the current step can be picked up. Touching
            // any other vehicle leaves vehicleSelected as endTouch left it, which is false.
            if (solutionMode) {
                if ((hoverCell.vehicle != null && hoverCell.vehicle.label.equals(solutionId)) ||
                        (hoverCell.tail != null && hoverCell.tail.label.equals(solutionId))) {
                    Logger.debug("solution vehicle selected");
                    vehicleSelected = true;
                }
            } else {
                Logger.debug("vehicle selected");
                vehicleSelected = true;
            }
        } else {
            Logger.debug("nothing selected");
            vehicleSelected = false;
        }
        invalidate();
    }

    /**
     * Called for each touch-move event with the in-bounds cell under the finger. It rejects drags
     * that leave the vehicle's axis or land on another vehicle. It then finds the vehicle's head
     * by scanning from selectedCell toward index 0, checks the border and the cell the vehicle
     * would enter, and shifts the vehicle one cell. Example: a horizontal two-cell vehicle with
     * its head at (1,2) is dragged from (2,2) to (3,2). It ends with its head at (2,2) and its
     * tail at (3,2), and selectedCell moves to (3,2).
     */
    private void moveVehicle(int column, int row) {
        if (vehicleSelected) {
            hoverCell = cells[column][row];
            if (hoverCell == selectedCell) {
                return; // nothing changed yet
            }
            // A horizontal vehicle may only be dragged along its row and a vertical one along its
            // column. This check and the next one cover a selected head cell and a selected tail
            // cell.
            if (selectedCell.vehicle != null && (selectedCell.vehicle.horizontal && selectedCell.row != row ||
                    !selectedCell.vehicle.horizontal && selectedCell.column != column)) {
                Logger.debug("invalid direction 1: cur=" + column + "," + row + " prev=" +
                        selectedCell.column + "," + selectedCell.row + " hor=" + selectedCell.vehicle.horizontal);
                cancelMove();
                return;
            }
            if (selectedCell.tail != null && (selectedCell.tail.horizontal && selectedCell.row != row ||
                    !selectedCell.tail.horizontal && selectedCell.column != column)) {
                Logger.debug("invalid direction 2: cur=" + column + "," + row + " prev=" +
                        selectedCell.column + "," + selectedCell.row + " hor=" + selectedCell.tail.horizontal);
                cancelMove();
                return;
            }
        } else {
            return;
        }
        // The hover cell may be empty or part of the same vehicle; any other vehicle under the
        // finger ends the move.
        if (selectedCell.vehicle != null) {
            if (hoverCell.vehicle != null) {
                if (selectedCell.vehicle != hoverCell.vehicle) {
                    Logger.debug("vehicle bumped 1a");
                    cancelMove();
                    return;
                }
            }
            if (hoverCell.tail != null) {
                if (selectedCell.vehicle != hoverCell.tail) {
                    Logger.debug("vehicle bumped 1b");
                    cancelMove();
                    return;
                }
            }
        }
        if (selectedCell.tail != null) {
            if (hoverCell.vehicle != null) {
                if (selectedCell.tail != hoverCell.vehicle) {
                    Logger.debug("vehicle bumped 2a");
                    cancelMove();
                    return;
                }
            }
            if (hoverCell.tail != null) {
                if (selectedCell.tail != hoverCell.tail) {
                    Logger.debug("vehicle bumped 2b");
                    cancelMove();
                    return;
                }
            }
        }
        // Each MOVE event shifts the vehicle by at most one cell, because of the break after the
        // shift. selectedCell then moves one cell toward the hover cell, so it stays on the
        // vehicle and the next step is measured from there.
        if (selectedCell.column > column) {
            // moving left
            for (int i = selectedCell.column; i >= 0; i--) {
                // Scanning from selectedCell toward column 0, the first head found belongs to the
                // dragged vehicle, because every cell between its head and any of its parts is its
                // own tail.
                Vehicle vehicle = cells[i][row].vehicle;
                if (vehicle != null) {
                    if (!vehicle.horizontal) {
                        Logger.debug("invalid movement for this vehicle 1");
                        cancelMove();
                        return;
                    } else {
                        // A head in column 0 has no room to move left.
                        if (i == 0) {
                            // near border
                            Logger.debug("moving left failed");
                            cancelMove();
                            return;
                        } else if (cells[i - 1][row].vehicle != null && cells[i - 1][row].vehicle != vehicle) {
                            // bumped
                            Logger.debug("moving left bumped 1");
                            cancelMove();
                            return;
                        } else if (cells[i - 1][row].tail != null && cells[i - 1][row].tail != vehicle) {
                            // bumped
                            Logger.debug("moving left bumped 2");
                            cancelMove();
                            return;
                        } else {
                            // moving left
                            if (solutionMode && !solutionDirection.equals("L")) {
                                Logger.debug("moving left is not the solution");
                                cancelMove();
                                return;
                            } else {
                                Logger.debug("moving left");
                                // The head moves into i-1 and the old head cell becomes a tail.
                                // The last cell is then freed: i+1 for a two-cell vehicle, or i+2
                                // for a three-cell one, where i+1 stays a tail.
                                cells[i - 1][row].vehicle = vehicle;
                                cells[i][row].vehicle = null;
                                cells[i][row].tail = vehicle;
                                cells[i + 1][row].tail = null;
                                if (vehicle.getSize() > 2) {
                                    cells[i + 1][row].tail = vehicle;
                                    cells[i + 2][row].tail = null;
                                }
                                ++moveCount;
                                advanceSolution();
                                break;
                            }
                        }
                    }
                }
            }
        } else if (selectedCell.column < column) {
            // moving right
            for (int i = selectedCell.column; i >= 0; i--) {
                Vehicle vehicle = cells[i][row].vehicle;
                if (vehicle != null) {
                    if (!vehicle.horizontal) {
                        Logger.debug("invalid movement for this vehicle 2");
                        cancelMove();
                        return;
                    } else {
                        // The cell the vehicle would enter is i plus its size. Example: a two-cell
                        // vehicle with its head at column 4 gives 4 + 2 = 6, which is not below
                        // the 6 columns, so the move is blocked.
                        if (i + vehicle.getSize() >= columnCount) {
                            // near border
                            Logger.debug("moving right failed");
                            cancelMove();
                            return;
                        } else if (cells[i + vehicle.getSize()][row].vehicle != null && cells[i + vehicle.getSize()][row].vehicle != vehicle) {
                            // bumped
                            Logger.debug("moving right bumped 1");
                            cancelMove();
                            return;
                        } else if (cells[i + vehicle.getSize()][row].tail != null && cells[i + vehicle.getSize()][row].tail != vehicle) {
                            // bumped
                            Logger.debug("moving right bumped 2");
                            cancelMove();
                            return;
                        } else {
                            // moving right
                            if (solutionMode && !solutionDirection.equals("R")) {
                                Logger.debug("moving right is not the solution");
                                cancelMove();
                                return;
                            } else {
                                Logger.debug("moving right");
                                // The head advances to i+1, dropping that cell's tail mark, and
                                // the cell just past the old end becomes a tail. The old head cell
                                // ends up empty.
                                cells[i][row].vehicle = null;
                                cells[i + 1][row].vehicle = vehicle;
                                cells[i + 1][row].tail = null;
                                cells[i + 2][row].tail = vehicle;
                                if (vehicle.getSize() > 2) {
                                    cells[i + 3][row].tail = vehicle;
                                }
                                ++moveCount;
                                advanceSolution();
                                break;
                            }
                        }
                    }
                }
            }
        } else if (selectedCell.row > row) {
            // moving up
            for (int i = selectedCell.row; i >= 0; i--) {
                // Uses the same head scan as the horizontal moves, running from the selected row
                // up toward row 0.
                Vehicle vehicle = cells[column][i].vehicle;
                if (vehicle != null) {
                    if (vehicle.horizontal) {
                        Logger.debug("invalid movement for this vehicle 3");
                        cancelMove();
                        return;
                    } else {
                        if (i == 0) {
                            // near border
                            Logger.debug("moving up failed");
                            cancelMove();
                            return;
                        } else if (cells[column][i - 1].vehicle != null && cells[column][i - 1].vehicle != vehicle) {
                            // bumped
                            Logger.debug("moving up bumped 1");
                            cancelMove();
                            return;
                        } else if (cells[column][i - 1].tail != null && cells[column][i - 1].tail != vehicle) {
                            // bumped
                            Logger.debug("moving up bumped 2");
                            cancelMove();
                            return;
                        } else {
                            // moving up
                            if (solutionMode && !solutionDirection.equals("U")) {
                                Logger.debug("moving up is not the solution");
                                cancelMove();
                                return;
                            } else {
                                Logger.debug("moving up");
                                // Mirrors the left move in the column: the head moves to i-1, the
                                // old head becomes a tail, and the trailing end cell is freed.
                                cells[column][i - 1].vehicle = vehicle;
                                cells[column][i].vehicle = null;
                                cells[column][i].tail = vehicle;
                                cells[column][i + 1].tail = null;
                                if (vehicle.getSize() > 2) {
                                    cells[column][i + 1].tail = vehicle;
                                    cells[column][i + 2].tail = null;
                                }
                                ++moveCount;
                                advanceSolution();
                                break;
                            }
                        }
                    }
                }
            }
        } else if (selectedCell.row < row) {
            // moving down
            for (int i = selectedCell.row; i >= 0; i--) {
                Vehicle vehicle = cells[column][i].vehicle;
                if (vehicle != null) {
                    if (vehicle.horizontal) {
                        Logger.debug("invalid movement for this vehicle 4");
                        cancelMove();
                        return;
                    } else {
                        // The cell below the vehicle is i plus its size. Example: a three-cell
                        // vehicle with its head at row 3 gives 6 and is stopped at the bottom
                        // edge.
                        if (i + vehicle.getSize() >= columnCount) {
                            // near border
                            Logger.debug("moving down failed");
                            cancelMove();
                            return;
                        } else if (cells[column][i + vehicle.getSize()].vehicle != null && cells[column][i + vehicle.getSize()].vehicle != vehicle) {
                            // bumped
                            Logger.debug("moving down bumped 1");
                            cancelMove();
                            return;
                        } else if (cells[column][i + vehicle.getSize()].tail != null && cells[column][i + vehicle.getSize()].tail != vehicle) {
                            // bumped
                            Logger.debug("moving down bumped 2");
                            cancelMove();
                            return;
                        } else {
                            // moving down
                            if (solutionMode && !solutionDirection.equals("D")) {
                                Logger.debug("moving down is not the solution");
                                cancelMove();
                                return;
                            } else {
                                Logger.debug("down right");
                                // Mirrors the right move in the column: the head drops to i+1 and
                                // the cell below the old end becomes a tail.
                                cells[column][i].vehicle = null;
                                cells[column][i + 1].vehicle = vehicle;
                                cells[column][i + 1].tail = null;
                                cells[column][i + 2].tail = vehicle;
                                if (vehicle.getSize() > 2) {
                                    cells[column][i + 3].tail = vehicle;
                                }
                                ++moveCount;
                                advanceSolution();
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            Logger.debug("moving nothing");
        }
        Logger.debug("movement count: " + moveCount);
        // Steps selectedCell at most one cell per axis toward the finger, using the sign of each
        // difference. Example: selected (2,2) with the finger at (4,2) gives (3,2).
        selectedCell = cells[selectedCell.column + Integer.signum(column - selectedCell.column)][selectedCell.row + Integer.signum(row - selectedCell.row)];
        invalidate();
    }

    /**
     * Ends the drag, so later move events do nothing until a new touch down selects a vehicle.
     */
    private void endTouch(int column, int row) {
        vehicleSelected = false;
    }

    /**
     * Draws a hint arrow centred on (x, y), one cell long along the vehicle's axis. Its point is
     * at the right or bottom end, or at the left or top end when reverse is set. Nothing is drawn
     * once the puzzle is solved.
     */
    private void drawArrow(Canvas canvas, int x, int y, boolean horizontal, boolean reverse) {
        if (solved) {
            return;
        }
        if (horizontal) {
            canvas.drawLine(x - cellWidth / 2, y, x + cellWidth / 2, y, arrowPaint);
            if (reverse) {
                canvas.drawLine(x - cellWidth / 2, y, x, y + cellHeight / 4, arrowPaint);
                canvas.drawLine(x - cellWidth / 2, y, x, y - cellHeight / 4, arrowPaint);
            } else {
                canvas.drawLine(x + cellWidth / 2, y, x, y + cellHeight / 4, arrowPaint);
                canvas.drawLine(x + cellWidth / 2, y, x, y - cellHeight / 4, arrowPaint);
            }
        } else {
            canvas.drawLine(x, y - cellHeight / 2, x, y + cellHeight / 2, arrowPaint);
            if (reverse) {
                canvas.drawLine(x, y - cellHeight / 2, x - cellWidth / 4, y, arrowPaint);
                canvas.drawLine(x, y - cellHeight / 2, x + cellWidth / 4, y, arrowPaint);
            } else {
                canvas.drawLine(x, y + cellHeight / 2, x - cellWidth / 4, y, arrowPaint);
                canvas.drawLine(x, y + cellHeight / 2, x + cellWidth / 4, y, arrowPaint);
            }
        }
    }

    /**
     * Creates all the paints once per view. applyTheme runs last because it sets colours on paints
     * created above.
     */
    private void initPaints(Context context) {
        setOnTouchListener(this);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        arrowFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        arrowFillPaint.setTextAlign(Paint.Align.CENTER);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint.setStyle(Paint.Style.FILL);

        arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowPaint.setTextAlign(Paint.Align.CENTER);
        arrowPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStrokeWidth(10);
        arrowPaint.setStrokeJoin(Paint.Join.MITER);
        arrowPaint.setColor(Color.WHITE);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1);
        gridPaint.setStrokeCap(Paint.Cap.SQUARE);
        gridPaint.setStrokeMiter(5);

        solved = false;

        applyTheme();
    }

    /**
     * Tests the goal cell and, when a Board is attached, pushes the score and best move count into
     * it. Every call repeats these side effects, including the vibration on a solved board, and
     * clears the toolbar title. canInteract and showHelp call it, as do onDraw and loadBoard.
     */
    @SuppressWarnings("UnusedReturnValue")
    public boolean checkSolved() {
        if (TextUtils.isEmpty(boardLayout)) {
            return false;
        }
        boolean isSolved = false;
        // The goal is reached when vehicle X has a tail in the rightmost column of row 2, the row
        // level with the exit opening drawn by onDraw. For a two-cell X, that puts its head at
        // column 4.
        Cell goal = cells[5][2];
        if (goal != null && goal.tail != null && goal.tail.label.equals("X")) {
            isSolved = true;
        }
        if (board != null) {
            int score = 0;
            // The score is 0 when unsolved, 100 when solved within perfectMoves and 50 otherwise.
            // Example: a 7-step solution solved in 9 moves scores 50.
            if (isSolved) {
                if (perfectMoves >= moveCount) {
                    score = 100;
                } else {
                    score = 50;
                }
            }
            // Only raises the stored score, so an unsolved reload that computes 0 never lowers an
            // earlier 100.
            if (board.getScore() <= score) {
                board.setScore(score);
            }
            if (isSolved) {
                // A bestMoves of 0 counts as no record, so the first solve always stores its move
                // count.
                if (bestMoves == 0 || bestMoves > moveCount) {
                    board.setBestMoves("" + moveCount);
                    bestMoves = moveCount;
                }
                if (vibrator != null) {
                    vibrator.vibrate(150);
                }
            }
        }
        if (toolbar != null) {
            toolbar.setTitle(null);
            toolbar.setSubtitle(null);
        }
        return isSolved;
    }

    /**
     * Reports a finished board once. It notifies the ad manager and, outside guided mode, counts
     * the game and unlocks the finish achievement for the difficulty. Within perfectMoves it also
     * unlocks the perfect achievement. The counts wait in completedCount and perfectCount for
     * reportAchievements.
     */
    public void onGameFinished(long gameTime) {
        if (gameCallbacks != null && !reported && !locked) {
            AdManager3.getInstance().onGameFinished();
            reported = true;
            if (!solutionMode) {
                ++completedCount;
                if (Difficulty.isEasy(difficulty)) {
                    Analytics.getInstance().logAchievement("TR_ACHIEVEMENT_FINISH_EASY");
                    gameCallbacks.unlockAchievement(AchievementIds.getId(2701));
                } else if (Difficulty.isMedium(difficulty)) {
                    Analytics.getInstance().logAchievement("TR_ACHIEVEMENT_FINISH_MEDIUM");
                    gameCallbacks.unlockAchievement(AchievementIds.getId(2702));
                } else if (Difficulty.isHard(difficulty)) {
                    Analytics.getInstance().logAchievement("TR_ACHIEVEMENT_FINISH_HARD");
                    gameCallbacks.unlockAchievement(AchievementIds.getId(2703));
                }
                if (perfectMoves >= moveCount) {
                    ++perfectCount;
                    if (Difficulty.isEasy(difficulty)) {
                        Analytics.getInstance().logAchievement("TR_ACHIEVEMENT_PERFECT_EASY");
                        gameCallbacks.unlockAchievement(AchievementIds.getId(2704));
                    } else if (Difficulty.isMedium(difficulty)) {
                        Analytics.getInstance().logAchievement("TR_ACHIEVEMENT_PERFECT_MEDIUM");
                        gameCallbacks.unlockAchievement(AchievementIds.getId(2705));
                    } else if (Difficulty.isHard(difficulty)) {
                        Analytics.getInstance().logAchievement("TR_ACHIEVEMENT_PERFECT_HARD");
                        gameCallbacks.unlockAchievement(AchievementIds.getId(2706));
                    }
                }
            }
        }
        invalidate();
    }

    public Board getBoard() {
        return board;
    }

    public boolean isSolved() {
        return solved;
    }

    public boolean isBusy() {
        return false;
    }

    /**
     * Runs checkSolved, so each call also repeats its score, toolbar and vibration side effects.
     */
    public boolean canInteract() {
        return !checkSolved() && !locked;
    }

    public void setBoard(Board board) {
        this.board = board;
    }

    /**
     * Sets the static flag, which enables drawing for every instance of the view.
     */
    public void markLoaded() {
        if (!boardLoaded) {
            boardLoaded = true;
        }
    }

    /**
     * Flushes the counts gathered by onGameFinished. The same completedCount is added to each of
     * the four count achievements, and the completed and perfect totals are sent as step counts.
     * Zeroing afterwards keeps the next call from counting the same games twice.
     */
    public void reportAchievements() {
        if (completedCount > 0) {
            Analytics.getInstance().logAchievement("TR_ACHIEVEMENT_COUNT_10");
            gameCallbacks.incrementAchievement(AchievementIds.getId(2707), completedCount);
            Analytics.getInstance().logAchievement("TR_ACHIEVEMENT_COUNT_50");
            gameCallbacks.incrementAchievement(AchievementIds.getId(2708), completedCount);
            Analytics.getInstance().logAchievement("TR_ACHIEVEMENT_COUNT_100");
            gameCallbacks.incrementAchievement(AchievementIds.getId(2709), completedCount);
            Analytics.getInstance().logAchievement("TR_ACHIEVEMENT_COUNT_200");
            gameCallbacks.incrementAchievement(AchievementIds.getId(2710), completedCount);
            Analytics.getInstance().logLeaderboard("TR_LEADERBOARD_COMPLETED", 0L, completedCount);
            gameCallbacks.setAchievementSteps(AchievementIds.getId(2712), completedCount);
            if (perfectCount > 0) {
                Analytics.getInstance().logLeaderboard("TR_LEADERBOARD_PERFECT", 0L, perfectCount);
                gameCallbacks.setAchievementSteps(AchievementIds.getId(2718), perfectCount);
            }
            gameCallbacks.onItemCount(AchievementIds.getId(2717), completedCount);
            completedCount = 0;
            perfectCount = 0;
        }
    }

    /**
     * Reloads the current Board from scratch, dropping moves, selection and guided mode.
     */
    public void reset() {
        loadBoard();
        invalidate();
    }

    /**
     * Draws the background, the grid with its thick outer border and exit opening, the vehicles,
     * the move texts and the solved banner, and finally latches solved.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until the view has a size and a board is loaded, it only requests another frame, so
        // drawing starts as soon as both are ready.
        if (getWidth() == 0 || getHeight() == 0 || TextUtils.isEmpty(boardLayout) || !boardLoaded) {
            invalidate();
            return;
        }
        // Layout depends on the height, which is only known at draw time, so it is redone whenever
        // the height changes. Example: a height of 1400 with 162-pixel cells gives originY = (1400
        // - 972) / 2 = 214 and a label size of min(71, 81) = 71.
        if (lastHeight != getHeight()) {
            lastHeight = getHeight();
            viewHeight = getHeight();
            if (locked) {
                // When locked, the grid sits near the bottom, leaving an originX-high gap below
                // it.
                originY = (viewHeight - cellHeight * rowCount) - originX;
            } else {
                originY = (viewHeight - cellHeight * rowCount) / 2;
            }
            labelPaint.setTextSize(Math.min(originY / 3, cellHeight / 2));
        }
        canvas.drawColor(darkTheme ? 0xff424242 : 0xffb0bec5);
        final Rect bounds = new Rect();

        fillPaint.setColor(darkTheme ? 0xff626262 : 0xffffffff);
        canvas.drawRect(originX, originY, originX + columnCount * cellWidth, originY + rowCount * cellHeight, fillPaint);
        // Fills the exit opening, an originX-wide strip to the right of the grid that spans row 2.
        canvas.drawRect(originX + columnCount * cellWidth, originY + cellHeight * 2, originX + columnCount * cellWidth + originX, originY + cellHeight * 3, fillPaint);

        // The top and bottom edges are thick border lines; inner lines appear only when the grid
        // option is on.
        for (int i = 0; i <= rowCount; i++) {
            if (i == 0 || i == rowCount) {
                gridPaint.setColor(darkTheme ? 0xff888888 : 0xff546e7a);
                gridPaint.setStrokeWidth(5);
                canvas.drawLine(originX, originY + i * cellHeight, originX + cellWidth * columnCount, originY + i * cellHeight, gridPaint);
            } else {
                if (showGrid) {
                    gridPaint.setColor(darkTheme ? 0xff888888 : 0xff444444);
                    gridPaint.setStrokeWidth(1);
                    canvas.drawLine(originX, originY + i * cellHeight, originX + cellWidth * columnCount, originY + cellHeight * i, gridPaint);
                }
            }
        }

        for (int i = 0; i <= columnCount; i++) {

            if (i == 0 || i == columnCount) {
                gridPaint.setColor(darkTheme ? 0xff888888 : 0xff546e7a);
                gridPaint.setStrokeWidth(5);
                // The right border is drawn in two pieces with a gap at row 2. Two short lines
                // frame the exit opening around a filled triangle that points out of the board.
                if (i == columnCount) {
                    // right border with the exit opening and its arrow
                    canvas.drawLine(originX + cellWidth * i, originY, originX + cellWidth * i, originY + cellHeight * 2, gridPaint);
                    canvas.drawLine(originX + cellWidth * i, originY + cellHeight * 3, originX + cellWidth * i, originY + cellHeight * rowCount, gridPaint);
                    canvas.drawLine(originX + cellWidth * i, originY + cellHeight * 2, originX + cellWidth * i + originX, originY + cellHeight * 2, gridPaint);
                    canvas.drawLine(originX + cellWidth * i, originY + cellHeight * 3, originX + cellWidth * i + originX, originY + cellHeight * 3, gridPaint);
                    Path path = new Path();
                    path.moveTo(originX + cellWidth * i + originX / 4, originY + cellHeight * 2 + cellHeight / 4);
                    path.lineTo(originX + cellWidth * i + originX / 4, originY + cellHeight * 3 - cellHeight / 4);
                    path.lineTo(originX + cellWidth * i + originX - originX / 4, originY + cellHeight * 2 + cellHeight / 2);
                    path.close();
                    canvas.drawPath(path, arrowFillPaint);
                } else {
                    canvas.drawLine(originX + cellWidth * i, originY, originX + cellWidth * i, originY + cellHeight * rowCount, gridPaint);
                }
            } else {
                if (showGrid) {
                    gridPaint.setColor(darkTheme ? 0xff888888 : 0xff444444);
                    gridPaint.setStrokeWidth(1);
                    canvas.drawLine(originX + cellWidth * i, originY, originX + cellWidth * i, originY + cellHeight * rowCount, gridPaint);
                }
            }
        }

        gridPaint.setColor(darkTheme ? 0xff888888 : 0xff444444);
        gridPaint.setStrokeWidth(1);

        // Each vehicle is drawn once, from its head cell, as one rectangle spanning getSize cells
        // and shrunk by the insets; tail cells are skipped here.
        for (int y = 0; y < rowCount; y++) {
            for (int x = 0; x < columnCount; x++) {
                Vehicle vehicle = cells[x][y].vehicle;
                if (vehicle != null) {
                    if (vehicle.horizontal) {
                        fillPaint.setColor(darkTheme ? (vehicle.length == 2 ? 0xff945b5b : 0xff537c9c) : (vehicle.length == 2 ? 0xffe57373 : 0xff64b5f6));
                        fillPaint.setAlpha(solved && vehicle.length != 2 ? 100 : 255);
                        canvas.drawRect(originX + insetX + x * cellWidth, originY + insetY + y * cellHeight, originX + x * cellWidth + cellWidth * vehicle.getSize() - insetX, originY + y * cellHeight + cellHeight - insetY, fillPaint);
                        // The vehicle named by the current guided step gets a hint arrow at its
                        // centre, pointing left for L, or up for U on a vertical vehicle.
                        if (vehicle.label.equals(solutionId)) {
                            drawArrow(canvas, originX + x * cellWidth + cellWidth * vehicle.getSize() / 2, originY + y * cellHeight + cellHeight / 2, true, solutionDirection.equals("L"));
                        }
                    } else {
                        fillPaint.setColor(darkTheme ? 0xff788c62 : 0xffaed581);
                        fillPaint.setAlpha(solved ? 100 : 255);
                        canvas.drawRect(originX + insetX + x * cellWidth, originY + insetY + y * cellHeight, originX + x * cellWidth + cellWidth - insetX, originY + y * cellHeight + +cellHeight * vehicle.getSize() - insetY, fillPaint);
                        if (vehicle.label.equals(solutionId)) {
                            drawArrow(canvas, originX + x * cellWidth + cellWidth / 2, originY + y * cellHeight + cellHeight * vehicle.getSize() / 2, false, solutionDirection.equals("U"));
                        }
                    }
                }
            }
        }

        // The perfect-move target line is drawn below the grid; the move count appears above the
        // grid only after the first move.
        String solutionStatus = String.format(GameRegistry.getInstance().getContext().getResources().getText(StringRes.perfectMovesFormat).toString(), perfectMoves);
        String moveStatus = GameRegistry.getInstance().getContext().getResources().getQuantityString(TextIds.movesCount, moveCount, moveCount);
        textPaint.setTextSize(cellHeight / 4);

        canvas.drawText("" + solutionStatus, viewWidth / 2, originY + cellHeight * rowCount + originX, textPaint);

        if (moveCount > 0) {
            textPaint.setTextSize(Math.min(originY / 3, cellHeight / 2));
            textPaint.getTextBounds(moveStatus, 0, moveStatus.length(), bounds);
            canvas.drawText(moveStatus, viewWidth / 2, originY - Math.abs(bounds.top - bounds.bottom), textPaint);
        }

        if (solved) {
            String text = perfectMoves >= moveCount ? GameRegistry.getInstance().getContext().getResources().getText(StringRes.perfectSolution).toString() : GameRegistry.getInstance().getContext().getResources().getText(StringRes.solutionFound).toString();
            labelPaint.setColor(perfectMoves >= moveCount ? 0xff2e7d32 : 0xff827717);
            labelPaint.getTextBounds(text, 0, text.length(), bounds);

            // The banner is centred vertically in the space above the grid and shows the perfect
            // text when moveCount is within perfectMoves.
            canvas.drawText(text, viewWidth / 2, (originY - Math.abs(bounds.top - bounds.bottom)) / 2, labelPaint);
        }

        // solved is latched here only once, and the extra redraw shows the result banner and
        // removes the hint arrows. Once solved, checkSolved and its side effects no longer run.
        if (!solved && checkSolved()) {
            solved = true;
            invalidate();
        }
    }

    /**
     * Turns touch events into grid actions: touch down selects, each move event tries a one-cell
     * shift, and up or cancel ends the drag. Returning true claims the whole gesture, which
     * Android needs in order to keep delivering the move and up events to this listener.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // After solving, or before a board is loaded, touches are swallowed without effect.
        if (solved || TextUtils.isEmpty(boardLayout)) {
            return true;
        }
        final int action = event.getAction();
        // Only pointer 0 is read, so a second finger moves nothing.
        for (pointerIndex = 0; pointerIndex < event.getPointerCount(); pointerIndex++) {
            if (pointerIndex == 0 && event != null) {
                touchX = (int) (event.getX(pointerIndex));
                touchY = (int) (event.getY(pointerIndex));
            }
        }

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Math.floor keeps positions left of or above the grid negative, so the bounds
                // check rejects them; int truncation alone would map them to cell 0. Example: x =
                // 300 with originX 54 and 162-pixel cells gives floor(246 / 162) = 1.
                touchRow = (int) Math.floor((touchY - originY) / cellHeight);
                touchColumn = (int) Math.floor((touchX - originX) / cellWidth);
                selectedRow = touchRow;
                selectedColumn = touchColumn;
                if (touchColumn >= 0 && selectedRow >= 0 && touchColumn < columnCount && selectedRow < rowCount) {
                    selectCell(touchColumn, selectedRow);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                selectedRow = (int) Math.floor((touchY - originY) / cellHeight);
                selectedColumn = (int) Math.floor((touchX - originX) / cellWidth);
                if (selectedColumn >= 0 && selectedRow >= 0 && selectedColumn < columnCount && selectedRow < rowCount) {
                    moveVehicle(selectedColumn, selectedRow);
                } else {
                    cancelMove();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Clears vehicleSelected and the touch state, then redraws.
                endTouch(selectedColumn, selectedRow);
                selectedRow = -1;
                selectedColumn = -1;
                touchRow = -1;
                touchColumn = -1;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Stores the callbacks and the view width, and reads the theme and grid preferences. loadBoard
     * sizes the cells from viewWidth, so this must run before it.
     */
    public void setup(CardView cardView, Vibrator vibrator, PurchaseCallback purchaseCallback,
                      int difficulty, int cellWidth, int cellHeight, int viewWidth, boolean showGrid) {
        this.vibrator = vibrator;
        this.gameCallbacks = purchaseCallback;
        this.difficulty = difficulty;

        this.viewWidth = viewWidth;

        toolbar = ActivityViews.getInstance().getToolbar();
        darkTheme = Preferences.getInstance().isNightMode();
        this.showGrid = Preferences.getInstance().isGridShown();
    }

    /**
     * Help type 3 restarts the board in guided mode. Any help request unlocks the help achievement
     * when callbacks are set.
     */
    public void showHelp(int helpType) {
        if (TextUtils.isEmpty(boardLayout)) {
            return;
        }
        if (helpType == 3) {
            // restart and guide through the solution step by step
            reset();
            // reset runs loadBoard, which turns guided mode off and clears the step queue. Guided
            // mode is therefore switched on only afterwards, and then the first step is taken from
            // the queue.
            solutionMode = true;
            String[] steps = solutionText.split(",");
            for (int i = 0; i < steps.length; i++) {
                solutionSteps.add(steps[i]);
            }
            advanceSolution();
        }
        if (gameCallbacks != null) {
            Analytics.getInstance().logAchievement("TR_ACHIEVEMENT_HELP");
            gameCallbacks.unlockAchievement(AchievementIds.getId(2711));
        }
        checkSolved();
        invalidate();
    }

    /**
     * Pops the next guided step into solutionId and solutionDirection. It is called once when
     * guided mode starts and after every successful one-cell shift. With the queue empty, the last
     * step stays in place.
     */
    public void advanceSolution() {
        if (solutionMode && solutionSteps.size() > 0) {
            String step = solutionSteps.remove(0);
            // Each step is a vehicle label character followed by a direction letter. Example: the
            // step "AR" means vehicle A moves one cell right.
            solutionId = "" + step.charAt(0);
            solutionDirection = "" + step.charAt(1);
        }
    }

    /**
     * Rebuilds all game state from the attached Board: grid, vehicles, solution, counters and
     * layout. setBoard must run first because the Board is read without a null check, and setup
     * must run first to provide the cell size.
     */
    public void loadBoard() {
        // Empty board data leaves the previous state untouched.
        if (board.getData().length() == 0) {
            return;
        }
        lastHeight = -1;
        viewHeight = 0;
        solutionMode = false;
        reported = false;
        columnCount = rowCount = 6;
        cells = new Cell[rowCount][columnCount];
        // The board data is split on '#': field 1 is the vehicle layout and field 2 the
        // comma-separated solution. Field 0 is not used here.
        boardLayout = board.getData().split("#")[1];
        solutionText = board.getData().split("#")[2];
        // Each solution step is one move, so a 7-step solution sets the perfect target to 7.
        perfectMoves = solutionText.split(",").length;
        Logger.debug("board = " + boardLayout);
        Logger.debug("solution = " + solutionText);
        Logger.debug("perfect = " + perfectMoves);
        bestMoves = 0;
        moveCount = 0;
        solutionSteps.clear();
        solutionDirection = "";
        solutionId = "";
        for (int y = 0; y < rowCount; y++) {
            for (int x = 0; x < columnCount; x++) {
                cells[x][y] = new Cell(x, y);
            }
        }
        // each vehicle: id, column digit, row digit, 'H' or 'V', length flag (1 = three cells)
        String[] vehicles = boardLayout.split(",");
        // Example: the spec "X02H0" places a two-cell horizontal vehicle X with its head at column
        // 0, row 2 and its tail at column 1, row 2.
        for (int i = 0; i < vehicles.length; i++) {
            String spec = vehicles[i];
            String id = "" + spec.charAt(0);
            // Subtracting 0x30, the code of the character '0', turns a digit character into its
            // value, so each coordinate is a single digit.
            int x = spec.charAt(1) - 0x30;
            int y = spec.charAt(2) - 0x30;
            boolean horizontal = spec.charAt(3) == 'H';
            int lengthFlag = spec.charAt(4) - 0x30;
            Vehicle vehicle = new Vehicle(id, lengthFlag, horizontal);
            cells[x][y].vehicle = vehicle;
            if (horizontal) {
                cells[x + 1][y].tail = vehicle;
                if (lengthFlag == 1) {
                    cells[x + 2][y].tail = vehicle;
                }
            } else {
                cells[x][y + 1].tail = vehicle;
                if (lengthFlag == 1) {
                    cells[x][y + 2].tail = vehicle;
                }
            }
        }
        // A stored best that is not a number leaves bestMoves at 0, which counts as no record.
        String best = board.getBestMoves();
        if (!TextUtils.isEmpty(best)) {
            try {
                bestMoves = Integer.parseInt(best);
            } catch (Exception ignored) {
            }
        }
        Logger.debug("best = " + best);
        solved = false;
        // A board that is already solved on load is marked reported, so it earns no achievements.
        if (checkSolved()) {
            reported = true;
        }
        selectedRow = -1;
        selectedColumn = -1;
        touchRow = -1;
        touchColumn = -1;
        // Example: a 1080-pixel width gives 162-pixel cells, a 54-pixel margin on each side and
        // 16-pixel insets.
        cellWidth = (int) (viewWidth * 0.9f / columnCount);
        cellHeight = cellWidth;
        originX = (int) (viewWidth * (1 - 0.9f) / 2);
        originY = 0;
        insetX = cellWidth / 10;
        insetY = cellHeight / 10;
        boardLoaded = true;
    }

    /**
     * Reads night mode and sets the colours of paints that onDraw does not recolour each frame, so
     * a theme change needs this call followed by a redraw.
     */
    public void applyTheme() {
        darkTheme = Preferences.getInstance().isNightMode();
        gridPaint.setColor(darkTheme ? 0xff888888 : 0xff444444);
        textPaint.setColor(!darkTheme ? 0xff546e7a : 0xff888888);
        arrowFillPaint.setColor(darkTheme ? 0xff945b5b : 0xffe57373);
        arrowFillPaint.setAlpha(darkTheme ? 255 : 200);
    }

    /**
     * A grid square. It holds a vehicle in vehicle when it is that vehicle's head (its left or top
     * cell), and in tail for each of the vehicle's other cells.
     */
    public class Cell {
        private int row = 0;
        private int column = 0;
        private Vehicle vehicle = null;
        private Vehicle tail = null;

        public Cell(int column, int row) {
            this.row = row;
            this.column = column;
        }

        @Override
        public String toString() {
            return column + "," + row + " " + vehicle;
        }
    }

    /**
     * A vehicle with a one-character label. Its position is not stored here but given by the cells
     * that reference it.
     */
    public class Vehicle {
        private String label = "";
        /**
         * Holds the length flag from the board data, not a cell count: getSize maps 1 to three
         * cells and any other value to two.
         */
        private int length = 0;
        private boolean horizontal = false;

        public Vehicle(String label, int length, boolean horizontal) {
            this.label = label;
            this.length = length;
            this.horizontal = horizontal;
        }

        public int getSize() {
            return length == 1 ? 3 : 2;
        }

        @Override
        public String toString() {
            return label + "," + length + "," + horizontal;
        }
    }

    private void cancelMove() {
    }
}
