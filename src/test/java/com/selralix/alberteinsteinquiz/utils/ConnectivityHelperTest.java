/*
 * Sets the shadowed active network and checks isInternetConnected. No network, DISCONNECTED and
 * DISCONNECTING read as offline, while CONNECTING already reads as online.
 */
package com.selralix.alberteinsteinquiz.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityHelperTest {

    @Test
    public void onlyNoNetworkAndTheDisconnectStatesAreOffline() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(false, ConnectivityHelper.isInternetConnected(context));
        NetworkInfo.State[] states = {NetworkInfo.State.DISCONNECTED, NetworkInfo.State.DISCONNECTING, NetworkInfo.State.CONNECTING};
        // Expected results, index for index with states.
        boolean[] connected = {false, false, true};
        for (int i = 0; i < states.length; i++) {
            // Only the State argument varies: the detailed state stays null, and the network stays
            // an available Wi-Fi type. Each state's name labels a failing assertion.
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null,
                    ConnectivityManager.TYPE_WIFI, 0, true, states[i]));
            assertEquals(states[i].name(), connected[i], ConnectivityHelper.isInternetConnected(context));
        }
    }
}
