package com.bririlia.entry.unit;

/**
 * Answer of following or unfollowing a company: be_concerned 1 when followed now.
 */
public class ConcernEntry {
    private int be_concerned;

    public int getBe_concerned() {
        return be_concerned;
    }
}
