/*
 * Runs the app from the splash screen to the main screen under Robolectric and records the result.
 * It accepts the first-run dialog, follows the activity the splash starts, prints the visible
 * texts and writes a screenshot. The fake clock is moved on by hand between steps, because the
 * screens wait on posted delays.
 */
package com.example.kunmingelectric;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): the stand-in server runs, Robolectric creates MyApplication and the launcher
 * activity, the splash's first-run agreement is accepted, and the main screen's texts are printed and saved
 * as target/main-screen.png. Run with: mvn -q test -Dtest=RunApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends AppTest {

    @Test
    public void run() throws IOException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        System.out.println("Splash dialog: " + String.join(" | ", texts(agreement.getWindow().getDecorView())));
        click(agreement.findViewById(R.id.btn_agree_sure));
        // Moves the fake clock past the splash's delay so that it starts the main activity.
        advance(1000);
        MainActivity main = next(splash, MainActivity.class);
        waitForText(main, "首页");
        advance(1000);
        // The second advance lets the main screen's delayed work run; printing waits until some
        // text shows.
        waitFor(() -> !screen(main).isEmpty());
        System.out.println("Main screen: " + screen(main));
        save(main, new File("target/main-screen.png"));
    }

    private static void save(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a screen not yet laid out still gives a
        // 1 by 1 image. NATIVE graphics mode makes draw() paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
