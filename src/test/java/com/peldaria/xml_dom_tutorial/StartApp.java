/*
 * Renders the app's first screens to images rather than checking them. Its open helper is also
 * what AppTest uses to turn a started intent into a live, idled activity.
 */
package com.peldaria.xml_dom_tutorial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, not a test: Robolectric is the host here. It launches the manifest's launcher
 * activity, lets the splash's 2 s pass, creates the screen the splash started, and writes a PNG of
 * each screen under target/start/. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
        Activity splash = open(launch);
        picture(splash, "splash");
        // Exactly the splash delay. idleFor runs every task due within it, so Home has been
        // started by the next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        picture(open(shadowOf(splash).getNextStartedActivity()), "home");
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        // The class is looked up by the intent's component name, so only explicit intents work.
        // asSubclass throws if the class is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs posted work, such as dialogs or menus, before the screen is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void picture(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view; under the 360x640 dp xhdpi qualifiers that is 720 by
        // 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/start/" + name + ".png");
        // The path is relative to the working directory. An existing picture of the same name is
        // overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written: " + file.getAbsolutePath());
    }
}
