/*
 * Renders an activity's current state. `show` advances the main looper in 100 ms steps, with a
 * real sleep after each step. It then prints the text of each shown TextView in depth-first order,
 * falling back to the hint. Finally it draws the decor view into a PNG under target/screens,
 * relative to the working directory.
 */
package com.elrilor.exam.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

/** Shows what a person would see of an activity under Robolectric: its visible text, and a PNG of it. */
final class Screen {

    private Screen() {
    }

    /** Lets the activity's requests to the stand-in server answer, then prints and draws it. */
    static void show(Activity activity, long waitMillis, String pngName) throws IOException, InterruptedException {
        // The wait rounds up to whole 100 ms steps: 250 gives three steps (t = 0, 100, 200), and 0
        // gives none.
        for (long t = 0; t < waitMillis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printText(root);
        // createBitmap throws when the width or height is 0, so the decor view must have been laid
        // out before this point.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens", pngName);
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + png.getAbsolutePath() + " ==");
    }

    private static void printText(View view) {
        // isShown also checks the ancestors, so a hidden view skips its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint; when both are empty, nothing is printed.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }
}
