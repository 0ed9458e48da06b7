/*
 * Holds one chart series: fault and fire value lists plus a list of time labels. Plain accessors
 * store and return them by reference, and nothing checks that the three lists have matching
 * lengths.
 */
package com.bririlia.entry.unit.chart;

import java.util.List;

public class FiveChartEntry {
    private List<Integer> fault_values;
    private List<Integer> fire_values;
    private List<String> time;

    public List<Integer> getFault_values() {
        return fault_values;
    }

    public void setFault_values(List<Integer> fault_values) {
        this.fault_values = fault_values;
    }

    public List<Integer> getFire_values() {
        return fire_values;
    }

    public void setFire_values(List<Integer> fire_values) {
        this.fire_values = fire_values;
    }

    public List<String> getTime() {
        return time;
    }

    public void setTime(List<String> time) {
        this.time = time;
    }
}
