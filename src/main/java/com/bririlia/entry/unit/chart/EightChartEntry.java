/*
 * Holds one chart's data: a total alarm count and a list of per-component entries. Plain getters
 * and setters store and return the values and the list reference as given, with no checks or
 * copying.
 */
package com.bririlia.entry.unit.chart;

import java.util.List;

public class EightChartEntry {
    private int all_alarm_count;
    private List<ComponentBean> component;

    public int getAll_alarm_count() {
        return all_alarm_count;
    }

    public void setAll_alarm_count(int all_alarm_count) {
        this.all_alarm_count = all_alarm_count;
    }

    public List<ComponentBean> getComponent() {
        return component;
    }

    public void setComponent(List<ComponentBean> component) {
        this.component = component;
    }

    /**
     * One entry in the component list, pairing a component type string with its fire count;
     * fire_count reads 0 until set.
     */
    public static class ComponentBean {
        private String component_type;
        private int fire_count;

        public int getFire_count() {
            return fire_count;
        }

        public void setFire_count(int fire_count) {
            this.fire_count = fire_count;
        }

        public String getComponent_type() {
            return component_type;
        }

        public void setComponent_type(String component_type) {
            this.component_type = component_type;
        }
    }
}
