/*
 * Renders a tic-tac-toe game either as a flat grid of square cells or as three skewed 3x3 layers
 * stacked vertically, turns single-finger taps into moves, and plays the computer's noughts from
 * inside onDraw. configure must run first, since it supplies the board size, difficulty, mode
 * flags, strings and the status, result-card and action-bar views; startGame then builds the Game,
 * picks the computer player and derives every layout measure from boardSize. A tap flows through
 * onTouch, updateHoverCell, makeMove and, once the game is over, finishGame, which updates
 * tallies, win streak, achievements and the result UI. crossTurn, moveCount and finished are
 * shared by the touch path and onDraw and decide whose turn it is and when input stops.
 */
package com.nornelio.wordsbase;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.common.Logger;
import com.nornelio.wordsbase.common.BaseFragment.PurchaseCallback;
import com.nornelio.wordsbase.grid.AchievementIds;
import com.nornelio.wordsbase.grid.Board;
import com.nornelio.wordsbase.grid.tictactoe.EasyComputerPlayer;
import com.nornelio.wordsbase.grid.tictactoe.Game;
import com.nornelio.wordsbase.grid.tictactoe.HardComputerPlayer;
import com.nornelio.wordsbase.grid.tictactoe.MainActivityHolder;
import com.nornelio.wordsbase.grid.tictactoe.Mark;
import com.nornelio.wordsbase.grid.tictactoe.MediumComputerPlayer;
import com.nornelio.wordsbase.grid.tictactoe.Result;
import com.nornelio.wordsbase.grid.tictactoe.TicTacToeCell;
import com.nornelio.wordsbase.ads.ActivityViews;
import com.nornelio.wordsbase.ads.AdManager3;
import com.nornelio.wordsbase.ads.Analytics;
import com.nornelio.wordsbase.view.ToastHelper;

import java.util.Locale;
import java.util.Random;

/**
 * Registers itself as its own touch listener in initPaints, so all input arrives through onTouch.
 */
public class GameViewTicTacToe extends View implements View.OnTouchListener {

    /**
     * Side of one square cell in the flat layout, in pixels; startGame sets it from boardSize and
     * the game's column and row counts.
     */
    private float cellSize = 100;
    /**
     * Gap between a flat cell's edge and its cross or circle, one eighth of cellSize (35 for a 280
     * cell).
     */
    private float cellInset = 0;
    /**
     * boardSize drives every layout measure, while viewSize is only used by updateHoverCell to
     * reject touches within marginY of the bottom; configure sets both to the same size.
     */
    private int boardSize = 0;
    private int viewSize = 0;
    /**
     * Only used for the scripted opening moves in onDraw.
     */
    private final Random random = new Random();
    private Board baseGrid = null;
    private Game game = null;
    /**
     * 1, 2 and 3 select the easy, medium and hard computer players in startGame and the streak
     * rules in finishGame; 6 selects the two-player strings in configure.
     */
    private int difficulty = 0;
    /**
     * Loop indices reused by onDraw for every cell; they carry nothing between frames.
     */
    private int row = 0;
    private int col = 0;
    private Paint linePaint = null;
    private Paint gridPaint = null;
    private Paint emptyCellPaint = null;
    private Paint noughtPaint = null;
    private Paint crossPaint = null;
    private Paint textPaint = null;
    private Paint crossWinPaint = null;
    private Paint noughtWinPaint = null;
    private Resources resources = null;
    private float touchX = 0.0f;
    private float touchY = 0.0f;
    /**
     * Cell under the finger at press (downRow, downCol) and at the latest move (lastRow, lastCol);
     * -1 means no press is active, and a move is made only when the two match on release.
     */
    private int downRow = 0;
    private int downCol = 0;
    private int lastRow = -1;
    private int lastCol = -1;
    /**
     * Result of updateHoverCell; in the 3D layout a touch outside every band leaves the previous
     * value in place.
     */
    int touchRow = 0;
    int touchCol = 0;
    private int pointerIndex = 0;
    private boolean finished = false;
    private TicTacToeCell cell = null;
    /**
     * True while crosses are to move; flipped after each move by makeMove and by the computer
     * branch of onDraw.
     */
    private boolean crossTurn = true;
    /**
     * Who starts the next game; startGame flips it each time so the starter alternates.
     */
    private boolean crossStarts = true;
    /**
     * Set by makeMove so the next onDraw only schedules another frame instead of letting the
     * computer reply in the same pass.
     */
    private boolean needsRedraw = false;
    /**
     * When false, onDraw plays noughts with computerPlayer; when true and not online, makeMove
     * accepts noughts from touches.
     */
    private boolean vsComputer = true;
    private MainActivityHolder computerPlayer = null;
    /**
     * Counts moves from both sides in the current game; the scripted hard opening in onDraw keys
     * on it.
     */
    private int moveCount = 0;
    private String titleFormat = "";
    private String roundText = "";
    private String crossName = "";
    private String noughtName = "";
    private String crossWinText = "";
    private String noughtWinText = "";
    private String drawText = "";
    private boolean swapStarter = false;
    /**
     * Static, so it counts finished games across every instance of this view for the life of the
     * process.
     */
    private static int adCounter = 0;
    private int crossWins = 0;
    private int noughtWins = 0;
    private int drawCount = 0;
    private int winStreak = 0;
    /**
     * Default 3D layout measures in pixels; startGame overwrites them all from boardSize.
     */
    int marginX = 100;
    int marginY = 80;
    int cellWidth = 115;
    int cellHeight = 51;
    int cellGap = 60;
    int rowGap = 17;
    int strokeInset = 10;
    private int gameMode = 0;
    private androidx.appcompat.app.ActionBar infoPanel = null;
    private TextView statusText = null;
    private CardView resultCard = null;
    private Typeface typeface = null;
    private PurchaseCallback achievements = null;
    private int playerScore = 0;
    private int opponentScore = 0;
    private boolean online = false;

    /**
     * Only sets up paints and the touch listener; configure and startGame must still run before a
     * board is drawn, since onDraw returns early while baseGrid or game is null.
     */
    public GameViewTicTacToe(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaints(context);
    }

    // Draws one 3x3 layer of the 3D board as a parallelogram, each row shifted by the skew.
    private void drawGrid(Canvas canvas, int x, int y, int width, int height, int skew) {
        // The four slanted column lines run from the layer's bottom edge at x plus k widths up to
        // its top edge, shifted right by three skews.
        canvas.drawLine(x + (width * 0), y + (height * 3), (x + (skew * 3)) + (width * 0), y, this.gridPaint);
        canvas.drawLine(x + (width * 1), y + (height * 3), (x + (skew * 3)) + (width * 1), y, this.gridPaint);
        canvas.drawLine(x + (width * 2), y + (height * 3), (x + (skew * 3)) + (width * 2), y, this.gridPaint);
        canvas.drawLine(x + (width * 3), y + (height * 3), (x + (skew * 3)) + (width * 3), y, this.gridPaint);
        // The four row lines: the bottom one starts at x and each line higher starts one more skew
        // to the right, so with skew 70 the top line starts 210 pixels right of the bottom one.
        canvas.drawLine(x + (skew * 0), y + (height * 3), (x + (skew * 0)) + (width * 3), y + (height * 3), this.gridPaint);
        canvas.drawLine(x + (skew * 1), y + (height * 2), (x + (skew * 1)) + (width * 3), y + (height * 2), this.gridPaint);
        canvas.drawLine(x + (skew * 2), y + (height * 1), (x + (skew * 2)) + (width * 3), y + (height * 1), this.gridPaint);
        canvas.drawLine(x + (skew * 3), y + (height * 0), (x + (skew * 3)) + (width * 3), y + (height * 0), this.gridPaint);
    }

    /**
     * Draws one mark in the 3D layout: row runs across all layers, row / columns picks the layer
     * (adding that many layerGap offsets) and row % columns the row within it, whose bottom edge
     * is shifted right by (2 - row % columns) skews and its top edge by one skew more. With left
     * 105, top 120, width 140, height 60, skew 70, layerGap 30 and columns 3, row 4 col 1 is layer
     * 1, row 1, so its bottom-left corner is (315, 450) and its top-left corner (385, 390).
     */
    private void drawMark(Canvas canvas, Mark mark, int row, int col, int left, int top, int width, int height, int skew, int layerGap, int inset, int columns) {
        // Winning cells first get a translucent parallelogram fill under the mark, matching the
        // cell's slanted outline.
        if (mark == Mark.CROSS_WINNER || mark == Mark.NOUGHT_WINNER) {
            Path path = new Path();
            path.moveTo(left + (width * col) + ((2 - (row % columns)) * skew), top + ((row + 1) * height) + ((row / columns) * layerGap));
            path.lineTo(left + (width * col) + ((3 - (row % columns)) * skew), top + (row * height) + ((row / columns) * layerGap));
            path.lineTo(left + ((col + 1) * width) + ((3 - (row % columns)) * skew), top + (row * height) + ((row / columns) * layerGap));
            path.lineTo(((left + ((col + 1) * width)) - skew) + ((3 - (row % columns)) * skew), top + ((row + 1) * height) + ((row / columns) * layerGap));
            path.close();
            canvas.drawPath(path, mark == Mark.CROSS_WINNER ? this.crossWinPaint : this.noughtWinPaint);
        }
        // The bottom-left to top-right stroke is pulled in by three insets horizontally and the
        // other diagonal by one, both pulled in one inset vertically, keeping the cross inside the
        // skewed cell.
        if (mark == Mark.CROSS || mark == Mark.CROSS_WINNER) {
            canvas.drawLine(left + (width * col) + (inset * 3) + ((2 - (row % columns)) * skew), (-inset) + top + ((row + 1) * height) + ((row / columns) * layerGap), left + ((col + 1) * width) + ((inset * (-3)) + ((3 - (row % columns)) * skew)), top + inset + (row * height) + ((row / columns) * layerGap), this.crossPaint);
            canvas.drawLine(left + (width * col) + inset + ((3 - (row % columns)) * skew), top + inset + (row * height) + ((row / columns) * layerGap), left + ((col + 1) * width) + (-inset) + ((2 - (row % columns)) * skew), (-inset) + top + ((row + 1) * height) + ((row / columns) * layerGap), this.crossPaint);
        }
        // The oval uses the cell's bounding box narrowed by skew minus inset on each side and by
        // one inset top and bottom, so it fits between the slanted edges.
        if (mark == Mark.NOUGHT || mark == Mark.NOUGHT_WINNER) {
            canvas.drawOval(new RectF(((skew - inset) + left) + (width * col) + ((2 - (row % columns)) * skew), inset + top + (row * height) + ((row / columns) * layerGap), (inset - skew) + left + ((col + 1) * width) + ((3 - (row % columns)) * skew), (-inset) + top + ((row + 1) * height) + ((row / columns) * layerGap)), this.noughtPaint);
        }
    }

    /**
     * Runs once a game is over, from makeMove or the computer branch of onDraw; it updates
     * counters and achievements, swaps the status text for the result card and sets finished,
     * which makes onTouch ignore further input.
     */
    private void finishGame() {
        adCounter++;
        // adCounter is never reset here, so from the fourth finished game on, every finish calls
        // the ad hook.
        if (adCounter > 3) {
            AdManager3.getInstance().onGameFinished();
        }
        // A cross win extends the streak and a nought win ends it; on a draw, easy resets the
        // streak, hard extends it and medium leaves it unchanged.
        switch (this.game.getResult()) {
            case CROSS_WON:
                this.crossWins++;
                this.winStreak++;
                break;
            case NOUGHT_WON:
                this.noughtWins++;
                this.winStreak = 0;
                break;
            case DRAW:
                this.drawCount++;
                switch (this.difficulty) {
                    case 1:
                        this.winStreak = 0;
                        break;
                    case 3:
                        this.winStreak++;
                        break;
                }
        }
        // Every finished game logs and unlocks the match achievement, whatever the result.
        Analytics.getInstance().logAchievement("TTT_ACHIEVEMENT_MATCH");
        this.achievements.unlockAchievement(AchievementIds.getId(304));
        // The level achievement fires only on the game that brings the streak to exactly 10; an
        // eleventh straight win does not unlock it again.
        switch (this.difficulty) {
            case 1:
                if (this.winStreak == 10) {
                    Analytics.getInstance().logAchievement("TTT_ACHIEVEMENT_EASY");
                    this.achievements.unlockAchievement(AchievementIds.getId(301));
                    break;
                }
                break;
            case 2:
                if (this.winStreak == 10) {
                    Analytics.getInstance().logAchievement("TTT_ACHIEVEMENT_MEDIUM");
                    this.achievements.unlockAchievement(AchievementIds.getId(302));
                    break;
                }
                break;
            case 3:
                if (this.winStreak == 10) {
                    Analytics.getInstance().logAchievement("TTT_ACHIEVEMENT_HARD");
                    this.achievements.unlockAchievement(AchievementIds.getId(303));
                    break;
                }
                break;
        }
        // Increments the count achievement by one for each finished game.
        if (this.achievements != null) {
            Analytics.getInstance().logAchievement("TTT_ACHIEVEMENT_COUNT_100");
            this.achievements.incrementAchievement(AchievementIds.getId(305), 1);
        }
        // The result card replaces the status text.
        this.resultCard.setVisibility(View.VISIBLE);
        this.statusText.setVisibility(View.INVISIBLE);
        // Online games show a toast comparing the two scores; when both are zero no toast is
        // shown.
        if (this.online) {
            Logger.debug("FINISHED: playerScore=" + this.playerScore + ", opponentScore=" + this.opponentScore);
            if (this.playerScore != 0 || this.opponentScore != 0) {
                if (this.playerScore > this.opponentScore) {
                    ToastHelper.show(getContext(), this.resources.getText(StringRes.toast_you_won) + "", Toast.LENGTH_SHORT, this.typeface);
                } else if (this.playerScore < this.opponentScore) {
                    ToastHelper.show(getContext(), this.resources.getText(StringRes.toast_you_lost) + "", Toast.LENGTH_SHORT, this.typeface);
                } else if (this.playerScore == this.opponentScore) {
                    ToastHelper.show(getContext(), this.resources.getText(StringRes.toast_draw) + "", Toast.LENGTH_SHORT, this.typeface);
                }
            }
        }
        // finished is set before updateInfoPanel so the subtitle switches to the result text.
        this.finished = true;
        updateInfoPanel();
        updateStatusText();
    }

    /**
     * Builds every paint from the app's colour resources; mark stroke widths and the text size
     * depend on cellSize and are set later in startGame.
     */
    private void initPaints(Context context) {
        setOnTouchListener(this);
        this.gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.gridPaint.setColor(context.getResources().getColor(ColorRes.grid));
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.gridPaint.setStrokeWidth(3.0f);
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setColor(context.getResources().getColor(ColorRes.separator));
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(3.0f);
        this.emptyCellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.emptyCellPaint.setColor(context.getResources().getColor(ColorRes.grid));
        this.emptyCellPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.crossPaint.setColor(context.getResources().getColor(ColorRes.cross));
        this.crossPaint.setStyle(Paint.Style.STROKE);
        this.crossPaint.setStrokeCap(Paint.Cap.ROUND);
        // Marks are drawn at alpha 150 of 255 so grid lines and winning fills show through.
        this.crossPaint.setAlpha(150);
        this.noughtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.noughtPaint.setColor(context.getResources().getColor(ColorRes.nought));
        this.noughtPaint.setStyle(Paint.Style.STROKE);
        this.noughtPaint.setStrokeCap(Paint.Cap.ROUND);
        this.noughtPaint.setAlpha(150);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setColor(context.getResources().getColor(ColorRes.text));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.crossWinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.crossWinPaint.setColor(context.getResources().getColor(ColorRes.cross));
        this.crossWinPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Winning fills use alpha 40, a light tint under the mark.
        this.crossWinPaint.setAlpha(40);
        this.noughtWinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.noughtWinPaint.setColor(context.getResources().getColor(ColorRes.nought));
        this.noughtWinPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.noughtWinPaint.setAlpha(40);
        this.finished = false;
        invalidate();
    }

    /**
     * Maps touchX and touchY to touchRow and touchCol; it does nothing until startGame has set
     * baseGrid.
     */
    private void updateHoverCell() {
        if (this.baseGrid == null) {
            return;
        }
        if (!this.baseGrid.is3D()) {
            // Floor of the coordinate over cellSize, clamped to the last index: with cellSize 280,
            // touchY 600 gives row 2 and touchX 850 gives 3, clamped to column 2.
            this.touchRow = (int) Math.min(Math.floor(this.touchY / this.cellSize), this.game.getRows() - 1);
            this.touchCol = (int) Math.min(Math.floor(this.touchX / this.cellSize), this.game.getColumns() - 1);
            return;
        }
        // 3D layout: three skewed layers stacked vertically, separated by rowGap
        if (this.touchY >= this.marginY && this.viewSize - this.touchY >= this.marginY) {
            // Touches within marginY of the top or bottom change nothing. Layer k is shifted down
            // by k rowGaps, and a touch in a rowGap or on a band's exact edge matches no row and
            // keeps the previous touchRow. With marginY 120, cellHeight 60 and rowGap 30, row 4
            // spans 390 to 450, so touchY 425 gives row 4.
            if (this.touchY > this.marginY + (this.cellHeight * 0) && this.touchY < this.marginY + (this.cellHeight * 1)) {
                this.touchRow = 0;
            } else if (this.touchY > this.marginY + (this.cellHeight * 1) && this.touchY < this.marginY + (this.cellHeight * 2)) {
                this.touchRow = 1;
            } else if (this.touchY > this.marginY + (this.cellHeight * 2) && this.touchY < this.marginY + (this.cellHeight * 3)) {
                this.touchRow = 2;
            } else if (this.touchY > (this.marginY + (this.cellHeight * 3)) + (this.rowGap * 1) && this.touchY < (this.marginY + (this.cellHeight * 4)) + (this.rowGap * 1)) {
                this.touchRow = 3;
            } else if (this.touchY > (this.marginY + (this.cellHeight * 4)) + (this.rowGap * 1) && this.touchY < (this.marginY + (this.cellHeight * 5)) + (this.rowGap * 1)) {
                this.touchRow = 4;
            } else if (this.touchY > (this.marginY + (this.cellHeight * 5)) + (this.rowGap * 1) && this.touchY < (this.marginY + (this.cellHeight * 6)) + (this.rowGap * 1)) {
                this.touchRow = 5;
            } else if (this.touchY > (this.marginY + (this.cellHeight * 6)) + (this.rowGap * 2) && this.touchY < (this.marginY + (this.cellHeight * 7)) + (this.rowGap * 2)) {
                this.touchRow = 6;
            } else if (this.touchY > (this.marginY + (this.cellHeight * 7)) + (this.rowGap * 2) && this.touchY < (this.marginY + (this.cellHeight * 8)) + (this.rowGap * 2)) {
                this.touchRow = 7;
            } else if (this.touchY > (this.marginY + (this.cellHeight * 8)) + (this.rowGap * 2) && this.touchY < (this.marginY + (this.cellHeight * 9)) + (this.rowGap * 2)) {
                this.touchRow = 8;
            }
            // Each row within a layer is shifted right by one cellGap per row from the bottom
            switch (this.touchRow) {
                // Each row's bands are offset from marginX by (2 - row within layer) cellGaps; the
                // tests overlap, the first one that matches wins, and a touch past either end of
                // the row keeps the previous touchCol.
                case 2:
                case 5:
                case 8:
                    if (this.touchX > (this.marginX + (this.cellGap * 0)) + (this.cellWidth * 0) && this.touchX < (this.marginX + (this.cellGap * 1)) + (this.cellWidth * 1)) {
                        this.touchCol = 0;
                        return;
                    } else if (this.touchX > (this.marginX + (this.cellGap * 0)) + (this.cellWidth * 1) && this.touchX < (this.marginX + (this.cellGap * 1)) + (this.cellWidth * 2)) {
                        this.touchCol = 1;
                        return;
                    } else if (this.touchX <= (this.marginX + (this.cellGap * 0)) + (this.cellWidth * 2) || this.touchX >= (this.marginX + (this.cellGap * 1)) + (this.cellWidth * 3)) {
                        return;
                    } else {
                        this.touchCol = 2;
                        return;
                    }
                // Middle rows of each layer, one cellGap right of the bottom rows.
                case 1:
                case 4:
                case 7:
                    if (this.touchX > (this.marginX + (this.cellGap * 1)) + (this.cellWidth * 0) && this.touchX < (this.marginX + (this.cellGap * 2)) + (this.cellWidth * 1)) {
                        this.touchCol = 0;
                        return;
                    } else if (this.touchX > (this.marginX + (this.cellGap * 1)) + (this.cellWidth * 0) && this.touchX < (this.marginX + (this.cellGap * 2)) + (this.cellWidth * 2)) {
                        this.touchCol = 1;
                        return;
                    } else if (this.touchX <= (this.marginX + (this.cellGap * 1)) + (this.cellWidth * 0) || this.touchX >= (this.marginX + (this.cellGap * 2)) + (this.cellWidth * 3)) {
                        return;
                    } else {
                        this.touchCol = 2;
                        return;
                    }
                // Top rows of each layer, two cellGaps right of the bottom rows.
                case 0:
                case 3:
                case 6:
                    if (this.touchX > (this.marginX + (this.cellGap * 2)) + (this.cellWidth * 0) && this.touchX < (this.marginX + (this.cellGap * 3)) + (this.cellWidth * 1)) {
                        this.touchCol = 0;
                        return;
                    } else if (this.touchX > (this.marginX + (this.cellGap * 2)) + (this.cellWidth * 0) && this.touchX < (this.marginX + (this.cellGap * 3)) + (this.cellWidth * 2)) {
                        this.touchCol = 1;
                        return;
                    } else if (this.touchX <= (this.marginX + (this.cellGap * 2)) + (this.cellWidth * 0) || this.touchX >= (this.marginX + (this.cellGap * 3)) + (this.cellWidth * 3)) {
                        return;
                    } else {
                        this.touchCol = 2;
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Shows crossName or noughtName according to crossTurn; the status text stays hidden while the
     * result card is visible.
     */
    private void updateStatusText() {
        if (this.online) {
            if (this.crossTurn) {
                this.statusText.setText(this.crossName);
            } else {
                this.statusText.setText(this.noughtName);
            }
        } else {
            this.statusText.setText(this.crossTurn ? this.crossName : this.noughtName);
        }
        this.statusText.setVisibility(this.resultCard.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    private void updateInfoPanel() {
        // titleFormat receives cross wins, draws and nought wins in that order, so each title
        // string must take three integer arguments in that order.
        this.infoPanel.setTitle(String.format(this.titleFormat, this.crossWins, this.drawCount, this.noughtWins));
        // Subtitle is the round text when vsComputer or online is set and a single space
        // otherwise; once finished it is replaced by the result text.
        if (this.vsComputer || this.online) {
            this.infoPanel.setSubtitle(this.roundText);
        } else {
            this.infoPanel.setSubtitle(" ");
        }
        if (this.finished) {
            switch (this.game.getResult()) {
                case CROSS_WON:
                    this.infoPanel.setSubtitle(this.crossWinText);
                    return;
                case NOUGHT_WON:
                    this.infoPanel.setSubtitle(this.noughtWinText);
                    return;
                case DRAW:
                    this.infoPanel.setSubtitle(this.drawText);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Result card is hidden first so updateStatusText leaves the status visible, then both texts
     * are refreshed.
     */
    public void refreshView() {
        this.resultCard.setVisibility(View.INVISIBLE);
        this.statusText.setVisibility(View.VISIBLE);
        updateStatusText();
        updateInfoPanel();
    }

    /**
     * Plays at column col, row row (the order Game.getCell and play take) when a game exists, both
     * indices are in range and the cell is empty. Crosses are always accepted here; noughts only
     * when vsComputer is set and not online, otherwise nothing is placed but the texts and winner
     * checks still run.
     */
    public void makeMove(int col, int row) {
        try {
            if (this.game != null && col >= 0 && col < this.game.getColumns() && row >= 0 && row < this.game.getRows() && this.game.getCell(col, row).getMark() == Mark.EMPTY) {
                if (this.game.getTurn() == Mark.CROSS) {
                    this.game.play(Mark.CROSS, col, row);
                    this.moveCount++;
                    this.crossTurn = !this.crossTurn;
                    this.needsRedraw = true;
                    updateStatusText();
                    updateInfoPanel();
                } else if (this.vsComputer && !this.online) {
                    this.game.play(Mark.NOUGHT, col, row);
                    this.moveCount++;
                    this.crossTurn = !this.crossTurn;
                    this.needsRedraw = true;
                    updateStatusText();
                    updateInfoPanel();
                }
                updateStatusText();
                updateInfoPanel();
                // Both marks are checked for a winner before isOver is asked, and a finished game
                // goes to finishGame.
                this.game.getState().checkWinner(Mark.CROSS);
                this.game.getState().checkWinner(Mark.NOUGHT);
                if (this.game.isOver()) {
                    finishGame();
                }
            }
        } catch (Exception e) {
        }
    }

    public boolean isFinished() {
        return this.finished;
    }

    public void setLastFromPack(boolean lastFromPack) {
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * 1 only when noughts won the current game; 0 with no game or any other result.
     */
    public int getOpponentScore() {
        if (this.game == null || this.game.getResult() != Result.NOUGHT_WON) {
            return 0;
        }
        return 1;
    }

    /**
     * 1 only when crosses won the current game; 0 with no game or any other result.
     */
    public int getPlayerScore() {
        if (this.game == null || this.game.getResult() != Result.CROSS_WON) {
            return 0;
        }
        return 1;
    }

    /**
     * Starts a new round on baseGrid; configure must have run first because boardSize, difficulty
     * and the paints sized here come from it.
     */
    public void startGame(Board baseGrid, int level) {
        // Online, the starter comes from swapStarter, which is then set to the opposite, so starts
        // alternate: swapStarter true gives crosses first and leaves it false for the next game.
        if (this.online) {
            this.crossStarts = this.swapStarter;
            this.swapStarter = !this.crossStarts;
        }
        // crossStarts is flipped after use, so offline the first game (crossStarts true) opens
        // with crosses and the next with noughts.
        this.crossTurn = this.crossStarts;
        this.crossStarts = !this.crossStarts;
        this.baseGrid = baseGrid;
        this.game = new Game(this.baseGrid, this.crossTurn ? Mark.CROSS : Mark.NOUGHT);
        this.roundText = String.format("" + getResources().getText(StringRes.tictactoe_round), this.baseGrid.getRound());
        // Only difficulties 1 to 3 build a computer player; any other value leaves the previous
        // computerPlayer in place, null before the first one.
        switch (this.difficulty) {
            case 1:
                this.computerPlayer = new EasyComputerPlayer(this.game.getState());
                break;
            case 2:
                this.computerPlayer = new MediumComputerPlayer(this.game.getState());
                break;
            case 3:
                this.computerPlayer = new HardComputerPlayer(this.game.getState());
                break;
        }
        if (this.computerPlayer != null) {
            this.computerPlayer.setMark(Mark.NOUGHT);
        }
        // Integer division happens before the float assignment, so a board of 850 over 3 cells
        // gives 283, not 283.33.
        this.cellSize = this.boardSize / Math.max(this.game.getColumns(), this.game.getRows());
        this.cellInset = this.cellSize / 8.0f;
        // 3D measures for boardSize 840: cellWidth 140, cellHeight 60, cellGap 70, rowGap (420 -
        // 360) / 2 = 30, strokeInset 14, marginX (840 - 420 - 210) / 2 = 105 and marginY (840 -
        // 540 - 60) / 2 = 120, centring three widths plus three skews horizontally and nine
        // heights plus two gaps vertically.
        this.cellWidth = this.boardSize / 6;
        this.cellHeight = this.boardSize / 14;
        this.cellGap = this.boardSize / 12;
        this.rowGap = ((this.cellWidth * 3) - (this.cellHeight * 6)) / 2;
        this.strokeInset = this.cellGap / 5;
        this.marginX = ((this.boardSize - (this.cellWidth * 3)) - (this.cellGap * 3)) / 2;
        this.marginY = ((this.boardSize - (this.cellHeight * 9)) - (this.rowGap * 2)) / 2;
        // Mark strokes are one fifteenth of cellSize, about 18.7 pixels for a 280 cell.
        this.crossPaint.setStrokeWidth(this.cellSize / 15.0f);
        this.noughtPaint.setStrokeWidth(this.cellSize / 15.0f);
        this.textPaint.setTextSize(this.cellSize / 2.0f);
        Rect rect = new Rect();
        this.textPaint.getTextBounds("ABCDE", 0, 4, rect);
        Math.abs(rect.top - rect.bottom);
        // Resets per-game state; the win tallies and streak carry across games.
        this.finished = false;
        this.moveCount = 0;
        this.playerScore = 0;
        this.opponentScore = 0;
        // In debug builds the three tallies are replaced by random values from 0 to 4.
        if (AppConfig.debug) {
            Random debugRandom = new Random();
            this.crossWins = debugRandom.nextInt(5);
            this.noughtWins = debugRandom.nextInt(5);
            this.drawCount = debugRandom.nextInt(5);
        }
    }

    /**
     * Stores the views, size, mode flags and resources and picks the strings; it must run before
     * startGame and before any draw or touch, since those read statusText, resultCard, infoPanel
     * and the strings.
     */
    public void configure(androidx.appcompat.app.ActionBar infoPanel, int size, Vibrator vibrator, int difficulty, PurchaseCallback achievements, boolean online, Typeface typeface, int gameMode, boolean vsComputer, boolean swapStarter, Resources resources) {
        this.infoPanel = infoPanel;
        // statusText and resultCard come from the ActivityViews singleton, not from parameters.
        this.statusText = ActivityViews.getInstance().getTitleText();
        this.boardSize = size;
        this.viewSize = size;
        this.difficulty = difficulty;
        this.resultCard = ActivityViews.getInstance().getAdCard();
        ActivityViews.getInstance().getCounterText();
        this.achievements = achievements;
        this.online = online;
        this.typeface = typeface;
        this.gameMode = gameMode;
        this.vsComputer = vsComputer;
        this.resources = resources;
        this.swapStarter = swapStarter;
        this.resources = resources;
        // Difficulty 6 uses two-player strings and returns early; every other value gets the
        // single-player strings below.
        if (this.difficulty == 6) {
            if (online) {
                this.titleFormat = "" + this.resources.getText(StringRes.title_online);
                // Names are uppercased with Locale.ENGLISH so the result does not change with the
                // device locale.
                this.crossName = "" + this.resources.getText(StringRes.cross_player).toString().toUpperCase(Locale.ENGLISH);
                this.noughtName = "" + this.resources.getText(StringRes.nought_player).toString().toUpperCase(Locale.ENGLISH);
                this.crossWinText = "" + this.resources.getText(StringRes.cross_won);
                this.noughtWinText = "" + this.resources.getText(StringRes.nought_won);
            } else {
                this.titleFormat = "" + this.resources.getText(StringRes.title_two_players);
                // Offline two-player names format player_number with 1 for crosses and 2 for
                // noughts.
                this.crossName = String.format("" + this.resources.getText(StringRes.player_number), 1).toUpperCase(Locale.ENGLISH);
                this.noughtName = String.format("" + this.resources.getText(StringRes.player_number), 2).toUpperCase(Locale.ENGLISH);
                this.crossWinText = String.format("" + this.resources.getText(StringRes.player_number_won), 1);
                this.noughtWinText = String.format("" + this.resources.getText(StringRes.player_number_won), 2);
            }
            this.drawText = "" + this.resources.getText(StringRes.draw);
            return;
        }
        this.titleFormat = "" + this.resources.getText(StringRes.title_single_player);
        this.crossName = "" + this.resources.getText(StringRes.cross_player).toString().toUpperCase(Locale.ENGLISH);
        this.noughtName = "" + this.resources.getText(StringRes.nought_player).toString().toUpperCase(Locale.ENGLISH);
        this.crossWinText = "" + this.resources.getText(StringRes.cross_won);
        this.noughtWinText = "" + this.resources.getText(StringRes.nought_won);
        this.drawText = "" + this.resources.getText(StringRes.draw);
    }

    /**
     * Besides painting, this plays the computer's nought move, and every pass that is not a
     * needsRedraw pass ends its logic by refreshing both texts.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.baseGrid == null || this.game == null) {
            return;
        }
        // After a touch move this pass only schedules another frame, so the new mark is painted
        // before any computer reply in the next pass.
        if (this.needsRedraw) {
            this.needsRedraw = false;
            invalidate();
        } else {
            // Computer plays noughts
            if (!this.vsComputer && !this.crossTurn && !this.finished) {
                // The computer moves only when vsComputer is false, noughts are to move and the
                // game is not finished; it first sleeps 300 ms on the UI thread.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Every case except gameMode 10001 at difficulty 3 asks computerPlayer, only
                // offline and only if one exists; crossTurn flips there only when a move was
                // played.
                if (this.gameMode != 10001 || this.difficulty != 3) {
                    if (!this.online && this.computerPlayer != null && this.game != null) {
                        int[] move = this.computerPlayer.nextMove();
                        this.game.play(Mark.NOUGHT, move[0], move[1]);
                        this.crossTurn = !this.crossTurn;
                    }
                } else {
                    // Scripted opening moves for the hard level, then the computer player takes over
                    switch (this.moveCount) {
                        // moveCount 0 means noughts open: a random choice among the four corners
                        // and the centre, one in five each.
                        case 0:
                            switch (this.random.nextInt(5)) {
                                case 0:
                                    this.game.play(Mark.NOUGHT, 0, 0);
                                    break;
                                case 1:
                                    this.game.play(Mark.NOUGHT, 0, 2);
                                    break;
                                case 2:
                                    this.game.play(Mark.NOUGHT, 2, 0);
                                    break;
                                case 3:
                                    this.game.play(Mark.NOUGHT, 2, 2);
                                    break;
                                default:
                                    this.game.play(Mark.NOUGHT, 1, 1);
                                    break;
                            }
                            break;
                        // moveCount 1 means crosses opened; if they took the centre a random
                        // corner answers, otherwise computerPlayer picks.
                        case 1:
                            if (this.game.getCell(1, 1).getMark() == Mark.CROSS) {
                                switch (this.random.nextInt(4)) {
                                    case 0:
                                        this.game.play(Mark.NOUGHT, 0, 0);
                                        break;
                                    case 1:
                                        this.game.play(Mark.NOUGHT, 0, 2);
                                        break;
                                    case 2:
                                        this.game.play(Mark.NOUGHT, 2, 0);
                                        break;
                                    default:
                                        this.game.play(Mark.NOUGHT, 2, 2);
                                        break;
                                }
                            } else {
                                int[] move = this.computerPlayer.nextMove();
                                this.game.play(Mark.NOUGHT, move[0], move[1]);
                                break;
                            }
                            break;
                        // moveCount 2 means noughts opened and crosses replied; with a cross in
                        // the centre, noughts take the corner diagonally opposite their own, for
                        // example (0, 2) answered by (2, 0).
                        case 2:
                            if (this.game.getCell(1, 1).getMark() == Mark.CROSS) {
                                if (this.game.getCell(0, 0).getMark() != Mark.NOUGHT) {
                                    if (this.game.getCell(0, 2).getMark() != Mark.NOUGHT) {
                                        if (this.game.getCell(2, 0).getMark() != Mark.NOUGHT) {
                                            if (this.game.getCell(2, 2).getMark() == Mark.NOUGHT) {
                                                this.game.play(Mark.NOUGHT, 0, 0);
                                                break;
                                            }
                                        } else {
                                            this.game.play(Mark.NOUGHT, 0, 2);
                                            break;
                                        }
                                    } else {
                                        this.game.play(Mark.NOUGHT, 2, 0);
                                        break;
                                    }
                                } else {
                                    this.game.play(Mark.NOUGHT, 2, 2);
                                    break;
                                }
                            } else {
                                int[] move = this.computerPlayer.nextMove();
                                this.game.play(Mark.NOUGHT, move[0], move[1]);
                                break;
                            }
                            break;
                        // From the fourth move of the game on, computerPlayer decides.
                        default:
                            int[] move = this.computerPlayer.nextMove();
                            this.game.play(Mark.NOUGHT, move[0], move[1]);
                            break;
                    }
                    this.crossTurn = !this.crossTurn;
                }
                // Counts the computer's turn too, keeping it in step with the count makeMove
                // keeps.
                this.moveCount++;
                if (this.game.isOver()) {
                    finishGame();
                }
            }
            updateInfoPanel();
            updateStatusText();
        }
        // Opaque white clears the previous frame.
        canvas.drawColor(Color.WHITE);
        // Flat layout: each cell is filled (winning tint or selected fill), outlined, then marked,
        // and the method returns before the 3D path.
        if (!this.baseGrid.is3D()) {
            for (this.row = 0; this.row < this.game.getRows(); this.row++) {
                for (this.col = 0; this.col < this.game.getColumns(); this.col++) {
                    this.cell = this.game.getCell(this.col, this.row);
                    if (this.cell.isWinning()) {
                        canvas.drawRect(this.col * this.cellSize, this.row * this.cellSize, (this.col * this.cellSize) + this.cellSize, (this.row * this.cellSize) + this.cellSize, this.cell.getMark() == Mark.CROSS_WINNER ? this.crossWinPaint : this.noughtWinPaint);
                    } else if (this.cell.isSelected()) {
                        canvas.drawRect(this.col * this.cellSize, this.row * this.cellSize, (this.col * this.cellSize) + this.cellSize, (this.row * this.cellSize) + this.cellSize, this.emptyCellPaint);
                    }
                    canvas.drawRect(this.col * this.cellSize, this.row * this.cellSize, (this.col * this.cellSize) + this.cellSize, (this.row * this.cellSize) + this.cellSize, this.gridPaint);
                    if (this.cell.hasMark()) {
                        if (this.cell.getMark() == Mark.CROSS || this.cell.getMark() == Mark.CROSS_WINNER) {
                            // With cellSize 280 and cellInset 35, the cross at column 0, row 0
                            // runs from (35, 35) to (245, 245) and from (245, 35) to (35, 245).
                            canvas.drawLine((this.col * this.cellSize) + this.cellInset, (this.row * this.cellSize) + this.cellInset, (this.col * this.cellSize) + (this.cellSize - this.cellInset), (this.row * this.cellSize) + (this.cellSize - this.cellInset), this.crossPaint);
                            canvas.drawLine((this.col * this.cellSize) + (this.cellSize - this.cellInset), (this.row * this.cellSize) + this.cellInset, (this.col * this.cellSize) + this.cellInset, (this.row * this.cellSize) + (this.cellSize - this.cellInset), this.crossPaint);
                        } else if (this.cell.getMark() == Mark.NOUGHT || this.cell.getMark() == Mark.NOUGHT_WINNER) {
                            // Circle centred in the cell with radius cellSize / 2 minus cellInset,
                            // 105 for a 280 cell.
                            canvas.drawCircle((this.col * this.cellSize) + (this.cellSize / 2.0f), (this.row * this.cellSize) + (this.cellSize / 2.0f), (this.cellSize / 2.0f) - this.cellInset, this.noughtPaint);
                        }
                    }
                }
            }
            return;
        }
        // 3D layout: a separator in linePaint at marginX plus three cellGaps, from the top down to
        // the top of the third layer; with the sample measures that is x 315 from y 120 to 540.
        canvas.drawLine(this.marginX + (this.cellGap * 3), this.marginY, this.marginX + (this.cellGap * 3), this.marginY + (this.cellHeight * 6) + (this.rowGap * 2), this.linePaint);
        // The three layers sit at marginY, then three heights plus one rowGap lower, then six
        // heights plus two rowGaps lower, the same offsets updateHoverCell and drawMark use.
        drawGrid(canvas, this.marginX, this.marginY, this.cellWidth, this.cellHeight, this.cellGap);
        drawGrid(canvas, this.marginX, this.marginY + (this.cellHeight * 3) + this.rowGap, this.cellWidth, this.cellHeight, this.cellGap);
        drawGrid(canvas, this.marginX, this.marginY + (this.cellHeight * 6) + (this.rowGap * 2), this.cellWidth, this.cellHeight, this.cellGap);
        // Marks come after the layer grids so they paint over the lines.
        for (this.row = 0; this.row < this.game.getRows(); this.row++) {
            for (this.col = 0; this.col < this.game.getColumns(); this.col++) {
                this.cell = this.game.getCell(this.col, this.row);
                if (this.cell.hasMark()) {
                    drawMark(canvas, this.cell.getMark(), this.row, this.col, this.marginX, this.marginY, this.cellWidth, this.cellHeight, this.cellGap, this.rowGap, this.strokeInset, this.game.getColumns());
                }
            }
        }
        // The last three vertical edges tie the layers into a box: front left and front right from
        // the bottom of the first layer to the bottom of the third, and back right from the top to
        // the top of the third; drawn last, they sit over the marks.
        canvas.drawLine(this.marginX, this.marginY + (this.cellHeight * 3), this.marginX, this.marginY + (this.cellHeight * 9) + (this.rowGap * 2), this.gridPaint);
        canvas.drawLine(this.marginX + (this.cellWidth * 3), this.marginY + (this.cellHeight * 3), this.marginX + (this.cellWidth * 3), this.marginY + (this.cellHeight * 9) + (this.rowGap * 2), this.gridPaint);
        canvas.drawLine(this.marginX + (this.cellWidth * 3) + (this.cellGap * 3), this.marginY, this.marginX + (this.cellWidth * 3) + (this.cellGap * 3), this.marginY + (this.cellHeight * 6) + (this.rowGap * 2), this.gridPaint);
    }

    /**
     * Turns a press and release on one cell into a move; once finished, events are consumed and
     * ignored.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.finished) {
            return true;
        }
        // Only pointer 0 is read; its coordinates are truncated to whole pixels before use.
        this.pointerIndex = 0;
        while (true) {
            int i = this.pointerIndex;
            if (i >= motionEvent.getPointerCount()) {
                break;
            }
            if (i == 0) {
                this.touchX = (int) motionEvent.getX(i);
                this.touchY = (int) motionEvent.getY(this.pointerIndex);
            }
            this.pointerIndex++;
        }
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            // Press records the cell under the finger as both the start and the latest cell.
            case MotionEvent.ACTION_DOWN:
                updateHoverCell();
                this.downRow = this.touchRow;
                this.downCol = this.touchCol;
                this.lastRow = this.downRow;
                this.lastCol = this.downCol;
                invalidate();
                break;
            // Release or cancel makes a move only if the finger ends on the cell it pressed and
            // both indices are non-negative, then clears the press to -1 so a stray release plays
            // nothing.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.downRow == this.lastRow && this.downCol == this.lastCol && this.lastRow >= 0 && this.lastCol >= 0) {
                    makeMove(this.downCol, this.downRow);
                }
                this.downRow = -1;
                this.downCol = -1;
                this.lastRow = -1;
                this.lastCol = -1;
                invalidate();
                break;
            // Dragging updates only the latest cell, so sliding to another cell and lifting there
            // plays nothing, while sliding back restores the move.
            case MotionEvent.ACTION_MOVE:
                updateHoverCell();
                this.lastRow = this.touchRow;
                this.lastCol = this.touchCol;
                invalidate();
                break;
        }
        // Returning true keeps the gesture's later events coming to this listener.
        return true;
    }
}
