/*
 * Holds two separate lists of dated readings, one of water levels and one of water temperatures,
 * where each reading pairs a date string with a double. Nothing links the two lists or checks that
 * their lengths or dates match, so a caller that pairs them by index must check this itself.
 */
package com.bririlia.entry.fire.net;

import java.util.List;

/**
 * 水位 和 水温实体类
 */

public class WaterLevelWeekEntryNet {


    private List<WaterLevelsBean> water_levels;
    private List<WaterTempsBean> water_temps;

    public List<WaterLevelsBean> getWater_levels() {
        return water_levels;
    }

    public void setWater_levels(List<WaterLevelsBean> water_levels) {
        this.water_levels = water_levels;
    }

    public List<WaterTempsBean> getWater_temps() {
        return water_temps;
    }

    public void setWater_temps(List<WaterTempsBean> water_temps) {
        this.water_temps = water_temps;
    }

    public static class WaterTempsBean {
        private String date;
        /**
         * A primitive double, so a reading that was never set reads as 0.0 rather than null.
         */
        private double water_temp;

        public double getWater_temp() {
            return water_temp;
        }

        public void setWater_temp(double water_temp) {
            this.water_temp = water_temp;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    public static class WaterLevelsBean {
        /**
         * Raw text with no parsing; readings stay in the order the list was stored in and are
         * never sorted by this date.
         */
        private String date;
        private double water_level;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getWater_level() {
            return water_level;
        }

        public void setWater_level(double water_level) {
            this.water_level = water_level;
        }
    }
}
