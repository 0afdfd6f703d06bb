/*
 * Drives a full app start under Robolectric. It launches SplashActivity from a launcher intent,
 * lets its main-looper work run, and follows the intent it starts into MainActivity. It then
 * prints the category names in both grids and saves a rendering of the main window as a PNG. It
 * asserts only that the splash started something; the rest is output for a person to read. Native
 * graphics mode lets draw produce real pixels.
 */
package com.bratalio.android.quotestatus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratalio.android.quotestatus.activity.MainActivity;
import com.bratalio.android.quotestatus.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertNotNull;

/**
 * The app's start, as Android does it: the launcher SplashActivity with App as the Application,
 * online, on the stand-ins. Run with the README's start command, which names the Firestore data
 * file; prints what each grid of the main screen shows and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Setting the class name on this package makes the intent explicit, the same way the
        // launcher starts the app.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName("com.bratalio.android.quotestatus", SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Shows which Application class was actually instantiated for the run.
        System.out.println("Application: " + splash.getApplication().getClass().getName());
        // Runs main-looper tasks posted with delays up to one second; getNextStartedActivity then
        // returns whatever the splash launched, or null.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opened nothing", next);
        System.out.println("Splash opened " + next.getComponent().getShortClassName() + "; splash finishing: " + splash.isFinishing());
        // Built from the splash's own intent so any extras it carried reach MainActivity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Idled again so loaded categories reach both grids before they are printed.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = controller.get();
        print("Trending", main.trendingRecycler);
        print("All categories", main.quoteCategoryRecycler);
        View screen = main.getWindow().getDecorView();
        // Sized from the laid-out decor view; createBitmap throws if either dimension is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void print(String title, RecyclerView grid) {
        StringBuilder shown = new StringBuilder(title + ":");
        // getChildCount counts only attached row views, so rows scrolled off screen are not
        // printed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.tvCategory);
            // A row without tvCategory is taken to be a native ad slot.
            shown.append(name == null ? " [native ad]" : " " + name.getText());
        }
        System.out.println(shown);
    }
}
