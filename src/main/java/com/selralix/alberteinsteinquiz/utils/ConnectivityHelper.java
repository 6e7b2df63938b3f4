/*
 * Reports whether an active network exists that is neither disconnected nor disconnecting, so a
 * network that is still connecting counts as connected.
 */
package com.selralix.alberteinsteinquiz.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityHelper {
	public static boolean isInternetConnected(Context context) {
		ConnectivityManager conMgr =  (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = conMgr.getActiveNetworkInfo();

		// With no active network, getActiveNetworkInfo returns null and the method returns false.
		return info != null && 
			   info.getState() != NetworkInfo.State.DISCONNECTED  && 
			    info.getState() != NetworkInfo.State.DISCONNECTING;
	}
}
