/*
 * Runs the app's start once with native graphics, so drawing the decor view yields real pixels.
 * Before asserting, it prints the visible texts, the clickable enabled views with ids, and the
 * recorded kill and finishing state. The printed report does not affect the outcome; only the two
 * final assertions decide it.
 */
package com.nornelio.wordsbase;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's start: ActivityMain under Robolectric. Prints what the screen shows and writes a
 * picture of it to target/screen.png. The signature check (AppIntegrityChecker.verifySignature)
 * fails here, so on its first resume the activity kills its process (Robolectric only records
 * that) and finishes.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain extends AppTest {

    @Test
    public void showsTheMainMenu() throws Exception {
        start();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen texts: " + texts(root));
        List<String> buttons = new ArrayList<>();
        enabledButtons(root, buttons);
        System.out.println("Enabled buttons: " + buttons);
        System.out.println("Signature check: process kill recorded = " + ShadowProcess.wasKilled(android.os.Process.myPid())
                + ", finishing = " + activity.isFinishing());

        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws. PNG ignores the
        // quality argument of 100.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");

        assertTrue(screen() instanceof MainMenuFragment);
        assertTrue(view(ViewIds.playCard).isShown());
    }

    private void enabledButtons(View v, List<String> out) {
        // Returning here prunes whole hidden subtrees, because the children of a hidden group are
        // never visited.
        if (v.getVisibility() != View.VISIBLE) return;
        // getId() > 0 leaves out views with no id, which getResourceEntryName could not name.
        if (v.isClickable() && v.isEnabled() && v.getId() > 0) {
            List<String> label = texts(v);
            // A view with text is listed as its entry name, a space, then its texts in list
            // brackets; a view without text shows the name alone.
            out.add(activity.getResources().getResourceEntryName(v.getId()) + (label.isEmpty() ? "" : " " + label));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                enabledButtons(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
