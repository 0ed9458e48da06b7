package com.bririlia.entry.statistical;

/**
 * How often alarms were confirmed and faults repaired (/manager/v3/statistics/confirmrepairetimes/).
 */
public class CountConfirmEntry {
    private String confirm_count;
    private String repair_count;

    public String getConfirm_count() {
        return confirm_count;
    }

    public String getRepair_count() {
        return repair_count;
    }
}
