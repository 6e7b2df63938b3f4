package com.selralix.alberteinsteinquiz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.selralix.alberteinsteinquiz.R;
import com.selralix.alberteinsteinquiz.RunApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static int logged(String tag, String start) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) count++;
        }
        return count;
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        for (Field layout : R.layout.class.getFields()) {
            assertNotNull(layout.getName(), LayoutInflater.from(app).inflate(layout.getInt(null), null));
        }
    }

    @Test
    public void startSendsDownloadOnFirstRunAndOpensListAfterSplash() throws Exception {
        Activity list = RunApp.follow(new Intent(app, StartActivity.class));
        assertEquals(ListQuizActivity.class, list.getClass());
        assertTrue(RunApp.texts(list.getWindow().getDecorView()).contains("Albert Einstein"));
        assertEquals(1, logged("EventTracker", "sendEvent DOWNLOAD"));

        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        ImageView splash = (ImageView) again.findViewById(R.id.splash);
        long start = System.currentTimeMillis();
        Intent next = null;
        for (; next == null; next = shadowOf(app).getNextStartedActivity()) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertNotNull(splash.getDrawable());
        assertEquals(ListQuizActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
        assertEquals(1, logged("EventTracker", "sendEvent DOWNLOAD"));
    }
}
