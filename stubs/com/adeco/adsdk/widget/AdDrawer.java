// Stand-in for the ad SDK's drawer (an ad service, not rebuilt here): an empty view that logs what
// it is asked and, being a plain view that is not clickable, lets taps through to the screen below.
package com.adeco.adsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.adeco.adsdk.model.AdParameters;

public class AdDrawer extends View {
    private static final String TAG = "AdDrawer";

    public AdDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(AdParameters parameters) {
        Log.i(TAG, "load " + parameters);
    }

    public void toggle() {
        Log.i(TAG, "toggle");
    }
}
