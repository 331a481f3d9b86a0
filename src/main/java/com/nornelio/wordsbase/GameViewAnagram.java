package com.nornelio.wordsbase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.nornelio.wordsbase.ads.ActivityViews;
import com.nornelio.wordsbase.ads.AdManager3;
import com.nornelio.wordsbase.ads.Analytics;
import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.common.Logger;
import com.nornelio.wordsbase.common.BaseFragment.PurchaseCallback;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.grid.AchievementIds;
import com.nornelio.wordsbase.grid.Board;
import com.nornelio.wordsbase.view.ToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;

/**
 * Touches are handled in onTouch and mapped to rack cells, so no performClick path is provided.
 */
@SuppressLint("ClickableViewAccessibility")
public class GameViewAnagram  extends View  implements View.OnTouchListener
{
    /**
     * Static, so once any instance has loaded a puzzle, onDraw in every instance treats the view
     * as ready.
     */
    private static boolean ready = false;
    private static int columns = 6;             // number of keyboard columns
    private static int layoutMode = 2;          // number of word columns in the grid
    private static int lettersPerRow = 12;      // words per grid column

    private int cellSize = 0;                   // grid cell width
    private int cellHeight = 0;                 // grid cell height
    private int tileSize = 0;                   // keyboard tile/button size
    private int gridLeft = 0;                   // grid draw offset X
    private int gridTop = 0;                    // grid draw offset Y
    private int marginLeft = 0;                 // horizontal offset to center keyboard
    private int rackTop = 0;                    // top Y of the keyboard rack area

    private float touchX = 0;                   // raw touch X coordinate
    private float touchY = 0;                   // raw touch Y coordinate
    private int downRow = 0;                    // row where ACTION_DOWN occurred
    private int downCol = 0;                    // col where ACTION_DOWN occurred
    private int row = -1;                       // current row under pointer
    private int col = -1;                       // current column under pointer

    private Board board = null;                 // current puzzle board model
    private int screenWidth = 1;                // screen width used for measurement

    private Paint gridPaint = null;             // grid cell outlines paint
    private Paint letterPaint = null;           // filled grid letter paint
    private Paint inputBarOutlinePaint = null;  // input bar border paint
    private Paint inputBarTextPaint = null;     // input bar text paint
    private Paint tileOutlinePaint = null;      // keyboard tile border paint
    private Paint tileTextPaint = null;         // keyboard tile text paint
    private Paint buttonPaint = null;           // CLEAR/MIX/ENTER button paint
    private Paint buttonTextPaint = null;       // CLEAR/MIX/ENTER button text paint
    private Paint hintPaint = null;             // faint letter overlay paint

    private int pointerIndex = 0;                // loop counter for multi-touch pointer iteration
    private boolean finished = false;           // puzzle solved
    private boolean helpUsed = false;           // any hint used
    private boolean puzzleComplete = false;     // solve achievement processed
    private Vibrator vibrator = null;           // device vibrator
    private PurchaseCallback achievements = null; // achievement callback

    private ArrayList<String> words = new ArrayList<String>();          // all valid answer words
    private ArrayList<String> foundWords = new ArrayList<String>();     // player's collected words
    private ArrayList<String> letters = new ArrayList<String>();        // shuffled letter pool (fixed order)
    /**
     * Same order as letters; a "-" marks a tile already moved into currentInput, so indices stay
     * aligned with letters for drawing and taps.
     */
    private ArrayList<String> rackLetters = new ArrayList<String>();   // mutable letter pool (can have "-" holes)
    private String currentInput = "";           // word being typed by the player
    private String lastWord = "";               // last submitted word (removed after 1 second)
    private boolean lastWordFound = false;      // last word was found (for colored render)
    private long lastWordTime = 0;              // timestamp when last word submitted
    private int reportedWords = 0;              // found words counted at the last progress update

    private String clearLabel = "";             // CLEAR button label string
    private String shuffleLabel = "";           // MIX button label string
    private String enterLabel = "";             // ENTER button label string
    // Drawing metrics
    private int rowCount = 0;                   // number of control rows below the grid (input bar, rack, buttons)
    private int lastHeight = -1;                // cached screen height for recalculation check
    /**
     * Shared between onTouch and onDraw; onDraw declares its own local of the same name, so
     * drawing does not overwrite the touch value.
     */
    int tileStride = 0;                         // tile width of the touched row

    public GameViewAnagram(Context context, AttributeSet attrs) // init paints and TouchListener
    {
        super(context, attrs);

        initPaints(context);
    }

    private void initPaints(Context context)
    {
        setOnTouchListener(this);
        // grid cell rectangle outlines
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setTextAlign(Paint.Align.CENTER);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(2);
        gridPaint.setColor(Color.DKGRAY);
        // found letter text in grid
        letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        letterPaint.setColor(Color.DKGRAY);
        // input bar border
        inputBarOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inputBarOutlinePaint.setTextAlign(Paint.Align.CENTER);
        inputBarOutlinePaint.setStyle(Paint.Style.STROKE);
        inputBarOutlinePaint.setStrokeWidth(3);
        inputBarOutlinePaint.setColor(0xff009688);
        // word being typed inside input bar
        inputBarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inputBarTextPaint.setTextAlign(Paint.Align.CENTER);
        inputBarTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        inputBarTextPaint.setColor(0xff009688);
        // letter tile border
        tileOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tileOutlinePaint.setTextAlign(Paint.Align.CENTER);
        tileOutlinePaint.setStyle(Paint.Style.STROKE);
        tileOutlinePaint.setStrokeWidth(3);
        tileOutlinePaint.setColor(0xff607d8b);
        // letter drawn inside rack tile
        tileTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tileTextPaint.setTextAlign(Paint.Align.CENTER);
        tileTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        tileTextPaint.setColor(0xff607d8b);
        // rack button border and fill
        buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        buttonPaint.setTextAlign(Paint.Align.CENTER);
        buttonPaint.setStyle(Paint.Style.STROKE);
        buttonPaint.setStrokeWidth(3);
        buttonPaint.setColor(0xff607d8b);
        // CLEAR/MIX/ENTER label drawn on rack button
        buttonTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        buttonTextPaint.setTextAlign(Paint.Align.CENTER);
        buttonTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        buttonTextPaint.setColor(0xff607d8b);
        // faint letter overlay for words shown unsolved
        hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hintPaint.setTextAlign(Paint.Align.CENTER);
        hintPaint.setColor(Color.BLACK);
        hintPaint.setAlpha(30);
        hintPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        finished = false;
    }

    ///////////////////////////////////////////////////////////////////////////

	// Handles a tap on the controls below the word grid.
	// Acts only when the pointer is released on the same cell where it went down.
	//   Row 1 (letter rack): moves the tapped letter to currentInput and leaves a hole in the rack.
	//   Row 2 (buttons): columns 0-1=CLEAR (restore rack), 2-3=MIX (shuffle),
	//     4-5=ENTER (submit word, check against word list; adds to foundWords if valid,
	//     triggers achievements, restores rack after submission).
    public void handleTap(int downX, int downY, int upX, int upY, boolean eventFinished)
    {
        // rowCount stays 0 until the first onDraw sets it to 3, so taps before the first draw are
        // ignored; a tap counts only if down and up fall on the same cell. The rack row has a tile
        // for each letter, which may be more than the columns of the other rows.
        if(eventFinished && upX >=0 && upY >= 0 && (upX < columns || upY == 1) && upY < rowCount && downX == upX && downY == upY)
        {
            final int tapCol = upX;
            final int tapRow = upY;

            if (tapRow == 1)
            {// from rack to input
                // The rack row may hold fewer letters than there are columns, so columns past the
                // end of rackLetters do nothing.
                if(tapCol < rackLetters.size())
                {
                    String letter = rackLetters.get(tapCol);
                    lastWord = "";
                    lastWordFound = false;
                    // A tile already used leaves "-" behind, so tapping it again adds nothing to
                    // the input.
                    if(!letter.equals("-"))
                    {
                        currentInput = currentInput + letter;
                        rackLetters.set(tapCol, "-");
                        Logger.log("word: " + currentInput);
                        if (vibrator != null)
                        {
                            vibrator.vibrate(40);
                        }
                    }
                }
            }
            else if(tapRow == 2)
            {// action buttons
                if(tapCol == 0 || tapCol == 1)
                {
                    Logger.log("CLEAR");
                    // Copying letters, rather than re-shuffling, restores the rack in the same
                    // order the tiles were shown.
                    rackLetters = new ArrayList<String>(letters);
                    currentInput = "";
                    if (vibrator != null)
                    {
                        vibrator.vibrate(40);
                    }
                }
                else
                if(tapCol == 2 || tapCol == 3)
                {
                    Logger.log("MIX");
                    // Shuffling letters itself, not just the rack copy, keeps later CLEAR and
                    // ENTER restoring the mixed order.
                    Collections.shuffle(letters);
                    rackLetters = new ArrayList<String>(letters);
                    currentInput = "";
                    if (vibrator != null)
                    {
                        vibrator.vibrate(40);
                    }
                }
                else
                if(tapCol == 4 || tapCol == 5)
                {
                    Logger.log("ENTER");
                    if(!TextUtils.isEmpty(currentInput))
                    {
                        // Only a word from the puzzle list counts; entering one already found
                        // still shows green but adds no progress or achievement count.
                        if(words.contains(currentInput))
                        {
                            if(foundWords.contains(currentInput))
                            {
                                Logger.log("word already found");
                                lastWordFound = true;
                            }
                            else
                            {
                                foundWords.add(currentInput);
                                Logger.log("word found");
                                lastWordFound = true;


                                Analytics.getInstance().logAchievement("AG_ACHIEVEMENT_COUNT_10");
                                // Each new word adds 1 to every counting achievement, so the
                                // thresholds advance together; achievements must be set by
                                // setDependencies before the first ENTER.
                                achievements.incrementAchievement(AchievementIds.getId(2302), 1);

                                Analytics.getInstance().logAchievement("AG_ACHIEVEMENT_COUNT_50");
                                achievements.incrementAchievement(AchievementIds.getId(2303), 1);

                                Analytics.getInstance().logAchievement("AG_ACHIEVEMENT_COUNT_100");
                                achievements.incrementAchievement(AchievementIds.getId(2304), 1);

                                Analytics.getInstance().logAchievement("AG_ACHIEVEMENT_COUNT_500");
                                achievements.incrementAchievement(AchievementIds.getId(2306), 1);

                                Analytics.getInstance().logAchievement("AG_ACHIEVEMENT_COUNT_1000");
                                achievements.incrementAchievement(AchievementIds.getId(2307), 1);
                            }
                            if (vibrator != null)
                            {
                                vibrator.vibrate(150);
                            }
                        }
                        else
                        {
                            Logger.log("word not found");
                            lastWordFound = false;
                            if (vibrator != null)
                            {
                                vibrator.vibrate(40);
                            }
                        }
                        // The rack is refilled and the input cleared after any submission, found
                        // or not; lastWord is shown for about one second by onDraw.
                        rackLetters = new ArrayList<String>(letters);
                        lastWordTime = System.currentTimeMillis();
                        lastWord = currentInput;
                        currentInput = "";
                    }
                }
            }
        }
        // Runs on every touch release, even one that did nothing, so board progress is always
        // saved after a tap.
        updateProgress();
        invalidate();
    }

	// Saves the current progress to the board model.
	// Joins found words into a "#"-separated string.
	// Sets progress percentage on the board.
	// Returns true when all puzzle words have been found.
    public boolean updateProgress()
    {
        boolean allFound = false;
        // An empty word list would divide by zero in the percentage, so nothing is saved then.
        if(board != null && words.size() != 0)
        {
            String progress = "";
            for(String word : foundWords)
            {
                progress = progress + word + "#";
            }
            // Drops the trailing separator, so found words "CAT" and "ACT" are saved as "CAT#ACT";
            // with no words found the progress is "".
            if(progress.lastIndexOf("#") != -1)
            {
                progress = progress.substring(0, progress.lastIndexOf("#"));
            }
            // With more than 5 words found, each rise in their count reports one game event to the
            // ad manager, however often this runs.
            if(foundWords.size() > 5 && foundWords.size() > reportedWords)
            {
                AdManager3.getInstance().onGameFinished();
            }
            reportedWords = foundWords.size();
            if(board != null)
            {
                // Integer percentage rounded down: 3 of 8 words gives 37.
                board.setCompletion(foundWords.size() * 100 / words.size());
                board.setProgress(progress);
            }
            if(ActivityViews.getInstance().getToolbar() != null)
            {
                ActivityViews.getInstance().getToolbar().setSubtitle(null);
            }
            // True once every distinct word is found; foundWords never holds words outside the
            // list, so equality means solved.
            if(foundWords.size() >= words.size())
            {
                allFound = true;
            }
        }
        return allFound;
    }

    public void onSolved(long time)
    {
        if(achievements != null)
        {
            // puzzleComplete makes the solve events fire once per loaded puzzle, including puzzles
            // that were already solved at load time.
            if(!puzzleComplete)
            {
                AdManager3.getInstance().onGameFinished();
                puzzleComplete = true;
                // The finish achievement is given only when no hint of any mode was used in this
                // puzzle.
                if(!helpUsed)
                {
                    Analytics.getInstance().logAchievement("CP1_ACHIEVEMENT_FINISH_PUZZLE");
                    achievements.unlockAchievement(AchievementIds.getId(1901));
                }
            }
        }

        invalidate();
    }

    public boolean isFinished()
    {
        return finished;
    }

    public boolean isActive()
    {
        return !isFinished();
    }

    public void setBoard(Board gb)
    {
        board = gb;
    }

    public Board getBoard()
    {
        return board;
    }

    public void clearProgress()
    {
        if(board != null)
        {
            board.setCompletion(0);
            board.setProgress("");
        }
        // loadPuzzle re-reads the now empty progress, so all found words are cleared and the
        // letters re-shuffled.
        loadPuzzle();

        invalidate();
    }


    public void setDependencies(Vibrator vibrator, PurchaseCallback achievements, int width)
    {
        this.vibrator = vibrator;
        this.achievements = achievements;
        this.screenWidth = width;
    }

    public void useHint(int mode)
    {
        if(board == null)
        {
            return;
        }

        // Mode 3 reveals all remaining words; mode 1 reveals the first unfound word in list order;
        // mode 0 only shows a partial hint.
        if(mode == 3)
        {
            helpUsed = true;
            for(String w : words)
            {
                if(!foundWords.contains(w))
                {
                    foundWords.add(w);
                }
            }
        }
        else
        if(mode == 1)
        {
            helpUsed = true;
            for(String w : words)
            {
                if(!foundWords.contains(w))
                {
                    foundWords.add(w);
                    break;
                }
            }
        }
        else
        if(mode == 0)
        {
            try
            {
                helpUsed = true;
                // show the first unsolved word partially
                Random r = new Random();
                StringBuilder masked = new StringBuilder();
                String toGuess = "";
                // Counts the two end letters plus every hidden inner letter; it equals the word
                // length only when all inner letters are hidden.
                int visibleLetters = 2; // 2 plus the number of hidden inner letters
                for(String w : words)
                {
                    if(!foundWords.contains(w))
                    {
                        toGuess = w;
                        break;
                    }
                }
                // inner positions 1..length-2
                for(int i=1; i < toGuess.length()-1; i++)
                {
                    if(r.nextInt(2) == 1)
                    {
                        // hide letter
                        masked.append(" - ");
                        visibleLetters++;
                    }
                    else
                    {
                        // show letter
                        masked.append(" " + toGuess.charAt(i) + " ");
                    }
                }
                String hint;
                // For "HOUSE" with O, U and S all hidden the count is 2+3=5, so the end letters
                // are shown to leave something readable.
                if(visibleLetters == toGuess.length()) // all inner letters hidden
                {
                    // show first and last letter
                    hint = toGuess.charAt(0) + " " + masked + " " + toGuess.charAt(toGuess.length()-1);
                }
                else
                {
                    // replace first and last letter with '-'
                    hint = "- " + masked + " -";
                }

                ToastHelper.show(getContext(), hint, Toast.LENGTH_LONG, null);
            }
            catch(Exception e)
            {
                // ignore
            }
        }

        // Any mode value, known or not, is counted as a help use and needs achievements to be set.
        Analytics.getInstance().logAchievement("AG_ACHIEVEMENT_HELP");
        achievements.unlockAchievement(AchievementIds.getId(2301));

        updateProgress();
        invalidate();
    }

	// Loads a puzzle from the board model into the game state.
	// Parses words from the board's word string (#-separated).
	// Builds the shuffled letter pool. Restores any previously found progress.
	// Resets row/col tracking and UI labels.
    public void loadPuzzle()
    {
        // Needs a board set before the call; with no words the previous puzzle state is kept as
        // is.
        if(board.getWordText().length() == 0)
        {
            // no puzzle available
            return;
        }
        helpUsed = false;
        puzzleComplete = false;
        words.clear();
        foundWords.clear();
        letters.clear();

        String[] wordList = board.getWordText().split("#");
        for(int i=0; i<wordList.length; i++)
        {
            // Duplicate words in the board string are kept once, so the count used for percentage
            // and completion has no repeats.
            if(!words.contains(wordList[i]))
            {
                words.add(wordList[i]);
            }
        }

        int maxSize = board.getLetters().length();
        rowCount = 0;
        // The next draw lays the controls out again for this puzzle, even at the same height.
        lastHeight = -1;

        // adding letters
        for(int i=0; i<board.getLetters().length(); i++)
        {
            // Letters are upper-cased one character at a time; words are compared as stored, so
            // the board's words must already be upper case to match input.
            letters.add(""+board.getLetters().toUpperCase().charAt(i));
        }
        Collections.shuffle(letters);

        rackLetters = new ArrayList<String>(letters);

        // load progress string
        String progress = board.getProgress();
        Logger.log("progress = " + progress);
        // Only saved words that are still in the word list are restored, so stale or empty entries
        // in the progress string are dropped.
        String[] words = progress.split("#");
        for(int i=0; i<words.length; i++)
        {
            if(!TextUtils.isEmpty(words[i]) && this.words.contains(words[i]))
            {
                foundWords.add(words[i]);
            }
        }

        if(AppConfig.randomProgress)
        {
            // fill about a third randomly
            Random r = new Random();
            // Each unfound word is added with chance one in three.
            for(String w : this.words)
            {
                if(!foundWords.contains(w))
                {
                    if(r.nextInt(3) == 0)
                    {
                        foundWords.add(w);
                    }
                }
            }
        }

        finished = false;
        // check if already solved
        if(updateProgress())
        {
            puzzleComplete = true;
        }

        row = -1;
        col = -1;
        downRow = -1;
        downCol = -1;

        // Labels are read on every load, so a change of locale shows after the next puzzle load.
        clearLabel = GameRegistry.getInstance().getContext().getResources().getText(StringRes.clear).toString();
        shuffleLabel = GameRegistry.getInstance().getContext().getResources().getText(StringRes.mix).toString();
        enterLabel = GameRegistry.getInstance().getContext().getResources().getText(StringRes.enter).toString();

        ready = true;
    }

	// Custom view onDraw rendering.
	// Calculates layout metrics when the view height changes (cell sizes, positions based on puzzle dimensions).
	// Renders: word list grid with found words and hints,
	//   input bar, rack letter tiles, CLEAR/MIX/ENTER buttons, and completion state.
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // wait until the view is measured and a puzzle is loaded
        if(getWidth() == 0 || getHeight() == 0 || board == null || !ready)
        {
            // Keeps redrawing until size, board and puzzle are all present.
            invalidate();
            return;
        }

        // Layout is recomputed only when the height changes; a width change at the same height
        // keeps the old metrics.
        if(lastHeight != getHeight())
        {
            lastHeight = getHeight();

            // recalculate viewport - controls take 3 tile rows at the bottom
            rowCount = 3;

            // One spare tile of width leaves half a tile of margin on each side; at width 700,
            // tileSize is 100 and marginLeft 50.
            tileSize = getWidth() / (columns+1);
            marginLeft = (getWidth() - tileSize*columns) / 2;
            // Three tile rows plus two tenth-tile gaps above the bottom; at height 1200 and tile
            // 100 this gives 1200-320=880.
            rackTop = getHeight() - tileSize - tileSize/10 - tileSize - tileSize/10 - tileSize;

            int gridAvailHeight = getHeight();

            // iterate through possible grid sizes and look how it fits in the container
            // 1 word column
            layoutMode = 1;
            lettersPerRow = 24/1;
            // Uses screenWidth from setDependencies, not the view width, so the grid assumes the
            // view spans the screen.
            cellSize = screenWidth/(columns*1+1+1);
            cellHeight = cellSize;
            // Rows that fit above the rack, each one cell plus a third of a cell for spacing; at
            // cellSize 87 and rackTop 880 that is 880/116=7 rows.
            lettersPerRow = rackTop / (cellHeight+cellSize/3);
            // Falls through to more word columns only while the words do not fit; 3 columns is the
            // last try, even if they still overflow.
            if(lettersPerRow*1 < words.size()) // can no longer fit all elements
            {
                // 2 word columns
                layoutMode = 2;
                lettersPerRow = 24/2;
                cellSize = screenWidth/(columns*2+2+1);
                cellHeight = cellSize;
                lettersPerRow = rackTop / (cellHeight+cellSize/3);
                if(lettersPerRow*2 < words.size()) // can no longer fit all elements
                {
                    // 3 word columns
                    layoutMode = 3;
                    lettersPerRow = 24/3;
                    cellSize = screenWidth/(columns*3+3+1);
                    cellHeight = cellSize;
                    lettersPerRow = rackTop / (cellHeight+cellSize/3);
                }
            }

            // recalculate small items
            gridLeft = 0;
            gridTop = 0;
            gridTop = gridTop + cellHeight / 3; // line spacing
            // One cell of left margin; each further word column starts columns+1 cells to the
            // right.
            gridLeft = cellSize;

            letterPaint.setTextSize(cellHeight/2);

            inputBarTextPaint.setTextSize(tileSize/2);
            tileTextPaint.setTextSize(tileSize/2);
            buttonTextPaint.setTextSize(tileSize/3);
            hintPaint.setTextSize(cellHeight/2);
        }

            // white background
            canvas.drawColor(Color.WHITE);

            Rect textBounds = new Rect();

            // draw grid - for short lines multi columned
            int rowsPainted = 0;
            int columnStart = 0;
            String wordToDraw = "";
            for(int w=0; w<words.size(); w++)
            {
                wordToDraw = words.get(w);
                for (int i = 0; i < wordToDraw.length(); i++)
                {
                    // gridTop also acts as the per-row gap, so row n starts at gridTop*(n+1) +
                    // cellHeight*n.
                    canvas.drawRect(gridLeft + cellSize * columnStart + cellSize * i, gridTop + gridTop * rowsPainted + cellHeight * rowsPainted, gridLeft + cellSize * columnStart + cellSize * i + cellSize, gridTop + gridTop * rowsPainted + cellHeight * rowsPainted + cellHeight, gridPaint);

                    // The faint overlay is shown for every word when solutions are on, otherwise
                    // only for the word that uses all the letters.
                    if(AppConfig.showSolutions || wordToDraw.equals(board.getLetters().toUpperCase()))
                    {
                        hintPaint.getTextBounds(wordToDraw, 0, wordToDraw.length(), textBounds);
                        canvas.drawText("" + wordToDraw.charAt(i), gridLeft + cellSize * columnStart + cellSize * i + cellSize / 2, gridTop + gridTop * rowsPainted + cellHeight * rowsPainted + cellHeight / 2 + Math.abs(textBounds.top - textBounds.bottom) / 2, hintPaint);
                    }

                    if (foundWords.contains(wordToDraw))
                    {
                        letterPaint.getTextBounds(wordToDraw, 0, wordToDraw.length(), textBounds);
                        canvas.drawText("" + wordToDraw.charAt(i), gridLeft + cellSize * columnStart + cellSize * i + cellSize / 2, gridTop + gridTop * rowsPainted + cellHeight * rowsPainted + cellHeight / 2 + Math.abs(textBounds.top - textBounds.bottom) / 2, letterPaint);
                    }
                }
                rowsPainted++;
                // Starts a new word column after lettersPerRow rows, columns+1 cells to the right,
                // leaving one empty cell between columns.
                if(rowsPainted == lettersPerRow)
                {
                    columnStart += columns + 1;
                    rowsPainted = 0;
                }
            }

            // draw input bar, rack and buttons
            int tileStride = tileSize;
            if (!finished)
            {
                    for(int r=0; r<rowCount; r++)
                    {
                        if(r == 0)
                        {
                            // input bar - 1 row high and wide
                            canvas.drawRect(marginLeft+ tileSize/10, rackTop+(tileSize/10), marginLeft + columns*tileSize - (tileSize/10), rackTop+tileSize-(tileSize/10), inputBarOutlinePaint);

                            String tag;
                            if(TextUtils.isEmpty(currentInput))
                            {
                                tag = " ";
                                for (int i = 0; i < lastWord.length(); i++)
                                {
                                    tag = tag + lastWord.charAt(i) + " ";
                                }

                                // if last word was found -> green else red
                                if(lastWordFound)
                                {
                                    inputBarTextPaint.setColor(0xff4caf50);
                                }
                                else
                                {
                                    inputBarTextPaint.setColor(0xfff44336);
                                }
                            }
                            else
                            {
                                tag = " ";
                                for (int i = 0; i < currentInput.length(); i++)
                                {
                                    tag = tag + currentInput.charAt(i) + " ";
                                }
                                inputBarTextPaint.setColor(0xff009688);
                            }
                            inputBarTextPaint.getTextBounds(tag, 0, tag.length(), textBounds);
                            canvas.drawText(tag, screenWidth / 2, rackTop + tileSize / 2 + Math.abs(textBounds.top - textBounds.bottom) / 2, inputBarTextPaint);
                        }
                        else
                        if(r == 1)
                        {
                            // letters
                            tileTextPaint.getTextBounds(board.getLetters().toUpperCase(), 0, board.getLetters().length(), textBounds);

                            // The rack row is split evenly over all letters; with 6 columns of 100
                            // and 8 letters each tile is 75 wide.
                            tileStride = tileSize * columns / board.getLetters().length();

                            // Assumes rackLetters has the same size as letters, which holds
                            // because it is always copied from letters.
                            for (int i = 0; i < letters.size(); i++)
                            {
                                String letter = rackLetters.get(i);
                                if(letter.equals("-"))
                                {
                                    // hide when clicked already
                                    tileOutlinePaint.setAlpha(30);
                                    tileTextPaint.setAlpha(30);
                                }
                                else
                                {
                                    tileOutlinePaint.setAlpha(255);
                                    tileTextPaint.setAlpha(255);
                                }

                                tileOutlinePaint.setColor(0xffcfd8dc);
                                tileOutlinePaint.setStyle(Paint.Style.FILL);
                                canvas.drawRect(marginLeft+i*tileStride+tileStride/10, rackTop+tileSize+(tileSize/10), marginLeft+i*tileStride+tileStride-tileStride/10, rackTop+tileSize+tileSize-(tileSize/10), tileOutlinePaint);

                                tileOutlinePaint.setColor(0xff607d8b);
                                tileOutlinePaint.setStyle(Paint.Style.STROKE);

                                canvas.drawRect(marginLeft+i*tileStride+tileStride/10, rackTop+tileSize+(tileSize/10), marginLeft+i*tileStride+tileStride-tileStride/10, rackTop+tileSize+tileSize-(tileSize/10), tileOutlinePaint);

                                // The tile text comes from letters, not rackLetters, so a used
                                // tile still shows its letter at low alpha.
                                canvas.drawText(letters.get(i).toUpperCase(), marginLeft + i * tileStride + tileStride / 2, rackTop + tileSize + tileSize / 2 + Math.abs(textBounds.top - textBounds.bottom) / 2, tileTextPaint);
                            }
                        }
                        else
                        if(r == 2)
                        {
                            // clear, mix, enter
                            String tag = "";
                            // Bounds are taken from all labels joined, so the three buttons share
                            // one vertical text offset.
                            tag = clearLabel + enterLabel + shuffleLabel;
                            buttonTextPaint.getTextBounds(tag, 0, tag.length(), textBounds);
                            // Each button spans two tile columns, matching handleTap's mapping of
                            // columns 0-1, 2-3 and 4-5.
                            for (int i = 0; i < 3; i++)
                            {
                                if (i == 0)
                                {
                                    tag = clearLabel;
                                }
                                else if (i == 1)
                                {
                                    tag = shuffleLabel;
                                }
                                else if (i == 2)
                                {
                                    tag = enterLabel;
                                    buttonPaint.setColor(0xffb2dfdb);
                                }
                                buttonPaint.setColor(i == 2 ? 0xffb2dfdb : 0xffcfd8dc);
                                buttonPaint.setStyle(Paint.Style.FILL);
                                canvas.drawRect(marginLeft + i * tileSize*2 + tileSize/10, rackTop + tileSize*2 + (tileSize/10), marginLeft + i * tileSize*2 + tileSize * 2 - (tileSize/10), rackTop + tileSize * 2 + tileSize - (tileSize/10), buttonPaint);

                                buttonPaint.setColor(i == 2 ? 0xff009688 : 0xff607d8b);
                                buttonPaint.setStyle(Paint.Style.STROKE);

                                canvas.drawRect(marginLeft + i * tileSize*2 + tileSize/10, rackTop + tileSize * 2 + (tileSize/10), marginLeft + i * tileSize*2 + tileSize * 2 - (tileSize/10), rackTop + tileSize * 2 + tileSize - (tileSize/10), buttonPaint);

                                buttonTextPaint.setColor(i == 2 ? 0xff009688 : 0xff607d8b);
                                canvas.drawText(tag, marginLeft + i * tileSize * 2 + tileSize, rackTop + tileSize * 2 + tileSize/2 + Math.abs(textBounds.top - textBounds.bottom) / 2, buttonTextPaint);
                            }
                        }
                    }
            }

            if(!TextUtils.isEmpty(lastWord))
            {
                // Keeps redrawing while a last word is shown, and clears it once a second has
                // passed.
                if(System.currentTimeMillis() > lastWordTime + (1 * 1000))
                {
                    lastWord = "";
                }
                invalidate();
            }

            // if this solved or the last word, set the complete flag
            if(updateProgress() && (!finished))
            {
                // complete
                finished = true;
                invalidate();
            }
    }

	// Single tap touch interaction handler.
	// Tracks the first pointer. Determines row/col from touch coordinates.
	// Delegates action processing to handleTap() on pointer release.
	// Row 0 = input bar, row 1 = rack tiles, row 2 = buttons.
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		if(finished || board == null)
		{
			return true;
		}
		
		// store current touch position of the first pointer
	    for(pointerIndex=0; pointerIndex < event.getPointerCount(); pointerIndex++)
		{
			if(pointerIndex == 0) // only track first ID
			{
				if(event != null)
				{
					touchX = (int)event.getX(pointerIndex);
		           	touchY = (int)event.getY(pointerIndex);
				}
			}
		}

		switch(event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
			{
				// Row is measured in whole tiles from rackTop, so a touch above the controls gives
				// a negative row that handleTap rejects.
				downRow = (int)Math.floor((touchY - rackTop) / tileSize);
				// letter row tiles are narrower than the other rows
				if(downRow == 1)
				{
					// letter row
					tileStride = tileSize * columns / board.getLetters().length();
				}
				else
				{
					tileStride = tileSize;
				}
				// The column width depends on the row, so letter taps use the narrower rack tiles
				// and other rows use whole tiles.
				downCol = (int)Math.floor((touchX-marginLeft) / tileStride);
				col = downCol;
				row = downRow;
				invalidate();
			}
				break;
	        case MotionEvent.ACTION_POINTER_UP:
	        case MotionEvent.ACTION_POINTER_DOWN:
	            // do nothing
				break;
	        case MotionEvent.ACTION_MOVE:
	        {
				row = (int)Math.floor((touchY - rackTop ) / tileSize);
				// letter row tiles are narrower than the other rows
				if(row == 1)
				{
					// letter row
					tileStride = tileSize * columns / board.getLetters().length();
				}
				else
				{
					tileStride = tileSize;
				}
				col = (int)Math.floor((touchX-marginLeft) / tileStride);
				invalidate();
				break;
			}
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
			{
				// CANCEL is treated like UP, so a cancelled gesture still acts if it ended on its
				// starting cell.
				handleTap(downCol, downRow, col, row, true);
				row = -1;
				col = -1;
				downRow = -1;
				downCol = -1;
				invalidate();
			}
			// UP and CANCEL fall through to here, which only breaks.
			case MotionEvent.ACTION_OUTSIDE:
            default:
                // do nothing
                break;
        }

        return true;
    }
}
