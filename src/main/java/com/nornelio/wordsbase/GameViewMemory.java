/*
 * Runs a memory card game in a custom Android view: cards sit in a square grid of 4, 6 or 8 per
 * side, a tap turns a card up, and each two face-up cards are compared on the next accepted tap.
 * Face bitmaps are decoded once into static lists by loadBitmaps, setup stores the board size and
 * collaborators, and startGame builds and shuffles the deck, so these calls must come in that
 * order before anything is drawn. onTouch maps touches to grid cells and hands finished taps to
 * selectCell, which updates the pair state and counters. onDraw reads that state each frame, steps
 * every card's flip animation and keeps redrawing while anything moves. When the last pair is
 * revealed, a delayed forced evaluation settles it, after which onDraw shows the container view
 * and reportResults sends the counts to Analytics and the callback.
 */
package com.nornelio.wordsbase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;

import com.nornelio.wordsbase.ads.AdManager3;
import com.nornelio.wordsbase.ads.Analytics;
import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.common.BaseFragment.PurchaseCallback;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.grid.AchievementIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

@SuppressLint("ClickableViewAccessibility")
public class GameViewMemory extends View implements View.OnTouchListener {

    /**
     * Guards loadBitmaps so the bitmaps are decoded once; being static, this flag and the lists
     * below are shared by every instance of the view for the life of the process. onDraw draws
     * nothing and keeps invalidating until it is true.
     */
    private static boolean resourcesLoaded;

    /**
     * Face sets by board size: loadBitmaps fills 8, 18 and 32 bitmaps, exactly the pairs needed
     * for 4x4 (16 cards), 6x6 (36) and 8x8 (64) grids, and startGame puts each bitmap on two
     * cards.
     */
    private static ArrayList<Bitmap> smallFaces = new ArrayList<>();
    private static ArrayList<Bitmap> mediumFaces = new ArrayList<>();
    private static ArrayList<Bitmap> largeFaces = new ArrayList<>();
    private static Bitmap frontBitmap = null;
    private static Bitmap backBitmap = null;
    /**
     * Gaps between cards in unscaled bitmap units; onDraw recomputes them every frame and divides
     * by the canvas scale, because the cards are drawn after canvas.scale.
     */
    private static float gapX = 10;
    private static float gapY = 0;
    /**
     * Size of one touch cell in view pixels, set by onDraw and used by onTouch to turn a touch
     * point into a column and row.
     */
    private static float cellWidth = 0;
    private static float cellHeight = 0;
    /**
     * Card size in pixels of the decoded front bitmap; every card position in onDraw is built from
     * it.
     */
    private static float cardWidth = 0;
    private static float cardHeight = 0;
    /**
     * 1, 2 or 3 from setup, choosing the 4x4, 6x6 or 8x8 board, the face set and the reported
     * achievements. It is static, so setup on one instance changes it for all of them.
     */
    private static int boardSize = 0;
    /**
     * Cards in row-major order: the card at column c and row r is at index c + r * gridSize, the
     * same order onDraw walks when it lays them out.
     */
    private ArrayList<Card> cards = new ArrayList<>();
    /**
     * The one or two cards turned up in the current turn. A full pair is only evaluated at the
     * start of the next accepted tap, or by the delayed call after the last pair, so both stay
     * face up until then.
     */
    private Card firstCard = null;
    private Card secondCard = null;
    private int gridSize = 0;
    private float touchX = 0;
    private float touchY = 0;
    /**
     * Cells where the touch went down and where it last moved, in grid units; -1 after a gesture
     * ends means none.
     */
    private int pressRow = 0;
    private int pressCol = 0;
    private int hoverRow = -1;
    private int hoverCol = -1;
    int drawCol = 0;
    int drawRow = 0;
    /**
     * Score: rises by one for each evaluated pair, matched or not. showScore displays it, and it
     * is reported as flips.
     */
    private int flipCount = 0;
    /**
     * Mismatched pairs in which at least one card was flagged mistaken; it is reported as bad
     * flips, and zero earns the perfect achievement.
     */
    private int mismatchCount = 0;
    /**
     * Unmatched pairs: gridSize squared over two at the start, less the pairs pre-matched by
     * randomStart and those matched in play.
     */
    private int pairsLeft = 0;
    /**
     * Set when the last pair is revealed and cleared by onDraw once results are reported, so the
     * end sequence runs once; gameOver stays true until the next startGame.
     */
    private boolean finished = false;
    private float textSize = 16;
    private Paint leftTextPaint = null;
    private Paint rightTextPaint = null;
    private Paint titlePaint = null;
    private Paint centerTextPaint = null;
    private Paint highlightPaint = null;
    private Paint bitmapPaint = null;
    private Paint shadowPaint = null;
    private int pointerIndex = 0;
    private boolean gameOver = false;
    private Resources resources = null;
    private PurchaseCallback socialClient = null;
    private Vibrator vibrator = null;
    private ActionBar actionBar = null;
    private CardView cardContainer = null;

    /**
     * Two-argument constructor, the one used when the view is inflated from a layout.
     */
    public GameViewMemory(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    /**
     * Registers the view as its own touch listener and builds the paints. Text size is 16
     * density-independent pixels, so on a screen of density 2 it is 32 pixels and the title is 64.
     */
    private void initPaints(Context context) {

        setOnTouchListener(this);

        //-- Setup paint --
        final float scale = getResources().getDisplayMetrics().density;
        textSize = 16 * scale;
        leftTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftTextPaint.setColor(Color.WHITE);
        leftTextPaint.setTextAlign(Paint.Align.LEFT);
        leftTextPaint.setTextSize(textSize);

        centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerTextPaint.setColor(Color.WHITE);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setTextSize(textSize);

        rightTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightTextPaint.setColor(Color.WHITE);
        rightTextPaint.setTextAlign(Paint.Align.RIGHT);
        rightTextPaint.setTextSize(textSize);

        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setStrokeWidth(5);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(textSize * 2);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.FILL);
        // ARGB colour whose top byte 0xAA is the alpha, giving a translucent light grey.
        highlightPaint.setColor(0xAACCCCCC);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setAlpha(25);
        shadowPaint.setColor(0x55FF0000);

        gameOver = false;

    }

    /**
     * Decodes the card front and back and all three face sets from the resources of the
     * GameRegistry context, once per process. It must run before startGame, which copies from the
     * face lists, and before onDraw can draw anything.
     */
    public static void loadBitmaps() {

        if (!resourcesLoaded) {

            final Resources r = GameRegistry.getInstance().getContext().getResources();

            frontBitmap = BitmapFactory.decodeResource(r, DrawableIds.cardFront);
            backBitmap = BitmapFactory.decodeResource(r, DrawableIds.cardBack);
            smallFaces.add(BitmapFactory.decodeResource(r, DrawableIds.smallFace1));
            smallFaces.add(BitmapFactory.decodeResource(r, DrawableIds.smallFace2));
            smallFaces.add(BitmapFactory.decodeResource(r, DrawableIds.smallFace3));
            smallFaces.add(BitmapFactory.decodeResource(r, DrawableIds.smallFace4));
            smallFaces.add(BitmapFactory.decodeResource(r, DrawableIds.smallFace5));
            smallFaces.add(BitmapFactory.decodeResource(r, DrawableIds.smallFace6));
            smallFaces.add(BitmapFactory.decodeResource(r, DrawableIds.smallFace7));
            smallFaces.add(BitmapFactory.decodeResource(r, DrawableIds.smallFace8));
            mediumFaces.add(BitmapFactory.decodeResource(r, DrawableIds.mediumFace1));
            mediumFaces.add(BitmapFactory.decodeResource(r, DrawableIds.mediumFace2));
            mediumFaces.add(BitmapFactory.decodeResource(r, DrawableIds.mediumFace3));
            mediumFaces.add(BitmapFactory.decodeResource(r, DrawableIds.mediumFace4));
            mediumFaces.add(BitmapFactory.decodeResource(r, DrawableIds.mediumFace5));
            mediumFaces.add(BitmapFactory.decodeResource(r, DrawableIds.mediumFace6));
            mediumFaces.add(BitmapFactory.decodeResource(r, DrawableIds.mediumFace7));
            mediumFaces.add(BitmapFactory.decodeResource(r, DrawableIds.mediumFace8));
            mediumFaces.add(BitmapFactory.decodeResource(r, DrawableIds.mediumFace9));
            mediumFaces.add(BitmapFactory.decodeResource(r, DrawableIds.mediumFace10));
            mediumFaces.add(BitmapFactory.decodeResource(r, DrawableIds.mediumFace11));
            mediumFaces.add(BitmapFactory.decodeResource(r, DrawableIds.mediumFace12));
            mediumFaces.add(BitmapFactory.decodeResource(r, DrawableIds.mediumFace13));
            mediumFaces.add(BitmapFactory.decodeResource(r, DrawableIds.mediumFace14));
            mediumFaces.add(BitmapFactory.decodeResource(r, DrawableIds.mediumFace15));
            mediumFaces.add(BitmapFactory.decodeResource(r, DrawableIds.mediumFace16));
            mediumFaces.add(BitmapFactory.decodeResource(r, DrawableIds.mediumFace17));
            mediumFaces.add(BitmapFactory.decodeResource(r, DrawableIds.mediumFace18));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace1));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace2));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace3));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace4));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace5));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace6));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace7));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace8));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace9));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace10));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace11));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace12));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace13));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace14));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace15));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace16));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace17));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace18));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace19));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace20));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace21));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace22));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace23));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace24));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace25));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace26));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace27));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace28));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace29));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace30));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace31));
            largeFaces.add(BitmapFactory.decodeResource(r, DrawableIds.largeFace32));

            // Backs and faces are placed at offsets built from this size, so the back is drawn in
            // the same slot as the front.
            cardWidth = frontBitmap.getWidth();
            cardHeight = frontBitmap.getHeight();

            // Set only after all lists are filled; a second call does nothing, so the lists never
            // gain duplicate entries.
            resourcesLoaded = true;

        }

    }

    /**
     * Handles a finished tap. Press and release must be on the same in-range cell, or nothing
     * happens, and a normal tap on a matched or already-selected card is ignored. If two cards are
     * up, they are compared first: the same Bitmap object means a match, because startGame gives
     * both cards of a pair one shared bitmap; otherwise both flip back. The tapped card then
     * becomes the first or second card. With forceEval true the tap guard is skipped and the
     * method stops after the comparison, so the delayed call on cell 0,0 only settles the pending
     * pair.
     */
    public void selectCell(int downCol, int downRow, int upCol, int upRow, boolean forceEval) {

        // Example: on a 4x4 board, a tap down and up on column 2, row 1 passes and picks card 6. A
        // release on another cell, or a -1 hover, fails here.
        if ((downCol == upCol) && (downRow == upRow) && (upCol < gridSize) && upRow < gridSize && upCol >= 0 && upRow >= 0) {

            if (!forceEval && (cards.get(upCol + upRow * gridSize).isMatched() || (cards.get(upCol + upRow * gridSize) == firstCard)
                || cards.get(upCol + upRow * gridSize) == secondCard)) {
                return;
            }

            if ((firstCard != null) && (secondCard != null)) {

                // Matched cards are skipped by onDraw, so they vanish instead of flipping back;
                // vibrator may be null when setup was given none.
                if (firstCard.getBitmap() == secondCard.getBitmap()) {
                    firstCard.setMatched();
                    secondCard.setMatched();
                    pairsLeft -= 1;
                    flipCount += 1;
                    if (vibrator != null) {
                        vibrator.vibrate(50);
                    }
                } else {
                    flipCount += 1;
                    // mismatchCount grows only when a card of this pair was flagged by markPartner
                    // or Card.flip.
                    if(firstCard.wasMistaken() || secondCard.wasMistaken()) {
                        mismatchCount += 1;
                    }
                    // Each flip queues one animation; the face only changes in Card.animate,
                    // halfway through the turn.
                    firstCard.flip();
                    secondCard.flip();
                }

                // Cleared on both outcomes, so the tapped card below starts a new pair.
                firstCard = null;
                secondCard = null;

                if (forceEval) {
                    return;
                }

            }

            if (firstCard == null) {

                // downRow equals upRow here, so this is the tapped cell. A first card whose
                // partner has been seen before is flagged as a mistake, and that flag counts if
                // this pair then mismatches.
                firstCard = cards.get(upCol + downRow * gridSize);
                firstCard.flip();
                markPartner(firstCard, false);

            } else {

                secondCard = cards.get(upCol + downRow * gridSize);

                if (firstCard != secondCard) {
                    secondCard.flip();
                    // flip runs before markPartner, so a peek flagged now only becomes a mistake
                    // when this card is next turned face up.
                    markPartner(secondCard, true);
                    // With pairsLeft at 1 only two unmatched cards exist and both are now up, so
                    // this reveal always completes the last pair.
                    if (pairsLeft <= 1) {
                        finished = true;
                        gameOver = true;
                        // After about one second, selectCell runs with forceEval on the UI thread,
                        // where drawing and touches read the same state, to settle the final pair.
                        // This lets the player see the last two faces first. It is this call that
                        // brings pairsLeft to 0, which onDraw waits for.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                selectCell(0, 0, 0, 0, true);
                            }
                        }, 1000);
                    }
                } else {
                    secondCard = null; // Selected same card twice
                }

            }

        }

    }

    /**
     * Looks for the other card with the same bitmap that has been flipped at least once. If one is
     * found, the current card is flagged: as peeked when it is the second card of a turn (mark
     * true), or as mistaken and peeked when it is the first (mark false). The search stops at the
     * first hit, and the result tells whether such a partner exists.
     */
    public boolean markPartner(Card current, boolean mark) {
        for(Card p : cards){
            if ((p != current) && (p.getBitmap() == current.getBitmap()) && (p.getFlipCount() > 0)) {
                if (mark) {
                    current.markPeeked();
                } else {
                    current.markMistake();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sends end-of-game results only once gameOver is set and a callback exists; onDraw calls it
     * after the last pair is settled. The counter achievement grows by one for each finished game.
     * The board branch unlocks the finish achievement, submits flipCount as a score and unlocks
     * the perfect one when mismatchCount is 0. A boardSize outside 1 to 3 sends only the common
     * events.
     */
    public void reportResults() {
        if (!gameOver || socialClient == null) {
            return;
        }
        Analytics.getInstance().logEvent("game", "results", "flips", flipCount);
        Analytics.getInstance().logEvent("game", "results", "bad_flips", mismatchCount);
        Analytics.getInstance().logAchievement("MG_ACHIEVEMENT_COUNT_100");
        socialClient.incrementAchievement(AchievementIds.getId(710), 1);
        switch (boardSize) {
            case 1:
                Analytics.getInstance().logAchievement("MG_ACHIEVEMENT_FINISH_4");
                socialClient.unlockAchievement(AchievementIds.getId(701));
                Analytics.getInstance().logLeaderboard("MG_LEADERBOARD_MIN_4", 101, flipCount);
                socialClient.submitScore(AchievementIds.getId(711), flipCount);
                if (mismatchCount == 0) {
                    Analytics.getInstance().logAchievement("MG_ACHIEVEMENT_PERFECT_4");
                    socialClient.unlockAchievement(AchievementIds.getId(707));
                }
                break;
            case 2:
                Analytics.getInstance().logAchievement("MG_ACHIEVEMENT_FINISH_6");
                socialClient.unlockAchievement(AchievementIds.getId(702));
                Analytics.getInstance().logLeaderboard("MG_LEADERBOARD_MIN_6", 201, flipCount);
                socialClient.submitScore(AchievementIds.getId(713), flipCount);
                if (mismatchCount == 0) {
                    Analytics.getInstance().logAchievement("MG_ACHIEVEMENT_PERFECT_6");
                    socialClient.unlockAchievement(AchievementIds.getId(708));
                }
                break;
            case 3:
                Analytics.getInstance().logAchievement("MG_ACHIEVEMENT_FINISH_8");
                socialClient.unlockAchievement(AchievementIds.getId(703));
                Analytics.getInstance().logLeaderboard("MG_LEADERBOARD_MIN_8", 301, flipCount);
                socialClient.submitScore(AchievementIds.getId(715), flipCount);
                if (mismatchCount == 0) {
                    Analytics.getInstance().logAchievement("MG_ACHIEVEMENT_PERFECT_8");
                    socialClient.unlockAchievement(AchievementIds.getId(709));
                }
        }
    }

    /**
     * Reports a completion time for the current board. A time below 20000, 70000 or 180000 on
     * board 1, 2 or 3 unlocks the fast achievement, and the time is submitted as a score either
     * way. socialClient is used without a null check, so setup must have been given a callback
     * first.
     */
    public void reportTime(long time) {

        switch (boardSize) {
            case 1:
                if (time < 20000) {
                    Analytics.getInstance().logAchievement("MG_ACHIEVEMENT_FAST_4");
                    socialClient.unlockAchievement(AchievementIds.getId(704));
                }
                Analytics.getInstance().logLeaderboard("MG_LEADERBOARD_FAST_4", 102, time);
                socialClient.submitScore(AchievementIds.getId(712), time);
                break;
            case 2:
                if (time < 70000) {
                    Analytics.getInstance().logAchievement("MG_ACHIEVEMENT_FAST_6");
                    socialClient.unlockAchievement(AchievementIds.getId(705));
                }
                Analytics.getInstance().logLeaderboard("MG_LEADERBOARD_FAST_6", 202, time);
                socialClient.submitScore(AchievementIds.getId(714), time);
                break;
            case 3:
                if (time < 180000) {
                    Analytics.getInstance().logAchievement("MG_ACHIEVEMENT_FAST_8");
                    socialClient.unlockAchievement(AchievementIds.getId(706));
                }
                Analytics.getInstance().logLeaderboard("MG_LEADERBOARD_FAST_8", 302, time);
                socialClient.submitScore(AchievementIds.getId(716), time);
        }

    }

    /**
     * True from the moment the last pair is revealed, about a second before it is settled and
     * reported, until the next startGame.
     */
    public boolean isFinished() {
        return gameOver;
    }

    /**
     * Must be called before startGame and before any drawing. boardSize chooses the face set, and
     * actionBar is used on every frame by showScore.
     */
    public void setup(CardView container, Vibrator viber, PurchaseCallback callback, Resources rsrc, int size, ActionBar actionBar) {
        cardContainer = container;
        socialClient = callback;
        resources = rsrc;
        // Static, so the board size chosen here applies to every instance.
        boardSize = size;
        this.actionBar = actionBar;
        vibrator = viber;
    }

    /**
     * Rebuilds the deck for boardSize with two cards per face bitmap. Board 2, for example, yields
     * 18 faces, 36 cards, a 6x6 grid and pairsLeft 18. The face lists stay empty until loadBitmaps
     * runs, and onDraw waits while the deck is empty.
     */
    public void startGame() {

        cards.clear();

        switch (boardSize) {
            case 1:
                for (Bitmap bm : smallFaces) {
                    cards.add(new Card(bm));
                    cards.add(new Card(bm));
                }
                gridSize = 4;
                break;
            case 2:
                for (Bitmap bm : mediumFaces) {
                    cards.add(new Card(bm));
                    cards.add(new Card(bm));
                }
                gridSize = 6;
                break;
            case 3:
                for (Bitmap bm : largeFaces) {
                    cards.add(new Card(bm));
                    cards.add(new Card(bm));
                }
                gridSize = 8;
                break;
        }

        gameOver = false;
        flipCount = 0;
        mismatchCount = 0;
        // gridSize is even on all three boards, so the division is exact: 16/2, 36/2 or 64/2.
        pairsLeft = gridSize * gridSize / 2;
        finished = false;

        // Randomly mark some pairs as already matched, then shuffle.
        if (AppConfig.randomStart) {
            Random r = new Random();
            // Before the shuffle, cards i and i+1 hold the same face, so stepping by two visits
            // each pair once; each pair is pre-matched with a chance of one in three.
            for (int i = 0; i < cards.size(); i += 2) {
                if (r.nextInt(3) == 0) {
                    cards.get(i).setMatched();
                    cards.get(i + 1).setMatched();
                    pairsLeft--;
                }
            }
        }

        // Must follow the pairing loop; shuffled first, i and i+1 would no longer be partners.
        Collections.shuffle(cards);

    }

    /**
     * Called every frame by onDraw; needs the action bar and resources from setup.
     */
    public void showScore() {
        actionBar.setSubtitle(resources.getText(StringRes.score) + ": " + flipCount);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Until bitmaps, deck, grid and view size all exist, it asks for another frame and
        // returns, so the view polls rather than draws.
        if ((!resourcesLoaded) || (cards.size() == 0) || (gridSize == 0) || (getWidth() == 0) || (getHeight() == 0)) {
            invalidate();
            return;
        }

        drawCol = 0;
        drawRow = 0;
        float scaleOut = 1;
        float scaleFitX;
        float scaleFitY;
        boolean animating = false;

        // Scales at which the whole grid fits across and down; the smaller is kept and shrunk by
        // 0.8 to leave margins. Example: a 1080x1600 view, a 4x4 grid and 200x250 cards give 1.35
        // and 1.6, so scaleOut is 1.08.
        scaleFitX = getWidth() / (gridSize * cardWidth);
        scaleFitY = getHeight() / (gridSize * cardHeight);

        if (!(scaleFitY > scaleFitX)) {
            scaleFitX = scaleFitY;
        }
        scaleOut = scaleFitX * 0.8f; // Scale up (or down) to fit the screen with extra padding

        // Touch cells split the whole view evenly. getWidth and gridSize are ints, so the division
        // truncates: 1000 / 6 gives 166.
        cellWidth = getWidth() / gridSize;
        cellHeight = getHeight() / gridSize;

        // Leftover space is split into gridSize + 1 gaps, then divided by scaleOut because
        // positions are drawn in unscaled units. With the example above, (1080 - 864) / 5 / 1.08 =
        // 40 and (1600 - 1080) / 5 / 1.08 ≈ 96.3.
        gapX = ((getWidth() - (scaleOut * cardWidth * gridSize)) / (gridSize + 1)) / scaleOut;
        gapY = ((getHeight() - (scaleOut * cardHeight * gridSize)) / (gridSize + 1)) / scaleOut;

        canvas.scale(scaleOut, scaleOut);

        // Walks the cards in list order and wraps drawCol at gridSize, matching the c + r *
        // gridSize indexing in selectCell. A card's left edge is gapX * (col + 1) + col *
        // cardWidth, so column 2 in the example sits at 40 * 3 + 400 = 520 units.
        for (Card card : cards) {

            if (drawCol == gridSize) {
                drawCol = 0;
                drawRow += 1;
            }

            // save and restore bracket each card so its flip scale does not carry over to the next
            // one.
            canvas.save();

            // Matched cards are neither drawn nor animated.
            if (!card.isMatched()) {

                // Squashes the card horizontally about its own centre by flipState[0], from 1 down
                // to 0 and back, which makes it look as if it turns over.
                canvas.scale(card.getFlipState()[0], 1f,
                        gapX * (drawCol + 1) + drawCol * cardWidth + cardWidth / 2,
                        gapY * (drawRow + 1) + drawRow * cardHeight + cardHeight / 2);

                if (card.isFaceUp()) {

                    // flipState[1] is subtracted from y, lifting the card by up to 5 units during
                    // the turn.
                    canvas.drawBitmap(frontBitmap,
                            gapX * (drawCol + 1) + cardWidth * drawCol,
                            gapY * (drawRow + 1) + cardHeight * drawRow - card.getFlipState()[1], bitmapPaint);

                    // The face is centred on the card by offsetting it by half the size difference
                    // between front and face.
                    canvas.drawBitmap(card.getBitmap(),
                            gapX * (drawCol + 1) + cardWidth * drawCol + frontBitmap.getWidth() / 2 - card.getBitmap().getWidth() / 2,
                            gapY * (drawRow + 1) + cardHeight * drawRow + frontBitmap.getHeight() / 2 - card.getBitmap().getHeight() / 2 - card.getFlipState()[1],
                            bitmapPaint);

                } else {

                    canvas.drawBitmap(backBitmap,
                            gapX * (drawCol + 1) + cardWidth * drawCol,
                            gapY * (drawRow + 1) + cardHeight * drawRow - card.getFlipState()[1], bitmapPaint);

                    // A config switch that overlays the face on hidden cards with the translucent
                    // shadow paint.
                    if (AppConfig.showFaces) {
                        canvas.drawBitmap(card.getBitmap(),
                                gapX * (drawCol + 1) + cardWidth * drawCol + frontBitmap.getWidth() / 2 - card.getBitmap().getWidth() / 2,
                                gapY * (drawRow + 1) + cardHeight * drawRow + frontBitmap.getHeight() / 2 - card.getBitmap().getHeight() / 2 - card.getFlipState()[1],
                                shadowPaint);
                    }

                }

                // Read before animate, so a card that finishes its turn this frame still asks for
                // one more redraw.
                animating |= card.isAnimating();

                card.animate();

            }

            canvas.restore();

            drawCol++;

        }

        showScore();

        // pairsLeft only reaches 0 through the delayed forced selectCell, so this runs after the
        // last faces have been visible for a second; clearing finished first limits it to one run.
        if (finished && pairsLeft == 0) {
            AdManager3.getInstance().onGameFinished();
            if (cardContainer != null) {
                cardContainer.setVisibility(VISIBLE);
            }
            finished = false;
            reportResults();
        }

        // While finished is set, the view redraws every frame, polling for the delayed evaluation
        // above.
        if (animating || finished) {
            invalidate();
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Only pointer 0 is tracked, and its coordinates are truncated to whole pixels.
        for (pointerIndex = 0; pointerIndex < event.getPointerCount(); pointerIndex++) {
            switch (pointerIndex) {
                case 0:
                    touchX = (int) event.getX(pointerIndex);
                    touchY = (int) event.getY(pointerIndex);
                    break;
            }
        }
        // ACTION_MASK drops the pointer-index bits, so secondary-pointer events fall to the
        // default case. Every case returns true to keep receiving the gesture.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            default:
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The tap counts only when the press cell equals the last hovered cell; the
                // release position itself is not read, and a cancel is passed on the same way.
                // Resetting to -1 makes a later release without a new down fail the bounds check.
                selectCell(pressCol, pressRow, hoverCol, hoverRow, false);
                hoverRow = -1;
                hoverCol = -1;
                pressRow = -1;
                pressCol = -1;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // floor rounds negative coordinates down, so a point well past the left or top
                // edge gives a negative cell that selectCell rejects.
                hoverRow = (int) Math.floor(touchY / cellHeight);
                hoverCol = (int) Math.floor(touchX / cellWidth);
                invalidate();
                return true;
            case MotionEvent.ACTION_DOWN:
                // The hover starts on the press cell, so a tap with no movement compares a cell
                // with itself and passes.
                pressRow = (int) Math.floor(touchY / cellHeight);
                pressCol = (int) Math.floor(touchX / cellWidth);
                hoverRow = pressRow;
                hoverCol = pressCol;
                invalidate();
                return true;
        }

    }

    /**
     * One card's state. Both cards of a pair share one Bitmap object, which is what selectCell and
     * markPartner compare. flipState holds the horizontal scale, the upward offset and the
     * direction of change (-1 shrinking, +1 growing), and rests at 1, 0, -1.
     */
    private class Card { // Inner class

        private Bitmap bitmap = null;
        private boolean faceUp = false;
        /**
         * Pending flip animations: flip adds one and each completed turn in animate removes one,
         * so two quick flips play two full turns.
         */
        private int animating = 0;
        private boolean matched = false;
        private float[] flipState = new float[3];
        /**
         * Flips so far; an even count before a flip means the card is going face up.
         */
        private int flipCount = 0;
        /**
         * mistaken is never cleared once set; peeked marks a card whose partner had already been
         * seen.
         */
        private boolean mistaken = false;
        private boolean peeked = false;

        public Card(Bitmap bm) {
            bitmap = bm;
            flipState[0] = 1;
            flipState[1] = 0;
            flipState[2] = -1;
        }

        /**
         * faceUp does not change here; animate toggles it halfway through the turn. A peek
         * recorded earlier becomes a mistake when the card is next turned face up.
         */
        public void flip() {
            if ((flipCount % 2) == 0) {
                mistaken |= peeked;
            }
            flipCount++;
            animating++;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public int getFlipCount() {
            return flipCount;
        }

        public float[] getFlipState() {
            return flipState;
        }

        public boolean isFaceUp() {
            return faceUp;
        }

        public boolean isAnimating() {
            return animating > 0;
        }

        public boolean isMatched() {
            return matched;
        }

        public void setMatched() {
            matched = true;
        }

        public boolean wasMistaken() {
            return mistaken;
        }

        public void markMistake() {
            mistaken = true;
            peeked = true;
        }

        public void markPeeked() {
            peeked = true;
        }

        /**
         * Steps one frame. Each frame the width shrinks by 0.1 and the offset rises by 0.5. Once
         * the width drops below 0, the face toggles and the state jumps to 0, 5, +1, after which
         * the width grows and the offset falls back. When the width passes 1 the turn is done, so
         * one flip takes about 20 frames. Idle cards are held at the rest state.
         */
        public void animate() {

            if (isAnimating()) {
                flipState[0] += flipState[2] * 0.1f;
                flipState[1] -= flipState[2] * 0.5f;
                if (flipState[0] > 1) {
                    animating--;
                    flipState[0] = 1;
                    flipState[1] = 0;
                    flipState[2] = -1;
                } else if (flipState[0] < 0) {
                    faceUp = !faceUp;
                    flipState[0] = 0;
                    flipState[1] = 5;
                    flipState[2] = 1;
                }
            } else {
                flipState[0] = 1;
                flipState[1] = 0;
                flipState[2] = -1;
            }

        }

    }

}
