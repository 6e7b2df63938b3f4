/*
 * Robolectric tests of the app's flows, each building real activities and reading their views.
 * They share two pieces of state. One is the preferences written through SharedPreferencesFile,
 * which the activities built afterwards read back, as the assertions show. The other is the shadow
 * application's queue of started intents, which started() and getNextStartedActivity pop one entry
 * at a time. ShadowLog counts stand in for analytics and ad calls. These counts add up across a
 * test, so each assertion checks a running total.
 */
package com.selralix.alberteinsteinquiz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.adeco.adsdk.widget.AdDrawer;
import com.selralix.alberteinsteinquiz.R;
import com.selralix.alberteinsteinquiz.RunApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferencesFile prefs = new SharedPreferencesFile(app);

    /**
     * Pops the next recorded start. Null means none is waiting, which assertNull(started()) uses
     * to show that a click started nothing.
     */
    private Class<?> started() throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : RunApp.classOf(intent);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int logged(String tag, String start) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) count++;
        }
        return count;
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        // Reflection yields every field of R.layout, and each id is inflated without a parent. The
        // field name labels any null result, and an inflation exception fails the test outright.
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

        // A second StartActivity must still wait out a splash of at least 3000 ms, show its image,
        // open the list and finish. The DOWNLOAD count must stay at 1, so the event is sent only
        // on the first run.
        long start = System.currentTimeMillis();
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        ImageView splash = (ImageView) again.findViewById(R.id.splash);
        Intent next = null;
        // This loop has no time limit; it waits until a start is recorded.
        for (; next == null; next = shadowOf(app).getNextStartedActivity()) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertNotNull(splash.getDrawable());
        assertEquals(ListQuizActivity.class, RunApp.classOf(next));
        assertTrue(again.isFinishing());
        assertEquals(1, logged("EventTracker", "sendEvent DOWNLOAD"));
    }

    @Test
    public void choosingAQuizStoresItsNumberAndShowsItsStartScreen() throws Exception {
        // Seeded with 3 so the click's save of row 0 shows as a change.
        prefs.saveNumberQuiz(3);
        ListView list = (ListView) Robolectric.buildActivity(ListQuizActivity.class).setup().get().findViewById(R.id.listQuiz);
        // Rows exist only after setup lays the list out; a drawable on row 0 means its icon asset
        // decoded.
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.icon)).getDrawable());
        shadowOf(list).performItemClick(0);
        assertEquals(0, prefs.load_number_quiz());
        assertEquals(MainActivity.class, started());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Albert Einstein", text(main.get(), R.id.titleQuiz));
        assertEquals("How well do you know the life and work of Albert Einstein?", text(main.get(), R.id.descriptionQuiz));
        View buttonContinue = main.get().findViewById(R.id.button_continue);
        View buttonShowResult = main.get().findViewById(R.id.button_show_result);
        assertEquals(View.GONE, buttonContinue.getVisibility());
        assertEquals(View.GONE, buttonShowResult.getVisibility());
        // Only create is run, and building QuestionActivity is enough to change what MainActivity
        // shows. The pause, stop and restart cycle makes MainActivity redraw its buttons. The
        // expected sequence is both gone, then Continue only, then Show result only once
        // ResultActivity has been created.
        Robolectric.buildActivity(QuestionActivity.class).create();
        main.pause().stop().restart();
        assertEquals(View.VISIBLE, buttonContinue.getVisibility());
        assertEquals(View.GONE, buttonShowResult.getVisibility());
        Robolectric.buildActivity(ResultActivity.class).create();
        main.pause().stop().restart();
        assertEquals(View.GONE, buttonContinue.getVisibility());
        assertEquals(View.VISIBLE, buttonShowResult.getVisibility());
    }

    @Test
    public void beginResetsTheQuizWhileContinueAndShowResultKeepIt() throws Exception {
        // Points 4 and number 3 for quiz 0, so the question screen then shows 4 / 5, one past the
        // stored number.
        prefs.save(4, 3, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String header = main.getString(R.string.questionNumber);
        main.findViewById(R.id.button_continue).performClick();
        assertEquals(QuestionActivity.class, started());
        assertEquals(header + " 4 / 5:", text(Robolectric.buildActivity(QuestionActivity.class).setup().get(), R.id.questionNumber));
        main.findViewById(R.id.button_show_result).performClick();
        assertEquals(ResultActivity.class, started());
        assertEquals(4, prefs.load_point(0));

        // Begin zeroes both saved values and reopens at question 1 / 5.
        main.findViewById(R.id.begin).performClick();
        assertEquals(0, prefs.load_point(0));
        assertEquals(0, prefs.load_number(0));
        assertEquals(QuestionActivity.class, started());
        assertEquals(header + " 1 / 5:", text(Robolectric.buildActivity(QuestionActivity.class).setup().get(), R.id.questionNumber));
    }

    @Test
    public void resultShowsTheBandOfTheScoreOrTheDefaults() throws Exception {
        // A score of 4 falls in a band titled Good with a picture. The plain but button finishes
        // the screen without starting anything.
        prefs.save(4, 5, 0);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
        assertEquals("4", text(result, R.id.scorePointsText));
        assertEquals("Your score", text(result, R.id.resultLabel));
        assertEquals("Good", text(result, R.id.iqLevelText));
        assertEquals("You know the main facts of his life.", text(result, R.id.textDescription));
        assertNotNull(((ImageView) result.findViewById(R.id.resultImage)).getDrawable());
        result.findViewById(R.id.but).performClick();
        assertTrue(result.isFinishing());
        assertNull(started());

        // A score of 9 matches no band, so the defaults show and the image stays empty.
        // mainMenuResult returns to the list.
        prefs.save(9, 5, 0);
        result = Robolectric.buildActivity(ResultActivity.class).setup().get();
        assertEquals("No level", text(result, R.id.iqLevelText));
        assertEquals("This score fits no level.", text(result, R.id.textDescription));
        assertNull(((ImageView) result.findViewById(R.id.resultImage)).getDrawable());
        result.findViewById(R.id.mainMenuResult).performClick();
        assertEquals(ListQuizActivity.class, started());
        assertTrue(result.isFinishing());
    }

    @Test
    public void offlineScreenOpensFromTheListAndBringsItBackOnline() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // A null active network counts as offline, so building the list starts the offline screen.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(ListQuizActivity.class).setup();
        Intent offline = shadowOf(app).getNextStartedActivity();
        assertEquals(NoInternetConnectionActivity.class, RunApp.classOf(offline));
        // The offline screen is built from the very intent the list sent, keeping its activity
        // extra. Only the no-connection label is visible under layout_container.
        Activity screen = Robolectric.buildActivity(NoInternetConnectionActivity.class, offline).setup().get();
        assertEquals(Collections.singletonList(app.getString(R.string.label_no_internet_connection)),
                RunApp.texts(screen.findViewById(R.id.layout_container)));
        // While still offline, the screen starts nothing.
        assertNull(started());

        // The test expects that switching to a connected Wi-Fi network and broadcasting the
        // connectivity change makes the offline screen start the list again, once the looper runs
        // the receiver.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ListQuizActivity.class, started());
    }

    @Test
    public void quizScreensGetBackgroundDrawerBannerAndInterstitials() {
        // The background must be a bitmap, and the last child of the content view must be the
        // full-height ad drawer.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.root_layout).getBackground() instanceof BitmapDrawable);
        ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
        View drawer = content.getChildAt(content.getChildCount() - 1);
        assertTrue(drawer instanceof AdDrawer);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, drawer.getLayoutParams().height);
        // One banner load per quiz screen: 1 after MainActivity, 2 after ResultActivity.
        assertEquals(1, logged("BannerView", "loadAd"));
        Robolectric.buildActivity(ResultActivity.class).setup();
        assertEquals(2, logged("BannerView", "loadAd"));

        // Cumulative interstitial counts after each QuestionActivity create. The count rises on
        // the first, third and fourth creates and holds on the second and fifth.
        int[] shown = {1, 1, 2, 3, 3};
        for (int call = 0; call < shown.length; call++) {
            Robolectric.buildActivity(QuestionActivity.class).create();
            assertEquals(shown[call], logged("Interstitial", "showAd"));
        }
    }
}
