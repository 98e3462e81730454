/*
 * Runs the app from its launcher under native graphics so that a real picture can be drawn. The
 * welcome guide is built, and its close button starts MainActivity. That intent builds and shows
 * MainActivity, and the resulting window is printed as text and saved as a PNG.
 */
package com.drabevo.tourism;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevo.tourism.ui.MainActivity;
import com.drabevo.tourism.ui.WelcomeGuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): `mvn test -Dtest=StartApp`. Starts the backend stand-in, boots the
 * app, follows the launcher to MainActivity, prints the visible texts and writes
 * target/start-screen.png. Left out of the normal test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + server().baseUrl());
        WelcomeGuideActivity guide = Robolectric.buildActivity(WelcomeGuideActivity.class).setup().get();
        guide.findViewById(R.id.ibtClose).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        // visible() attaches the window so the decor view gets a size; a zero width would make
        // Bitmap.createBitmap throw.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // Runs the work the screens posted to the main looper before the snapshot is taken.
        shadowOf(Looper.getMainLooper()).idle();

        View root = main.getWindow().getDecorView();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", "start-screen.png");
        // Creates the target directory when it does not exist yet, so the output stream can open.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is hidden, which skips whole hidden
        // subtrees; empty texts are skipped as well.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
