/*
 * Collects devices found during a Bluetooth scan and reports them to one registered callback.
 * Every found device goes into a list of device objects, but only unbonded devices whose address
 * is not yet recorded are added as name/address maps. Both lists are passed to the callback after
 * each find, and searchFinish is called when discovery ends. The same lists keep growing across
 * scans, as nothing here clears them.
 */
package com.bririlia.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BluetoothReceiver extends BroadcastReceiver {

    private List<Map<String, String>> devices = new ArrayList<>();

    private List<BluetoothDevice> bluetoothDevice=new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // setCallBack must be called before any broadcast arrives, because both branches use
        // callBack without a null check.
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {

            BluetoothDevice bluetoothDevice1 = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            // contains relies on BluetoothDevice equality, so a device reported twice is stored
            // once.
            if(!bluetoothDevice.contains(bluetoothDevice1)) {
                bluetoothDevice.add(bluetoothDevice1);
            }

            // only unpaired devices not listed yet are added to the name/address list
            Map<String, String> map = new HashMap<>();
            if (bluetoothDevice1.getBondState() != BluetoothDevice.BOND_BONDED) {
                if (isSingleDevice(bluetoothDevice1)) {
                    // A missing name is stored as the text "null", so the map always holds both
                    // keys.
                    map.put("name", bluetoothDevice1.getName() == null ? "null" : bluetoothDevice1.getName());
                    map.put("address", bluetoothDevice1.getAddress());
                    devices.add(map);

                }
            }
            callBack.getDevices(devices);
            callBack.getBluetoothDevice(bluetoothDevice);

        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {

            callBack.searchFinish();

        }
    }

    private boolean isSingleDevice(BluetoothDevice device) {
        // Stays true only when no recorded map has this device's address; the loop checks every
        // entry.
        boolean unseen = true;
        if (devices != null) {
            for (Map<String, String> map : devices) {
                if (device.getAddress().equals(map.get("address"))) {
                    unseen = false;
                }
            }
        }
        return unseen;
    }

    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;

    }

    public interface CallBack {
        void getDevices(List<Map<String, String>> devices);

        void getBluetoothDevice(List<BluetoothDevice> bluetoothDevice);

        void searchFinish();

    }
}
