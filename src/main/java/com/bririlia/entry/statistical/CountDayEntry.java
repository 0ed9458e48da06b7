/*
 * Holds alarm statistics as six text values (totals, today values and averages) plus three lists
 * of text. The class only stores and returns what it is given. It does not compute any total or
 * average from the lists.
 */
package com.bririlia.entry.statistical;

import java.util.List;

public class CountDayEntry {

    private String fault_alarm_total;
    private String fire_alarm_total;
    private String fire_alarm_today;
    private String fault_alarm_today;
    /**
     * The averages are text like the totals, so a value such as "2.5" must be parsed by the
     * caller; nothing here checks that it is numeric.
     */
    private String fault_alarm_avg;
    private String fire_alarm_avg;
    /**
     * dates, faults and fires are independent lists, and nothing here keeps their lengths equal,
     * so code that reads them index by index must check their sizes itself.
     */
    private List<String> dates;
    private List<String> faults;
    private List<String> fires;

    public String getFault_alarm_total() {
        return fault_alarm_total;
    }

    public void setFault_alarm_total(String fault_alarm_total) {
        this.fault_alarm_total = fault_alarm_total;
    }

    public String getFire_alarm_total() {
        return fire_alarm_total;
    }

    public void setFire_alarm_total(String fire_alarm_total) {
        this.fire_alarm_total = fire_alarm_total;
    }

    public String getFire_alarm_today() {
        return fire_alarm_today;
    }

    public void setFire_alarm_today(String fire_alarm_today) {
        this.fire_alarm_today = fire_alarm_today;
    }

    public String getFault_alarm_today() {
        return fault_alarm_today;
    }

    public void setFault_alarm_today(String fault_alarm_today) {
        this.fault_alarm_today = fault_alarm_today;
    }

    public String getFault_alarm_avg() {
        return fault_alarm_avg;
    }

    public void setFault_alarm_avg(String fault_alarm_avg) {
        this.fault_alarm_avg = fault_alarm_avg;
    }

    public String getFire_alarm_avg() {
        return fire_alarm_avg;
    }

    public void setFire_alarm_avg(String fire_alarm_avg) {
        this.fire_alarm_avg = fire_alarm_avg;
    }

    public List<String> getDates() {
        return dates;
    }

    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    public List<String> getFaults() {
        return faults;
    }

    public void setFaults(List<String> faults) {
        this.faults = faults;
    }

    public List<String> getFires() {
        return fires;
    }

    public void setFires(List<String> fires) {
        this.fires = fires;
    }
}
