package com.bririlia.entry.unit.chart;

import java.util.List;

/**
 * Fire alarms and faults of the last twelve months, index for index with months.
 */
public class SecondChartEntry {
    private List<String> months;
    private List<Integer> fire;
    private List<Integer> fault;

    public List<String> getMonths() {
        return months;
    }

    public List<Integer> getFire() {
        return fire;
    }

    public List<Integer> getFault() {
        return fault;
    }
}
