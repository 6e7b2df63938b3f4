/*
 * Builds the parameter map sent with analytics events by copying four string resources under short
 * keys. Each call returns a new HashMap.
 */
package com.selralix.alberteinsteinquiz.analytics;

import android.content.Context;

import com.selralix.alberteinsteinquiz.R;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsHelper {
    public static Map<String, String> constructParams(Context context) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("aff", context.getString(R.string.aff_id));
        result.put("pub", context.getString(R.string.user_id));
        result.put("app", context.getString(R.string.app_key));
        result.put("market", context.getString(R.string.market));
        return result;
    }
}
