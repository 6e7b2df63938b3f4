// Stand-in for the ad service's analytics (not rebuilt here): it logs the events it is asked to
// send and sends nothing.
package com.adeco.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EventTracker {
    private static final String TAG = "EventTracker";
    private static final EventTracker INSTANCE = new EventTracker();

    public enum Event { DOWNLOAD }

    public static EventTracker getInstance(Context context) {
        return INSTANCE;
    }

    public void activityStart(Activity activity) {
        Log.i(TAG, "activityStart " + activity.getClass().getSimpleName());
    }

    public void activityStop(Activity activity) {
        Log.i(TAG, "activityStop " + activity.getClass().getSimpleName());
    }

    public void sendEvent(Event event, Map<String, String> params) {
        sendEvent(event.name(), params);
    }

    public void sendEvent(String event, Map<String, String> params) {
        Log.i(TAG, "sendEvent " + event + " " + params);
    }
}
