/*
 * Walks the app's screens under Robolectric, starting from the package's launch intent and then
 * following each activity that the current one starts, for at most ten screens. main picks native
 * graphics on amd64 or x86_64 hosts, runs the single test through JUnitCore and turns its result
 * into the exit code. For each screen, start builds and resumes the activity and runs five seconds
 * of main-thread clock. It then hands the window's root view, and that of a dialog still showing,
 * to show, which prints the visible texts that collect gathers depth-first and saves a PNG when
 * drawing is possible.
 */
package com.telvivel.artphotoeditorplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the phone would, under Robolectric: the launcher activity from the manifest,
 * then each activity that the app starts in turn. Prints every screen's name and visible texts;
 * where Robolectric draws natively (x86_64) it also writes target/screen-N.png.
 * Run with: mvn -B test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * matches needs the whole arch string to match, so names such as aarch64 give false and no
     * pictures are drawn.
     */
    static final boolean DRAWS = System.getProperty("os.arch").matches("amd64|x86_64");

    public static void main(String[] args) {
        if (DRAWS) {
            // Set before the run starts, so the Robolectric runner sees it when it sets up the
            // test environment.
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit code 1 on any failure, so a build step that runs this fails too.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The cap of ten stops a loop of screens that start each other; a null intent (no launcher
        // activity, or a screen that started nothing) ends the walk.
        for (int screen = 1; next != null && screen <= 10; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            // Advances the paused main looper's clock, so delayed posts such as a splash timer
            // run, and the activity they start is recorded before the check at the loop's end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            System.out.println("== screen " + screen + ": " + activity.getClass().getSimpleName());
            show(activity.getWindow().getDecorView(), "target/screen-" + screen + ".png");
            // The latest dialog may come from an earlier screen, so it is printed only while it is
            // still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("   dialog over it:");
                show(dialog.getWindow().getDecorView(), "target/screen-" + screen + "-dialog.png");
            }
            // Pops the next recorded start; null when this screen started nothing.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    static void show(View root, String png) throws Exception {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("   texts:" + texts);
        // A root that was never laid out has width 0, and createBitmap rejects a zero size.
        if (DRAWS && root.getWidth() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(png))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   picture: " + png);
        }
    }

    static void collect(View view, StringBuilder texts) {
        // isShown is false when this view or any ancestor is not visible, so the whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
