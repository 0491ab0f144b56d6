/*
 * Boots the home screen against a local server and saves its rendered window as a PNG. The server
 * is started before the activity is built because starting it writes the address the app reads.
 * The server is stopped only after the file is written.
 */
package com.alpha.stream;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alpha.stream.stubs.YoutubeStubServer;
import com.alpha.stream.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;


/**
 * Starts the app in its host, Robolectric: the stand-in data server on 127.0.0.1, the app's
 * setting pointed at it, then App and the launcher HomeActivity; the window is saved to
 * target/screenshot.png. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        YoutubeStubServer server = TestHost.startServer();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        // The splash, then the first pages of the tabs from the server.
        for (int i = 0; i < 50; i++) {
            // Each pass advances the main looper by 100 ms of its own clock, then sleeps 20 ms of
            // real time so work on other threads can post back. Fifty passes give 5 s of looper
            // time and about 1 s of real waiting.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        View window = home.getWindow().getDecorView();
        // Exact 1080 by 1920 specs give the decor view the same size as the bitmap, since no real
        // display sized it.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode declared on the class is what makes drawing into this Canvas
        // produce real pixels.
        window.draw(new Canvas(shot));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect. The relative path is
            // resolved against the working directory.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        server.stop();
    }
}
