/*
 * Runs the app once as a command that prints what it sees. It picks the activity, runs it through
 * Robolectric's full setup lifecycle, and prints the visible texts and any activity it started. It
 * then draws the window into a PNG. Native graphics mode makes the drawing produce real pixels.
 */
package app.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): boots the application from the manifest, then starts the launcher
 * activity or the one named by -Dstart.activity, prints what it shows and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // A missing or empty start.activity falls back to the package's launcher intent; any other
        // value is used as a class name as given.
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        String activityName = intent.getComponent().getClassName();
        Class<? extends Activity> cls;
        try {
            // A class not on the classpath ends the run with a message instead of a failure; a
            // class that is not an Activity makes asSubclass throw ClassCastException.
            cls = Class.forName(activityName).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("Activity " + activityName + " is not built yet.");
            return;
        }
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Idling runs what the activity posted during setup, so the texts and the started intent
        // printed next reflect it.
        ShadowLooper.idleMainLooper();
        System.out.println("Activity shown: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // getNextStartedActivity takes the oldest start not yet read, which shows where the shown
        // activity forwarded, for example from a splash screen.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            System.out.println("It started: " + next.getComponent().getClassName());
        }
        // A window that was never laid out has zero size, and createBitmap rejects a zero width or
        // height, so the screenshot is skipped then.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/screen.png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // PNG is lossless, so the quality of 100 has no effect; the path is relative to
                // the working directory.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Screenshot: " + out.getAbsolutePath());
        }
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped with all its children, so texts inside a hidden
        // parent never print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
