/*
 * Tests share these helpers: follow chains activity starts under Robolectric, classOf resolves an
 * intent's target, and texts walks a view tree. follow relies on the shadow application recording
 * every startActivity call. It pops one entry per step, so each start is handled once.
 */
package com.selralix.alberteinsteinquiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric stands for Android. This opens the launcher activity of the manifest,
 * lets the splash time pass, follows each activity that is started, and prints the screen it
 * lands on. Run it with: mvn -B test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // The launch intent names the manifest's launcher activity explicitly, which classOf
        // needs.
        Activity screen = follow(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }

    /** Starts the activity of the intent and each one it starts in turn; returns the last. */
    public static Activity follow(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = null;
        while (intent != null) {
            // setup drives the activity through create, start and resume until it is visible.
            // Anything started from onCreate is therefore recorded before the next line reads it.
            activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
            // The wait ends when an intent appears, when the activity finishes, or after 5
            // seconds. A screen that starts nothing and stays open is returned only after the full
            // 5 seconds.
            intent = shadowOf(app).getNextStartedActivity();
            // A screen may start the next one after a delay on a timer, as the splash does.
            for (long end = System.currentTimeMillis() + 5000; intent == null && !activity.isFinishing()
                    && System.currentTimeMillis() < end; intent = shadowOf(app).getNextStartedActivity()) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // A final idle runs pending main-looper tasks before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The activity class that the intent starts. */
    public static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        // getComponent must be set, so only explicit intents work here.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /** The texts of the visible text views below the view, in order. */
    public static java.util.List<String> texts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<String>();
        // An invisible or gone view hides its whole subtree, so nothing below it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Pre-order: a view's own text comes before its children's, and empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
