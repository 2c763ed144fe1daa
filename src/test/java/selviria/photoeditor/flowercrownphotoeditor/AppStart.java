/*
 * Runs the app under Robolectric with native graphics: it builds SplashActivity, advances the main
 * looper, captures the splash, advances it past the 4 s, and builds MainActivity from the intent
 * the splash started before capturing that too. snapshot draws the decor view into an ARGB bitmap,
 * writes it as PNG under target/ and prints the absolute path. Nothing posted runs until idleFor
 * advances the looper's clock.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the app as the launcher does, lets the splash's 4 s pass,
 * and writes a PNG of the splash and of the home screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 900 ms lets the splash lay out and its dots move before the first capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        snapshot(splash, "splash.png");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // getNextStartedActivity returns null if the splash has started nothing yet.
        Intent home = shadowOf(splash).getNextStartedActivity();
        snapshot(Robolectric.buildActivity(MainActivity.class, home).setup().get(), "home.png");
    }

    private static void snapshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor view must already be laid
        // out, which setup() brings about.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The target directory must exist, or FileOutputStream throws.
        File file = new File("target", name).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
