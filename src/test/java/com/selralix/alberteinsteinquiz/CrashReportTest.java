/*
 * Feeds an exception to ACRA's error reporter and expects a send intent carrying the exception
 * message, plus the crash toast.
 */
package com.selralix.alberteinsteinquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void aHandledCrashIsMailedWithTheToast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ACRA.getErrorReporter().handleException(new IllegalStateException("crash for the report"));
        Intent send = null;
        // The report does not arrive at once. The loop waits up to 10 seconds, idling the main
        // looper every 100 ms so posted work runs, until an activity start is recorded.
        for (long end = System.currentTimeMillis() + 10000; send == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            send = shadowOf(app).getNextStartedActivity();
        }
        // When no start arrives in time, send is still null and this line fails with a
        // NullPointerException.
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("crash for the report"));
        assertEquals(app.getString(R.string.crash_toast_text), ShadowToast.getTextOfLatestToast());
    }
}
