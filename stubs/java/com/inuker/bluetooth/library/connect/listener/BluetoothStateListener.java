// Stand-in for the inuker BluetoothKit library: told when the Bluetooth adapter is switched on or off.
package com.inuker.bluetooth.library.connect.listener;

public abstract class BluetoothStateListener {
    public abstract void onBluetoothStateChanged(boolean openOrClosed);
}
