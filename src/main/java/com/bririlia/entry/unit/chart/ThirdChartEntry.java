package com.bririlia.entry.unit.chart;

import java.util.List;

/**
 * Average handling time of the last fire alarms, index for index with date.
 */
public class ThirdChartEntry {
    private List<String> date;
    private List<Integer> fire_avgtime;

    public List<String> getDate() {
        return date;
    }

    public List<Integer> getFire_avgtime() {
        return fire_avgtime;
    }
}
