/*
 * Holds a water-system overview as two lists. ComponentInfoBean rows hold int counts of components
 * and of manometers in high, low and normal states, and WaterPressureBean rows pair a location
 * with a pressure. Both lists are stored and returned by reference and are null until set.
 */
package com.bririlia.entry.unit;

import java.util.List;

/**
 * 类描述：水系统概览 <br>
 */

public class WaterSystemEntry {
    private List<ComponentInfoBean> component_info;
    private List<WaterPressureBean> water_pressure;

    public List<ComponentInfoBean> getComponent_info() {
        return component_info;
    }

    public void setComponent_info(List<ComponentInfoBean> component_info) {
        this.component_info = component_info;
    }

    public List<WaterPressureBean> getWater_pressure() {
        return water_pressure;
    }

    public void setWater_pressure(List<WaterPressureBean> water_pressure) {
        this.water_pressure = water_pressure;
    }

    public static class ComponentInfoBean {
        /**
         * The class does not tie the three manometer counts to component_count. For example, high
         * 1, low 2 and normal 5 with component_count 10 is stored as given, so any sum check
         * belongs to the caller; unset counts read 0.
         */
        private int manometer_high;
        private int component_count;
        private int manometer_low;
        private int manometer_normal;

        public int getManometer_normal() {
            return manometer_normal;
        }

        public void setManometer_normal(int manometer_normal) {
            this.manometer_normal = manometer_normal;
        }

        public int getComponent_count() {
            return component_count;
        }

        public void setComponent_count(int component_count) {
            this.component_count = component_count;
        }

        public int getManometer_high() {
            return manometer_high;
        }

        public void setManometer_high(int manometer_high) {
            this.manometer_high = manometer_high;
        }

        public int getManometer_low() {
            return manometer_low;
        }

        public void setManometer_low(int manometer_low) {
            this.manometer_low = manometer_low;
        }
    }

    public static class WaterPressureBean {
        private String location;
        /**
         * An int, so it holds whole numbers only and reads 0 if never set, the same as a real zero
         * reading.
         */
        private int pressure;

        public int getPressure() {
            return pressure;
        }

        public void setPressure(int pressure) {
            this.pressure = pressure;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
