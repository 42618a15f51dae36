/*
 * Follows the app's own navigation in one on-demand test. Each intent with a component is built
 * through start() and becomes the current activity, so the last one built is the one reported and
 * captured. The main looper advances in 100 ms steps, and the application shadow is polled after
 * each step. Intents without a component are printed and left unstarted.
 */
package com.vk.santaclauscallgreetings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a launcher would, with Robolectric as its host: Robolectric creates the Application named in the
 * manifest; this finds the launcher activity through the manifest, starts it, runs the main looper past the splash,
 * starts each activity the app asks for, then prints the screen that shows (and a dialog over it) and writes a
 * screenshot of the top one.
 * Run: mvn -B test -Dtest=Launch [-Dlaunch.seconds=5] [-Dlaunch.screenshot=target/screen.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the lookup to this app's own launcher entry. The resolved activity
        // name is then set as the explicit component that start() needs.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, launcher.activityInfo.name);
        Activity activity = start(main);
        // The setting may be fractional: "2.5" gives 2500 ms, which is 25 passes of the loop
        // below.
        long millis = (long) (Double.parseDouble(System.getProperty("launch.seconds", "5")) * 1000);
        // Each pass takes at most one started intent. Any others stay queued for later passes, so
        // a burst of starts near the end may never be built.
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = start(next);
            } else if (next != null) {
                System.out.println("Not started here: " + next);
            }
        }
        // Runs whatever is already due, without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Showing: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        // The latest dialog may belong to an earlier screen. It replaces the captured view only
        // while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("With a dialog on top: " + dialog.getClass().getName());
            root = dialog.getWindow().getDecorView();
        }
        // The size comes from the layout that setup() and idling produced. A zero width or height
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory of the test run.
        String path = System.getProperty("launch.screenshot", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The named class must be on the test classpath and be an Activity. The cast is unchecked,
        // so a wrong class fails only when it is built.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
