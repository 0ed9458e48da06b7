/*
 * Holds one pressure gauge's settings. Every value, thresholds and frequencies included, is kept
 * as text, so a caller parses before comparing.
 */
package com.bririlia.entry.unit;

/**
 * One pressure gauge (/company/v3/infomanometer/); id is its IMEI.
 */
public class ManometerInfoEntry {
    private String id;
    private String product_id;
    private String manometer_model;
    private String phone_num;
    private String version;
    private String location;
    /**
     * high_threshold and low_threshold are strings; a numeric comparison between them needs
     * parsing first, or "10" would sort before "9".
     */
    private String high_threshold;
    private String low_threshold;
    private String frequency;
    private String send_frequence;

    public String getId() {
        return id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getManometer_model() {
        return manometer_model;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public String getVersion() {
        return version;
    }

    public String getLocation() {
        return location;
    }

    public String getHigh_threshold() {
        return high_threshold;
    }

    public String getLow_threshold() {
        return low_threshold;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getSend_frequence() {
        return send_frequence;
    }
}
