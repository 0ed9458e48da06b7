/*
 * Carries five text values, each with a getter and setter and no other behavior; values that are
 * never set read back as null.
 */
package com.bririlia.entry.slide;

public class PushInfoEntry {

    private String fire_push;
    private String push_time;
    /**
     * push_count is text, not a number, so a caller doing arithmetic with it must parse it and
     * handle null or non-numeric content first.
     */
    private String push_count;
    private String fault_push;
    private String water_push;

    public String getFire_push() {
        return fire_push;
    }

    public void setFire_push(String fire_push) {
        this.fire_push = fire_push;
    }

    public String getPush_time() {
        return push_time;
    }

    public void setPush_time(String push_time) {
        this.push_time = push_time;
    }

    public String getPush_count() {
        return push_count;
    }

    public void setPush_count(String push_count) {
        this.push_count = push_count;
    }

    public String getFault_push() {
        return fault_push;
    }

    public void setFault_push(String fault_push) {
        this.fault_push = fault_push;
    }

    public String getWater_push() {
        return water_push;
    }

    public void setWater_push(String water_push) {
        this.water_push = water_push;
    }
}
