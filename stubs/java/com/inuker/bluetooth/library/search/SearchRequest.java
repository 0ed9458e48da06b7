// Stand-in for the inuker BluetoothKit library: a search made of passes of a given length.
package com.inuker.bluetooth.library.search;

public class SearchRequest {
    private final int duration;
    private final int times;

    private SearchRequest(int duration, int times) {
        this.duration = duration;
        this.times = times;
    }

    /** The whole search in milliseconds: every pass one after the other. */
    public int getTotalDuration() {
        return duration * times;
    }

    public static class Builder {
        private int duration;
        private int times;

        /** times passes of duration milliseconds, scanning for BLE devices. */
        public Builder searchBluetoothLeDevice(int duration, int times) {
            this.duration = duration;
            this.times = times;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(duration, times);
        }
    }
}
