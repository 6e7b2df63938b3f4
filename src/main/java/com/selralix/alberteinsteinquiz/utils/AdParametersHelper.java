/*
 * Builds ad request parameters for one placement: a fixed app key, affiliate and publisher IDs
 * read from string resources, and the placement key passed by the caller.
 */
package com.selralix.alberteinsteinquiz.utils;

import android.content.Context;

import com.adeco.adsdk.model.AdParameters;
import com.selralix.alberteinsteinquiz.R;

public class AdParametersHelper {
    public static AdParameters getParams(Context context, String placement) {
        AdParameters params = new AdParameters.Builder()
        .setAppKey("swf")
        .setAffId(context.getString(R.string.aff_id))
        .setPlacementKey(placement)
        .setPublisherId(context.getString(R.string.user_id))
        .build();

        return params;
    }
}
