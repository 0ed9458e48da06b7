/*
 * Holds one chart row that places a device point by loop number, component number and location,
 * together with a count. All four values are strings, count included, so any numeric use needs
 * parsing by the caller.
 */
package com.bririlia.entry.unit.chart;

public class SevenChartEntry {
    private String count;
    private String loop_number;
    private String location;
    private String component_number;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getLoop_number() {
        return loop_number;
    }

    public void setLoop_number(String loop_number) {
        this.loop_number = loop_number;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getComponent_number() {
        return component_number;
    }

    public void setComponent_number(String component_number) {
        this.component_number = component_number;
    }
}
