package com.bririlia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered by NetworkMainActivity for CONNECTIVITY_ACTION. It passes the new state on as the
 * "net_change" broadcast with int "net_type": 0 offline, 1 wifi, 2 any other network.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        int netType = 0;
        if (info != null && info.isConnected()) {
            netType = info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
        }
        Intent change = new Intent("net_change");
        change.putExtra("net_type", netType);
        context.sendBroadcast(change);
    }
}
