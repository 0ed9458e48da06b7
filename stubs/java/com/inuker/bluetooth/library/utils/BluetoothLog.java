// Stand-in for the inuker BluetoothKit library: its log helper, writing to android.util.Log.
package com.inuker.bluetooth.library.utils;

import android.util.Log;

public class BluetoothLog {
    public static void v(String msg) {
        Log.v("BluetoothKit", msg);
    }
}
