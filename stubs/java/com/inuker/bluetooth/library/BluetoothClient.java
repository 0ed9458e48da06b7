// Stand-in for the inuker BluetoothKit library: a BLE scanner with no radio; the devices "in range" are the names
// listed in the system property bririlia.ble.devices (comma-separated, e.g. FB0000000001,FB0000000002).
package com.inuker.bluetooth.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.List;

public class BluetoothClient {
    public static final String DEVICES_PROPERTY = "bririlia.ble.devices";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BluetoothStateListener> stateListeners = new ArrayList<>();
    private boolean opened;
    private SearchResponse current;
    private Runnable stopper;

    public BluetoothClient(Context context) {
    }

    public boolean isBluetoothOpened() {
        return opened;
    }

    /** Switches the adapter on and tells every registered listener, as the system broadcast does. */
    public void openBluetooth() {
        if (opened) {
            return;
        }
        opened = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BluetoothStateListener listener : new ArrayList<>(stateListeners)) {
                    listener.onBluetoothStateChanged(true);
                }
            }
        });
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        stateListeners.remove(listener);
    }

    /**
     * Starts a search (cancelling one that runs): onSearchStarted, then onDeviceFounded for each device in range,
     * and onSearchStopped when all the request's passes are over. Nothing is found while Bluetooth is off.
     */
    public void search(SearchRequest request, final SearchResponse response) {
        stopSearch();
        final List<SearchResult> found = new ArrayList<>();
        for (String name : System.getProperty(DEVICES_PROPERTY, "").split(",")) {
            if (opened && !name.trim().isEmpty()) {
                found.add(new SearchResult(name.trim()));
            }
        }
        current = response;
        final Runnable stop = new Runnable() {
            @Override
            public void run() {
                current = null;
                stopper = null;
                response.onSearchStopped();
            }
        };
        stopper = stop;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stopper != stop) {
                    return;
                }
                response.onSearchStarted();
                for (SearchResult device : found) {
                    if (stopper == stop) {
                        response.onDeviceFounded(device);
                    }
                }
            }
        });
        handler.postDelayed(stop, request.getTotalDuration());
    }

    /** Ends the running search, if any, with onSearchCanceled. */
    public void stopSearch() {
        if (current != null) {
            SearchResponse response = current;
            handler.removeCallbacks(stopper);
            current = null;
            stopper = null;
            response.onSearchCanceled();
        }
    }
}
