package com.bririlia.entry.statistical;

import java.util.List;

/**
 * Fire alarms and faults by time of day (/manager/v3/statistics/happentimes/), index for index with time.
 */
public class CountTimeEntry {
    private List<String> time;
    private List<Integer> fire_values;
    private List<Integer> fault_values;

    public List<String> getTime() {
        return time;
    }

    public List<Integer> getFire_values() {
        return fire_values;
    }

    public List<Integer> getFault_values() {
        return fault_values;
    }
}
