/*
 * Placeholder screen that shows a no-connection message and waits for internet access, then
 * relaunches the activity class passed in the "activity" extra, with the extras bundle from
 * "activity_bundle". On resume it checks the connection at once and, if still offline, listens for
 * connectivity broadcasts; on pause it stops listening. Home and back presses are reported to
 * EventTracker as events, alongside start and stop tracking.
 */
package com.selralix.alberteinsteinquiz.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.adeco.adsdk.ads.util.ActivityUtil;
import com.adeco.analytics.EventTracker;
import com.selralix.alberteinsteinquiz.R;
import com.selralix.alberteinsteinquiz.analytics.AnalyticsHelper;
import com.selralix.alberteinsteinquiz.utils.ConnectivityHelper;

public class NoInternetConnectionActivity extends Activity {

  private Class<? extends Activity> callingActivity;

  private Bundle bundle;

  private TextView textView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_commercial);

    textView = new TextView(this);
    textView.setGravity(Gravity.CENTER);
    textView.setText(getString(R.string.label_no_internet_connection));
    textView.setTextColor(Color.BLACK);

    // Unchecked cast of the serialized class extra; it is the target for startMainActivity.
    callingActivity = (Class<? extends Activity>) getIntent().getSerializableExtra("activity");
    bundle = getIntent().getParcelableExtra("activity_bundle");

    FrameLayout container = (FrameLayout) findViewById(R.id.layout_container);
    // Any children of the container are dropped so only the message fills it.
    container.removeAllViews();
    container.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
  }

  /**
   * Restarts the caller with its original extras; CLEAR_TOP brings an existing instance forward,
   * clearing activities above it in its task.
   */
  private void startMainActivity() {
    Intent intent = new Intent(this, callingActivity);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    NoInternetConnectionActivity.this.startActivity(intent);
  }

  @Override protected void onResume() {
    super.onResume();
    // Checking on resume covers a connection that came back while this screen was not visible.
    if (ConnectivityHelper.isInternetConnected(this)) {
      startMainActivity();
    } else {
      registerReceiver(networkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
  }

  /**
   * May fire several times while online; each broadcast that finds a connection starts the caller
   * again.
   */
  private final BroadcastReceiver networkBroadcastReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      if (ConnectivityHelper.isInternetConnected(context)) {
        startMainActivity();
      }
    }
  };

  @Override protected void onPause() {
    super.onPause();
    // When onResume took the connected branch the receiver was never registered, and unregistering
    // it throws; the catch keeps that from crashing.
    try {
      unregisterReceiver(networkBroadcastReceiver);
    } catch (Throwable ignore) {
      // Do nothing
    }
    if (ActivityUtil.isHome(this)) {
      EventTracker.getInstance(this).sendEvent("home_pressed_no_internet",
          AnalyticsHelper.constructParams(this));
    }
  }

  @Override protected void onStart() {
    super.onStart();
    EventTracker.getInstance(this).activityStart(this);
  }

  @Override protected void onStop() {
    super.onStop();
    EventTracker.getInstance(this).activityStop(this);
  }

  @Override public void onBackPressed() {
    // The event is sent after the default handling, which finishes this activity.
    super.onBackPressed();
    EventTracker.getInstance(this).sendEvent("back_pressed_no_internet",
        AnalyticsHelper.constructParams(this));
  }
}
