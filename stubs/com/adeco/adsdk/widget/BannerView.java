// Stand-in for the ad SDK's banner (an ad service, not rebuilt here): an empty view that logs what
// it is asked.
package com.adeco.adsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.adeco.adsdk.model.AdParameters;

public class BannerView extends View {
    private static final String TAG = "BannerView";

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdParameters parameters) {
        Log.i(TAG, "loadAd " + parameters);
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }
}
