/*
 * Launches the app's launcher activity under Robolectric with native graphics and follows each
 * activity it starts until none starts for 4 seconds. It then prints the last activity's name and
 * visible texts and saves its drawn window as a PNG under target/. The main looper advances 100 ms
 * per pass, with a short real sleep so that network threads can answer between passes.
 */
package com.dalvirex.meirong;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host: runs the manifest's launcher activity with the "meirong.server"
 * setting, follows the screens it opens until one stays, prints that screen's activity and texts
 * and writes it as a PNG under target/. Kept out of the normal test run (see the README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void run() throws Exception {
        // Without the server setting, the run stops at once with a message showing the expected
        // form.
        assertNotNull("give the server with -Dmeirong.server=http://127.0.0.1:PORT", System.getProperty("meirong.server"));
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        long quietSince = System.currentTimeMillis();
        // The loop ends only after 4 seconds pass with no new activity started, because each start
        // resets quietSince.
        while (System.currentTimeMillis() - quietSince < 4000) {
            if (intent != null) {
                System.out.println("[app] starts " + intent.getComponent().getShortClassName());
                // setup() creates, starts and resumes the activity, as the system would before it
                // shows.
                activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                quietSince = System.currentTimeMillis();
            }
            // Idling advances the main looper by 100 ms, and the real 20 ms sleep gives background
            // network calls time to finish and post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // Only the newest activity is asked for its next start, so an intent started by an
            // earlier activity after the hand-over is not followed.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("[app] reached " + activity.getClass().getSimpleName());
        System.out.println("[app] texts " + AppTestBase.texts(decor));
        // The bitmap takes the decor view's laid-out size, and drawing into it captures the screen
        // as shown.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screen-" + activity.getClass().getSimpleName() + ".png");
        // The stream is closed even if compression fails, and the target directory must already
        // exist for the file to open.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[app] screen written to " + png);
    }
}
