package com.bririlia.entry.statistical;

import java.util.List;

/**
 * Fire alarms and faults of the last three months (/manager/v3/statistics/threemonthreport/), index for index with dates.
 */
public class CountDataEntry {
    private List<String> dates;
    private List<String> fires;
    private List<String> faults;

    public List<String> getDates() {
        return dates;
    }

    public List<String> getFires() {
        return fires;
    }

    public List<String> getFaults() {
        return faults;
    }
}
