package com.bririlia.entry.unit.chart;

import java.util.List;

/**
 * Average repair time of the last faults, index for index with date.
 */
public class FourChartEntry {
    private List<String> date;
    private List<Integer> fault_avgtime;

    public List<String> getDate() {
        return date;
    }

    public List<Integer> getFault_avgtime() {
        return fault_avgtime;
    }
}
