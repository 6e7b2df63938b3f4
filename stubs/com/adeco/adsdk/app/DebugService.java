// Stand-in for the ad SDK's background service (an ad service, not rebuilt here): it logs what it
// is asked and starts nothing.
package com.adeco.adsdk.app;

import android.content.Context;
import android.util.Log;

import com.adeco.adsdk.model.AdParameters;

public class DebugService {
    private static final String TAG = "DebugService";

    public static void start(Context context, AdParameters parameters) {
        Log.i(TAG, "start " + parameters);
    }

    public static void stop(Context context) {
        Log.i(TAG, "stop");
    }
}
