// Stand-in for the inuker BluetoothKit library: one device a search found.
package com.inuker.bluetooth.library.search;

public class SearchResult {
    private final String name;

    public SearchResult(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
