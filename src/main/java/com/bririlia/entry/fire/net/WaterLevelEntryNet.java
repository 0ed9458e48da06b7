/*
 * Holds one page of water level and temperature alarms: total counts as text plus the alarm rows
 * of this page.
 */
package com.bririlia.entry.fire.net;

import java.util.List;

/**
 * One page of water level and temperature alarms (/company/v4/waterlevelalarms/).
 */
public class WaterLevelEntryNet {
    /**
     * Both totals are kept as text, so callers must parse them before doing arithmetic with them.
     */
    private String total_count;
    private String total_page;
    private List<AlarmBean> alarm;

    public String getTotal_count() {
        return total_count;
    }

    public String getTotal_page() {
        return total_page;
    }

    public List<AlarmBean> getAlarm() {
        return alarm;
    }

    /**
     * water_level in cm; component_status such as 水位过低, 水温过高 or 恢复正常.
     */
    public static class AlarmBean {
        /**
         * Every field is text and has only a getter, so a row is read-only once filled;
         * water_level and water_temp must be parsed before being compared as numbers.
         */
        private String alarm_id;
        private String location;
        private String device_type;
        private String fire_details;
        private String water_level;
        private String water_temp;
        /**
         * Its text is compared with the status strings, so a reading that is back to normal shows
         * 恢复正常 rather than an empty value.
         */
        private String component_status;
        private String receive_time;

        public String getAlarm_id() {
            return alarm_id;
        }

        public String getLocation() {
            return location;
        }

        public String getDevice_type() {
            return device_type;
        }

        public String getFire_details() {
            return fire_details;
        }

        public String getWater_level() {
            return water_level;
        }

        public String getWater_temp() {
            return water_temp;
        }

        public String getComponent_status() {
            return component_status;
        }

        public String getReceive_time() {
            return receive_time;
        }
    }
}
