/*
 * Holds six counters as primitive ints, each with a plain getter and setter: two named for water
 * temperature, three for water level, and one for offline. Every counter starts at 0, so an unset
 * count and a real zero look the same. Nothing checks that the values are non-negative or that
 * they add up to any total.
 */
package com.bririlia.entry.fire.net;

/**
 * 水位统计
 */

public class WaterLevelCountEntryNet {

    private int low_water_temp;
    private int high_water_temp;
    private int nomal_water_level;
    private int high_water_level;
    private int low_water_level;
    private int offline;

    public int getLow_water_temp() {
        return low_water_temp;
    }

    public void setLow_water_temp(int low_water_temp) {
        this.low_water_temp = low_water_temp;
    }

    public int getHigh_water_temp() {
        return high_water_temp;
    }

    public void setHigh_water_temp(int high_water_temp) {
        this.high_water_temp = high_water_temp;
    }

    public int getNomal_water_level() {
        return nomal_water_level;
    }

    public void setNomal_water_level(int nomal_water_level) {
        this.nomal_water_level = nomal_water_level;
    }

    public int getHigh_water_level() {
        return high_water_level;
    }

    public void setHigh_water_level(int high_water_level) {
        this.high_water_level = high_water_level;
    }

    public int getLow_water_level() {
        return low_water_level;
    }

    public void setLow_water_level(int low_water_level) {
        this.low_water_level = low_water_level;
    }

    public int getOffline() {
        return offline;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }
}
