/*
 * Hands NetWorkStateReceiver a connectivity change while Robolectric's ConnectivityManager reports
 * no active network. It checks that the receiver sends it on as a net_change broadcast with
 * net_type 0.
 */
package com.bririlia.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetWorkStateReceiverTest {

    @Test
    public void connectivityChangeIsPassedOnAsNetChange() {
        // A null active network is the no-connection case, and it is expected to map to net_type
        // 0.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        new NetWorkStateReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent change = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("net_change", change.getAction());
        // The -1 default makes a missing extra fail rather than read as 0.
        assertEquals(0, change.getIntExtra("net_type", -1));
    }
}
