/*
 * Walks the launch chain. Each pass builds the activity the current intent names, lets background
 * work post back and delayed main-looper posts run, dumps the visible view tree, and takes the
 * activity that screen started as the next intent. The loop stops when a screen starts nothing.
 * Native graphics and the fixed qualifiers make the final bitmap a real render of a 360x640 dp
 * screen at xhdpi.
 */
package com.dorvivio.apps.ivido;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on Robolectric from its launcher activity, as a device would, follows the
 * activities it starts, prints what each screen shows and writes target/screen.png of the last.
 * Run: mvn -q test -Dtest=AppStart (surefire's default includes leave it out of the tests).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Registers Picasso's provider before any activity needs it.
        Host.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (intent != null) {
            // Resolves the class by name so any activity in the chain can be built; asSubclass
            // throws ClassCastException if the component is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            // Real time for worker threads, such as database reads, to post their results before
            // the looper is idled.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen " + type.getSimpleName() + ": " + screen.getTitle());
            print(screen.getWindow().getDecorView());
            // Two seconds of simulated time lets delayed posts, such as the splash's 1500 ms
            // handoff, run and start the next activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            intent = shadowOf(screen).getNextStartedActivity();
        }
        View root = screen.getWindow().getDecorView();
        // The decor view's size follows the qualifiers: 360x640 dp at xhdpi (2x) gives about
        // 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so a target folder must exist in the working directory, as it does
        // under Maven.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Last screen drawn to target/screen.png");
    }

    /**
     * Prints one line for each visible TextView, ImageView with a drawable, or RecyclerView, then
     * recurses into children; a view that is not VISIBLE hides its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        // A view without an id has View.NO_ID (-1), for which getResourceEntryName would throw, so
        // it prints an empty name.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field that has a hint prints the hint marked (hint); anything else prints
            // its text, even when empty.
            System.out.println("  " + view.getClass().getSimpleName() + " " + id + ": "
                    + (text.length() > 0 || text.getHint() == null ? text.getText() : "(hint) " + text.getHint()));
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println("  image " + id + ": " + view.getContentDescription());
        } else if (view instanceof RecyclerView) {
            // Shows the adapter's row count rather than the rows, which print as children below.
            System.out.println("  list " + id + ": " + ((RecyclerView) view).getAdapter().getItemCount() + " rows");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
