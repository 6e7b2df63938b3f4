/*
 * Shows a splash image and then replaces itself with the quiz list. On the first launch it also
 * records a flag in private preferences and sends one analytics event. When the splash asset
 * exists, the image loader displays it and a Timer opens the list after SPLASH_TIMEOUT; when it
 * does not, the list opens at once. onDestroy cancels any pending timer.
 */
package com.selralix.alberteinsteinquiz.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.adeco.analytics.EventTracker;
import com.selralix.alberteinsteinquiz.R;
import com.selralix.alberteinsteinquiz.analytics.AnalyticsHelper;
import com.selralix.alberteinsteinquiz.utils.FileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends Activity {

	/**
	 * Delay in milliseconds before the list opens: 3000 ms is three seconds.
	 */
	private static final int SPLASH_TIMEOUT = 3000;

	private static final String FILE_ASSETS_SPLASH_IMAGE = "images/splash.png";
	private static final String URI_FILE_ASSETS_SPLASH_IMAGE = "assets://images/splash.png";
	private SharedPreferences settings;
	private Timer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		settings = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
		// Must run after settings is assigned on the line above, because doFirstRun reads and
		// writes it.
		doFirstRun();
		ImageView splash_image = (ImageView) findViewById(R.id.splash);
		if (FileUtils.assetExists(getApplicationContext(), FILE_ASSETS_SPLASH_IMAGE)) {
		    DisplayImageOptions options = new DisplayImageOptions.Builder()
		    .cacheOnDisc(true)
		    .cacheInMemory(true)
		    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		    .bitmapConfig(Bitmap.Config.RGB_565)
		    .build();
		    ImageLoader.getInstance().displayImage(URI_FILE_ASSETS_SPLASH_IMAGE, splash_image, options);
		    TimerTask timerTask = new TimerTask() {
			    @Override
			    public void run() {
				    Intent intent = new Intent(StartActivity.this, ListQuizActivity.class);
					// Runs on the Timer's own thread, not the main thread, once the delay has
					// passed.
					nextActivity(intent);
			    }
		    };
		    timer = new Timer();
		    timer.schedule(timerTask, SPLASH_TIMEOUT);
		} else {
			// No splash image: go straight to the quiz list
			Intent intent = new Intent(this, ListQuizActivity.class);
			nextActivity(intent);
		}
	}

	private void nextActivity(Intent intent) {
		// Finishing before starting the list removes the splash from the back stack, so pressing
		// back in the list does not return to it.
		finish();
		startActivity(intent);
	}

	/**
	 * Cancelling the timer ends its thread, and the quiz list no longer opens once the splash is
	 * gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) timer.cancel();
	}

	private void doFirstRun() {
		// The default of true treats a missing key as the first run; commit writes the flag
		// synchronously before the event is sent, so later launches skip this block.
		if (settings.getBoolean("isFirstRun", true)) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("isFirstRun", false);
			editor.commit();
			EventTracker.getInstance(this).sendEvent(EventTracker.Event.DOWNLOAD, AnalyticsHelper.constructParams(this));
		}
	}

}
