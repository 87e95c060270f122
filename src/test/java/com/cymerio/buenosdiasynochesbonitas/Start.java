/*
 * Launches the launcher screen under Robolectric and writes a PNG of its decor view. The file path
 * comes from the screenshot system property and defaults to target/start.png. Its parent directory
 * must already exist.
 */
package com.cymerio.buenosdiasynochesbonitas;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app under Robolectric (see README) and saves a PNG of its first screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Activity launcher = Screens.launch();
        View screen = launcher.getWindow().getDecorView();
        // setup() has already laid out the decor view, so its width and height are non-zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screenshot", "target/start.png"));
        FileOutputStream out = new FileOutputStream(png);
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println(launcher.getClass().getSimpleName() + " started; its screen is in " + png.getAbsolutePath());
    }
}
