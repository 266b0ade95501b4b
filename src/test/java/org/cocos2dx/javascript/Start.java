package org.cocos2dx.javascript;

import android.view.View;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches AppActivity on a phone screen, then plays the game's JS, one message a line of
 * the file -Djs=FILE, and prints what the player sees after each.
 */
public class Start extends JsTestCase {
    /**
     * The count already printed; only a toast newer than this is reported.
     */
    private static int toasts;

    @Test
    public void play() throws Exception {
        launch();
        show("start");
        // The -Djs property is required: without it Paths.get is given null and throws.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("js")))) {
            // Blank lines in the file are skipped and send nothing.
            if (!line.isBlank()) {
                send(line);
                show(line);
            }
        }
    }

    private static void show(String message) {
        StringBuilder seen = new StringBuilder("> " + message + "\n  ad container "
                + (AppActivity.mLayout.getVisibility() == View.VISIBLE ? "shown" : "hidden")
                + ", " + AppActivity.mLayout.getChildCount() + " ad(s)");
        for (int i = 0; i < AppActivity.mLayout.getChildCount(); i++) {
            View ad = AppActivity.mLayout.getChildAt(i);
            seen.append(String.format("%n  ad %d x %d px at %d,%d", ad.getWidth(), ad.getHeight(), ad.getLeft(), ad.getTop()));
        }
        // Only the latest toast is printed, even if one message raised several.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            seen.append("\n  toast: ").append(ShadowToast.getTextOfLatestToast());
        }
        System.out.println(seen);
    }
}
