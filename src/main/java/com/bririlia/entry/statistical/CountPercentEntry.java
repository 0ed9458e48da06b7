/*
 * Holds two text totals and two lists of rows, one typed with FireComponentsBean and one with
 * FaultComponentsBean, each row pairing a count with a component type. The totals are set apart
 * from the rows, so nothing ties a total to the sum of its rows' counts.
 */
package com.bririlia.entry.statistical;

import java.util.List;

public class CountPercentEntry {

    private String fire_alarm_total;
    private String fault_alarm_total;
    private List<FireComponentsBean> fire_components;
    private List<FaultComponentsBean> fault_components;

    public String getFire_alarm_total() {
        return fire_alarm_total;
    }

    public void setFire_alarm_total(String fire_alarm_total) {
        this.fire_alarm_total = fire_alarm_total;
    }

    public String getFault_alarm_total() {
        return fault_alarm_total;
    }

    public void setFault_alarm_total(String fault_alarm_total) {
        this.fault_alarm_total = fault_alarm_total;
    }

    public List<FireComponentsBean> getFire_components() {
        return fire_components;
    }

    public void setFire_components(List<FireComponentsBean> fire_components) {
        this.fire_components = fire_components;
    }

    public List<FaultComponentsBean> getFault_components() {
        return fault_components;
    }

    public void setFault_components(List<FaultComponentsBean> fault_components) {
        this.fault_components = fault_components;
    }

    /**
     * FireComponentsBean and FaultComponentsBean declare the same two text fields but are distinct
     * types, so a list of one cannot be passed to the other list's setter. Because both are
     * static, either can be created without a CountPercentEntry instance.
     */
    public static class FireComponentsBean {

        private String count;
        private String component_type;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getComponent_type() {
            return component_type;
        }

        public void setComponent_type(String component_type) {
            this.component_type = component_type;
        }
    }

    public static class FaultComponentsBean {

        /**
         * count is text, so summing rows means parsing each value: "3" and "4" give 7, and a null
         * or non-numeric count must be handled first.
         */
        private String count;
        private String component_type;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getComponent_type() {
            return component_type;
        }

        public void setComponent_type(String component_type) {
            this.component_type = component_type;
        }
    }
}
