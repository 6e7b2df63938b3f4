// Stand-in for the ad SDK's full-screen ad (an ad service, not rebuilt here): it logs what it is
// asked and shows nothing.
package com.adeco.adsdk.ads;

import android.app.Activity;
import android.util.Log;

import com.adeco.adsdk.model.AdParameters;

public class Interstitial {
    private static final String TAG = "Interstitial";

    private final Activity activity;
    private final AdParameters parameters;

    public Interstitial(Activity activity, AdParameters parameters) {
        this.activity = activity;
        this.parameters = parameters;
    }

    public void showAd() {
        Log.i(TAG, "showAd " + activity.getClass().getSimpleName() + " " + parameters);
    }
}
