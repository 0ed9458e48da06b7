/*
 * Holds one device's settings and latest reading as a flat bean of thirteen strings. These are
 * identifiers, phone number, version, location, high and low thresholds for level and temperature,
 * two frequency values and the current water_level. Every getter returns what its setter stored,
 * or null if it was never set, and no value is checked or converted.
 */
package com.bririlia.entry.unit;

/**
 * 类描述：水位仪详情<br>
 */

public class WaterLevelInfoEntry {
    private String device_model;
    /**
     * id and product_id are separate strings, and nothing here links or checks them against each
     * other.
     */
    private String id;
    private String product_id;
    private String phone_num;
    private String version;
    private String location;
    /**
     * Thresholds are strings, so comparing water_level against them needs numeric parsing first:
     * as text, "10".compareTo("9") is negative, which would rank 10 below 9. Nothing here checks
     * that low_level_threshold is below high_level_threshold.
     */
    private String high_level_threshold;
    private String low_level_threshold;
    private String high_temp_threshold;
    private String low_temp_threshold;
    /**
     * frequency and send_frequence are separate fields with separate accessors; setting one leaves
     * the other unchanged.
     */
    private String frequency;
    private String send_frequence;
    private String water_level;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getHigh_level_threshold() {
        return high_level_threshold;
    }

    public void setHigh_level_threshold(String high_level_threshold) {
        this.high_level_threshold = high_level_threshold;
    }

    public String getLow_level_threshold() {
        return low_level_threshold;
    }

    public void setLow_level_threshold(String low_level_threshold) {
        this.low_level_threshold = low_level_threshold;
    }

    public String getHigh_temp_threshold() {
        return high_temp_threshold;
    }

    public void setHigh_temp_threshold(String high_temp_threshold) {
        this.high_temp_threshold = high_temp_threshold;
    }

    public String getLow_temp_threshold() {
        return low_temp_threshold;
    }

    public void setLow_temp_threshold(String low_temp_threshold) {
        this.low_temp_threshold = low_temp_threshold;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getSend_frequence() {
        return send_frequence;
    }

    public void setSend_frequence(String send_frequence) {
        this.send_frequence = send_frequence;
    }

    public String getWater_level() {
        return water_level;
    }

    public void setWater_level(String water_level) {
        this.water_level = water_level;
    }
}
