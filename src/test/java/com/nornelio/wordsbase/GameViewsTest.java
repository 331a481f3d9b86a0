package com.nornelio.wordsbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.TextView;

import com.nornelio.wordsbase.ads.ActivityViews;
import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.grid.Board;
import com.nornelio.wordsbase.grid.Cell;
import com.nornelio.wordsbase.grid.WordEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The other games' boards, which no job of this build reaches: each case drives a view's own code
 * as a player would. Their boards come from no loader here, so a case fills a Board's fields.
 */
@RunWith(RobolectricTestRunner.class)
public class GameViewsTest {

    private Context context;

    /** Notes where the view draws: circle centres, texts and the tops and bottoms of rectangles. */
    private static class DrawRecorder extends Canvas {
        /**
         * Only the y of each centre, in draw order, so the last entry is the latest circle drawn.
         */
        final List<Float> circleYs = new ArrayList<>();
        final List<String> texts = new ArrayList<>();
        final List<float[]> rects = new ArrayList<>();

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            circleYs.add(cy);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }

        @Override
        public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            // Top and bottom only; bottom minus top gives a cell's height in the pinch case.
            rects.add(new float[]{top, bottom});
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        GameRegistry.getInstance().setContext(context);
    }

    @After
    public void unbindViews() {
        // ActivityViews is one shared instance; binding a fresh, empty activity keeps the hints
        // view one case bound from reaching the next.
        ActivityViews.getInstance().bindViews(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 50, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Words across, each starting in the first column of its row. */
    private static Board wordSearchBoard(String... wordsAndRows) {
        Board board = new Board(0, 0, "", "", "");
        // Arguments go in pairs, word then row; an odd count throws at i + 1, and a row that is
        // not a whole number throws in parseInt.
        for (int i = 0; i < wordsAndRows.length; i += 2) {
            WordEntry entry = new WordEntry(wordsAndRows[i], "", Locale.ENGLISH, WordEntry.ACROSS, 0);
            entry.setStart(Integer.parseInt(wordsAndRows[i + 1]), 0);
            board.getWords().add(entry);
        }
        return board;
    }

    @Test
    public void wordSearchFinishesWithoutCallbackAndItsResetBoardPlaysAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView hints = new TextView(activity);
        hints.setId(ViewIds.titleText);
        activity.setContentView(hints);
        ActivityViews.getInstance().bindViews(activity);
        GameViewWordSearch view = new GameViewWordSearch(context, null);
        view.configure(500, null, false, 2, 0, 0, 0, null, false, null, context.getResources());
        view.setBoard(wordSearchBoard("CAT", "0"), Locale.ENGLISH);

        // From column 0 to column 2 of row 0: the three letters of CAT, the board's only word.
        view.checkWord(0, 0, 2, 0);
        assertTrue(view.isFinished());

        view.resetBoard();
        assertFalse(view.isFinished());
    }

    @Test
    public void wordSearchSolvedWordCountsAsHelpAndStartHintShowsTheFirstUnfoundWord() {
        GameViewWordSearch view = new GameViewWordSearch(context, null);
        view.configure(500, null, false, 2, 0, 0, 0, null, false, null, context.getResources());
        view.setBoard(wordSearchBoard("CAT", "0", "DOG", "3", "EMU", "5"), Locale.ENGLISH);

        view.applyHelp(2);
        assertTrue(view.isHelpUsed());

        // Help 2 found CAT, so the hint marks DOG; its circle, drawn last, is centred at 3 × 100 +
        // 50 = 350.
        view.applyHelp(1);
        DrawRecorder canvas = new DrawRecorder();
        view.onDraw(canvas);
        // The start of DOG, row 3 of 100 px cells.
        assertEquals(350f, canvas.circleYs.get(canvas.circleYs.size() - 1), 0.5f);
    }

    @Test
    public void anagramRackTakesTilesPastTheSixthAfterTheProgressIsCleared() throws Exception {
        Board board = new Board(0, 0, "", "", "");
        setField(board, "letters", "PLANTERS");
        setField(board, "wordText", "PLANT#PASTE#ANTLERS");
        GameViewAnagram view = new GameViewAnagram(context, null);
        view.setBoard(board);
        view.setDependencies(null, null, 700);
        view.loadPuzzle();
        view.layout(0, 0, 700, 1200);
        view.onDraw(new DrawRecorder());
        view.clearProgress();

        DrawRecorder rack = new DrawRecorder();
        view.onDraw(rack);
        // The input bar, eight tiles and three buttons.
        assertEquals(12, rack.texts.size());
        // Tiles of 75 px from x 50 in the rack row (y 980 to 1080): the eighth tile.
        touch(view, MotionEvent.ACTION_DOWN, 610, 1030);
        // The eighth tile spans x 575 to 650 (50 + 7 × 75), so 610 is inside it; up at the same
        // point makes a tap.
        touch(view, MotionEvent.ACTION_UP, 610, 1030);

        DrawRecorder typed = new DrawRecorder();
        view.onDraw(typed);
        // The input bar's text is drawn first, then the tiles, so index 8 is the eighth tile; the
        // bar shows it with a space on each side.
        assertEquals(" " + rack.texts.get(8) + " ", typed.texts.get(0));
    }

    @Test
    public void memoryWithRandomStartFinishesOnTheLastPair() throws Exception {
        AppConfig.randomStart = true;
        try {
            GameViewMemory.loadBitmaps();
            GameViewMemory view = new GameViewMemory(context, null);
            view.setup(null, null, null, context.getResources(), 3, null);
            view.startGame();

            // The faces are read from the view's cards, as a player who remembers them knows them.
            // With 32 pairs the start leaves some matched all but always ((2/3)^32 that it doesn't).
            Field field = GameViewMemory.class.getDeclaredField("cards");
            field.setAccessible(true);
            List<?> cards = (List<?>) field.get(view);
            Method face = cards.get(0).getClass().getDeclaredMethod("getBitmap");
            Method matched = cards.get(0).getClass().getDeclaredMethod("isMatched");
            face.setAccessible(true);
            matched.setAccessible(true);
            // Turns up each pair that the start left open, one after the other, on the 8x8 board.
            Map<Bitmap, Integer> open = new IdentityHashMap<>();
            for (int k = 0; k < cards.size(); k++) {
                if ((Boolean) matched.invoke(cards.get(k))) {
                    continue;
                }
                Integer partner = open.remove((Bitmap) face.invoke(cards.get(k)));
                if (partner == null) {
                    open.put((Bitmap) face.invoke(cards.get(k)), k);
                } else {
                    // Card k sits at column k % 8, row k / 8: card 19 is column 3, row 2. Each tap
                    // passes one cell as both start and end.
                    view.selectCell(partner % 8, partner / 8, partner % 8, partner / 8, false);
                    view.selectCell(k % 8, k / 8, k % 8, k / 8, false);
                }
            }
            assertTrue(view.isFinished());
        } finally {
            AppConfig.randomStart = false;
        }
    }

    @Test
    public void trafficFastDragMovesOnlyTheGrabbedCar() throws Exception {
        Board board = new Board(0, 0, "", "", "");
        // X across row 2 from column 0; A down column 3 in rows 0 and 1.
        setField(board, "data", "1#X02H0,A30V0#XR");
        GameViewTraffic view = new GameViewTraffic(context, null);
        view.setBoard(board);
        // Column 5, the last the drag reaches, ends at x 30 + 6 × 90 = 570, inside the 600 px
        // width.
        view.setup(null, null, null, 1, 0, 0, 600, false);
        view.loadBoard();

        // Cells of 90 px from x 30; the board's top is at y 0 until it is drawn.
        int[][] path = {{0, 2}, {3, 2}, {3, 3}, {4, 2}, {5, 2}, {5, 2}};
        for (int i = 0; i < path.length; i++) {
            touch(view, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    30 + path[i][0] * 90 + 45, path[i][1] * 90 + 45);
        }
        touch(view, MotionEvent.ACTION_UP, 30 + 5 * 90 + 45, 2 * 90 + 45);

        assertTrue(view.checkSolved());
    }

    private static MotionEvent twoFingers(int action, float secondY) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 300;
            coords[i].y = i == 0 ? 200 : secondY;
        }
        return MotionEvent.obtain(0, 100, action, 2, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    @Test
    public void crosswordsPinchKeepsTheScrolledGridInPlace() throws Exception {
        Board board = new Board(0, 0, "", "", "");
        // Ten rows of five cells: at 120 px the grid is 1200 px tall, so a 600 px view can scroll
        // it 300 px up.
        Cell[][] cells = new Cell[10][5];
        for (Cell[] row : cells) {
            for (int c = 0; c < row.length; c++) {
                row[c] = new Cell();
            }
        }
        setField(board, "cells", cells);
        GameViewCrosswords view = new GameViewCrosswords(context, null);
        view.attachControls(new TextView(context), null, VelocityTracker.obtain(), null, 0, 0, 0, 0);
        view.setBoard(board, Locale.ENGLISH);
        view.layout(0, 0, 600, 600);
        // Fitted to the width: 120 px cells, so the zoom is 1.2.
        view.onDraw(new DrawRecorder());

        // Scrolls the grid 300 px up, then a second finger pinches with the first still down.
        touch(view, MotionEvent.ACTION_DOWN, 300, 500);
        touch(view, MotionEvent.ACTION_MOVE, 300, 200);
        view.onDraw(new DrawRecorder());
        // Pointer index 1 goes down; the first finger stays at y 200, where the scroll left it.
        view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 500));
        // The gap between the fingers grows from 300 to 340 and then 360, so the grid zooms in.
        view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 540));
        view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 560));

        DrawRecorder canvas = new DrawRecorder();
        view.onDraw(canvas);
        float top = canvas.rects.get(0)[0];
        // For example, cells of 144 px put the top at −360: the 300 px scroll times 144 / 120.
        float cell = canvas.rects.get(0)[1] - top;
        assertTrue(cell > 120f);
        // The offset grows with the cells, from where it was when the pinch began.
        assertEquals(-300f * cell / 120f, top, 0.5f);
    }
}
