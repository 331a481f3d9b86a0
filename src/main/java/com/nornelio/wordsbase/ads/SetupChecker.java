/*
 * Runs startup sanity checks on build flags, the running package name and the notification
 * interval, and reports each problem only as a long Toast on the given context. runChecks is the
 * only public entry point and calls the private checks in a fixed order. Nothing is returned, so
 * results are visible only on screen, and one run can raise several Toasts. The shared instance is
 * created eagerly when the class loads and holds no state.
 */
package com.nornelio.wordsbase.ads;

import android.content.Context;
import android.widget.Toast;

import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.games.GameRegistry;

public class SetupChecker {

    private static volatile SetupChecker instance = new SetupChecker();

    private SetupChecker() {
    }

    /**
     * Counts how many of the sixteen AppConfig debug flags are set. With all flags false, i stays
     * 0 and nothing is shown; with three flags set, i becomes 3 but still only one Toast appears,
     * not one per flag.
     */
    private void checkDebugSetup(Context context) {
        int i = 0;
        if (AppConfig.firstDebugFlag) i++;
        if (AppConfig.secondDebugFlag) i++;
        if (AppConfig.thirdDebugFlag) i++;
        if (AppConfig.fourthDebugFlag) i++;
        if (AppConfig.fifthDebugFlag) i++;
        if (AppConfig.sixthDebugFlag) i++;
        if (AppConfig.seventhDebugFlag) i++;
        if (AppConfig.eighthDebugFlag) i++;
        if (AppConfig.ninthDebugFlag) i++;
        if (AppConfig.tenthDebugFlag) i++;
        if (AppConfig.eleventhDebugFlag) i++;
        if (AppConfig.twelfthDebugFlag) i++;
        if (AppConfig.thirteenthDebugFlag) i++;
        if (AppConfig.fourteenthDebugFlag) i++;
        if (AppConfig.fifteenthDebugFlag) i++;
        if (AppConfig.sixteenthDebugFlag) i++;

        if(i > 0)
            Toast.makeText(context, "INVALID DEBUG SETUP", Toast.LENGTH_LONG).show();
    }

    /**
     * Unlike checkDebugSetup, each enabled mode gets its own Toast, so debugMode and
     * screenshotMode both on produce two messages.
     */
    private void showDebugModes(Context context) {
        if(AppConfig.debugMode)
            Toast.makeText(context, "DEBUG MODE", Toast.LENGTH_LONG).show();

        if(AppConfig.screenshotMode)
            Toast.makeText(context, "SCREENSHOT MODE", Toast.LENGTH_LONG).show();

        if(AppConfig.uncheckMode)
            Toast.makeText(context, "UNCHECK MODE", Toast.LENGTH_LONG).show();

        if(AppConfig.noUpdateMode)
            Toast.makeText(context, "NO UPDATE MODE", Toast.LENGTH_LONG).show();
    }

    private void checkGamePackage(Context context) {
        // Compares the running package with the one GameRegistry reports for the current game.
        // equals is case sensitive, so a name differing only in letter case also triggers the
        // warning.
        if(!context.getPackageName().equals(GameRegistry.getInstance().getGamePackageName()))
            Toast.makeText(context, "INVALID GAME PACKAGE", Toast.LENGTH_LONG).show();
    }

    private void checkPackageSetups(Context context) {
        // Warns when the app runs under any of the listed package names. The checks are
        // independent ifs, but a name can equal only one literal, so at most one Toast comes from
        // this method.
        String packageName = context.getPackageName();
        if(packageName.equals("com.nornelio.crosswords"))
            Toast.makeText(context, "CROSSWORDS - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.wordsearch"))
            Toast.makeText(context, "WORD SEARCH 1 - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.wordsearch2"))
            Toast.makeText(context, "WORD SEARCH 2 - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.wordsearch3"))
            Toast.makeText(context, "WORD SEARCH 3 - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.hangman"))
            Toast.makeText(context, "HANGMAN - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.tictactoe"))
            Toast.makeText(context, "TIC TAC TOE - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.dictionary"))
            Toast.makeText(context, "DICTIONARY_GAME GAME - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.wheelofluck"))
            Toast.makeText(context, "WHEEL OF LUCK - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.memory"))
            Toast.makeText(context, "MEMORY_GAME GAME - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.jigsaw.animals"))
            Toast.makeText(context, "JIGSAW PUZZLE ANIMALS - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.jigsaw.cities"))
            Toast.makeText(context, "JIGSAW PUZZLE CITIES - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.jigsaw.flowers"))
            Toast.makeText(context, "JIGSAW PUZZLE FLOWERS - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.jigsaw.landscapes"))
            Toast.makeText(context, "JIGSAW PUZZLE LANDSCAPES - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.fifteen"))
            Toast.makeText(context, "FIFTEEN_PUZZLE PUZZLE - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.math"))
            Toast.makeText(context, "MATH_GAME GAME - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.icons"))
            Toast.makeText(context, "ICON_QUIZ DICTIONARY_GAME - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.sudoku"))
            Toast.makeText(context, "SUDOKU 1 - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.words"))
            Toast.makeText(context, "WORDS - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.anagram"))
            Toast.makeText(context, "ANAGRAM - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.queens"))
            Toast.makeText(context, "QUEENS - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        packageName.equals("com.nornelio.flags");
        if(packageName.equals("com.nornelio.pipeflow"))
            Toast.makeText(context, "COLOR FLOW 1 - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.rps"))
            Toast.makeText(context, "RPS - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.pegsolitaire"))
            Toast.makeText(context, "PEG SOLITAIRE - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.kakuro"))
            Toast.makeText(context, "KAKURO_1 - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.unblock"))
            Toast.makeText(context, "TRAFFIC - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
        if(packageName.equals("com.nornelio.wordsearchsnake"))
            Toast.makeText(context, "WORD SEARCH SNAKE - INVALID PACKAGE SETUP", Toast.LENGTH_LONG).show();
    }

    private void checkPlaceholder(Context context) {
    }

    /**
     * The interval must be exactly one day in milliseconds. For example, 3600000 makes i 1 and the
     * warning appears.
     */
    private void checkIntervalValue(Context context) {
        int i = 0;

        if(NotificationConfig.intervalMillis != 86400000)
            i++;
        if(i > 0)
            Toast.makeText(context, "INVALID VALUES SETUP", Toast.LENGTH_LONG).show();
    }

    public static SetupChecker getInstance() {
        return instance;
    }

    /**
     * The call order sets the order of the Toasts: mode banners first, then the package checks,
     * then the interval check, with the debug-flag warning last.
     */
    public void runChecks(Context context) {
        showDebugModes(context);
        checkGamePackage(context);
        checkPackageSetups(context);
        checkPlaceholder(context);
        checkIntervalValue(context);

        checkDebugSetup(context);
    }
}
