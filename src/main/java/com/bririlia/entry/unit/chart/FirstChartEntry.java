/*
 * Carries data for one chart: today's, total and average counts for fire and fault alarms, plus
 * weekly lists of fire and fault counts alongside a list of dates. Each accessor reads or assigns
 * a single field directly, and the list setters keep the caller's list reference.
 */
package com.bririlia.entry.unit.chart;

import java.util.List;

public class FirstChartEntry {
    /**
     * The int counters default to 0 until set, so an unset count and a real zero look the same to
     * a reader.
     */
    private int fire_alarm_average;
    private int fire_alarm_today;
    private int fault_alarm_today;
    private int fire_alarm_count;
    private int fault_alarm_count;
    private int fault_alarm_average;
    /**
     * Nothing here checks that fault_alarm_week, date and fire_alarm_week have equal lengths, so
     * code that pairs them by index must keep them aligned itself.
     */
    private List<Integer> fault_alarm_week;
    private List<String> date;
    private List<Integer> fire_alarm_week;

    public int getFire_alarm_average() {
        return fire_alarm_average;
    }

    public void setFire_alarm_average(int fire_alarm_average) {
        this.fire_alarm_average = fire_alarm_average;
    }

    public int getFire_alarm_today() {
        return fire_alarm_today;
    }

    public void setFire_alarm_today(int fire_alarm_today) {
        this.fire_alarm_today = fire_alarm_today;
    }

    public int getFault_alarm_today() {
        return fault_alarm_today;
    }

    public void setFault_alarm_today(int fault_alarm_today) {
        this.fault_alarm_today = fault_alarm_today;
    }

    public int getFire_alarm_count() {
        return fire_alarm_count;
    }

    public void setFire_alarm_count(int fire_alarm_count) {
        this.fire_alarm_count = fire_alarm_count;
    }

    public int getFault_alarm_count() {
        return fault_alarm_count;
    }

    public void setFault_alarm_count(int fault_alarm_count) {
        this.fault_alarm_count = fault_alarm_count;
    }

    public int getFault_alarm_average() {
        return fault_alarm_average;
    }

    public void setFault_alarm_average(int fault_alarm_average) {
        this.fault_alarm_average = fault_alarm_average;
    }

    public List<Integer> getFault_alarm_week() {
        return fault_alarm_week;
    }

    public void setFault_alarm_week(List<Integer> fault_alarm_week) {
        this.fault_alarm_week = fault_alarm_week;
    }

    public List<String> getDate() {
        return date;
    }

    public void setDate(List<String> date) {
        this.date = date;
    }

    public List<Integer> getFire_alarm_week() {
        return fire_alarm_week;
    }

    public void setFire_alarm_week(List<Integer> fire_alarm_week) {
        this.fire_alarm_week = fire_alarm_week;
    }
}
