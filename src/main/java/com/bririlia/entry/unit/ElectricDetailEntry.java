/*
 * Wraps a list of DeviceDetailBean rows, each holding four text values with getters and setters
 * and no other behavior.
 */
package com.bririlia.entry.unit;

import java.util.List;

public class ElectricDetailEntry {

    /**
     * Null until setDevice_detail is called, and held by reference once set.
     */
    private List<DeviceDetailBean> device_detail;

    public List<DeviceDetailBean> getDevice_detail() {
        return device_detail;
    }

    public void setDevice_detail(List<DeviceDetailBean> device_detail) {
        this.device_detail = device_detail;
    }

    public static class DeviceDetailBean {

        private String component_number;
        /**
         * value and threshold are both text, and nothing here compares them. Comparing them as
         * strings gives wrong answers: "9" sorts after "10" as text though 9 is less than 10 as a
         * number, so both must be parsed first.
         */
        private String value;
        private String component_type;
        private String threshold;

        public String getThreshold() {
            return threshold;
        }

        public void setThreshold(String threshold) {
            this.threshold = threshold;
        }

        public String getComponent_number() {
            return component_number;
        }

        public void setComponent_number(String component_number) {
            this.component_number = component_number;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getComponent_type() {
            return component_type;
        }

        public void setComponent_type(String component_type) {
            this.component_type = component_type;
        }
    }
}
