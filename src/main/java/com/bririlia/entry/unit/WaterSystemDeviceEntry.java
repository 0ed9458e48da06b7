/*
 * Holds one page of water-supply sensors, with total_page as text. Each WaterDeviceBean carries a
 * device_type and separate value and status text for pressure, temperature and level. The type
 * tells a caller which of these to show.
 */
package com.bririlia.entry.unit;

import java.util.List;

/**
 * One page of water-supply sensors (/company/v3/watersystemdevice/).
 */
public class WaterSystemDeviceEntry {
    private String total_page;
    private List<WaterDeviceBean> water_device;

    public String getTotal_page() {
        return total_page;
    }

    public List<WaterDeviceBean> getWater_device() {
        return water_device;
    }

    /**
     * device_type is "水压" (pressure) or "水位" (level); the values and statuses are text.
     */
    public static class WaterDeviceBean {
        private String id;
        private String location;
        private String device_type;
        private String is_online;
        /**
         * Pression, temperature and level values and their statuses are all strings, so any
         * threshold check or chart needs parsing first, and a null or non-number value must be
         * allowed for.
         */
        private String pression_value;
        private String pression_status;
        private String temperature_value;
        private String temperature_status;
        private String level_value;
        private String level_status;

        public String getId() {
            return id;
        }

        public String getLocation() {
            return location;
        }

        public String getDevice_type() {
            return device_type;
        }

        public String getIs_online() {
            return is_online;
        }

        public String getPression_value() {
            return pression_value;
        }

        public String getPression_status() {
            return pression_status;
        }

        public String getTemperature_value() {
            return temperature_value;
        }

        public String getTemperature_status() {
            return temperature_status;
        }

        public String getLevel_value() {
            return level_value;
        }

        public String getLevel_status() {
            return level_status;
        }
    }
}
