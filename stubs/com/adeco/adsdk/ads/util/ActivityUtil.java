// Stand-in for the ad SDK's activity helper (an ad service, not rebuilt here).
package com.adeco.adsdk.ads.util;

import android.app.Activity;

public class ActivityUtil {

    /**
     * True when the activity leaves the screen without finishing, as when Home is pressed.
     */
    public static boolean isHome(Activity activity) {
        return !activity.isFinishing();
    }
}
