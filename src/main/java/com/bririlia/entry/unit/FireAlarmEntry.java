/*
 * Holds one page of log records: the outer bean carries total_count, total_page and a list of
 * FireAlarmBean rows, and each row describes one device state change. Accessors only store and
 * return values; reference fields are null and status is 0 until set. The underscored names double
 * as bean property names, so renaming a field or accessor changes the name that name-based mappers
 * use.
 */
package com.bririlia.entry.unit;

import java.util.List;

/**
 * 类描述：火警日志<br>
 */

public class FireAlarmEntry {
    /**
     * Counts arrive as strings, so a caller turning total_page "5" into a loop bound must parse
     * it. It must also handle null or non-numeric text, which Integer.parseInt rejects with
     * NumberFormatException.
     */
    private String total_count;
    private String total_page;
    private List<FireAlarmBean> fire_alarm;

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getTotal_page() {
        return total_page;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }

    /**
     * The list is handed out by reference, so changes made through the returned list show up in
     * this entry.
     */
    public List<FireAlarmBean> getFire_alarm() {
        return fire_alarm;
    }

    public void setFire_alarm(List<FireAlarmBean> fire_alarm) {
        this.fire_alarm = fire_alarm;
    }

    /**
     * Matches FaultAlarmEntry.FaultAlarmBean field for field, but without is_repair. The two are
     * distinct types, so shared display code cannot take either one without conversion.
     */
    public static class FireAlarmBean {
        private String fire_details;
        private String dtu_id;
        private String fire_control_type;
        /**
         * An int, so a row whose status was never set reports 0, the same as an explicit 0.
         */
        private int status;
        private String component_type;
        private String loop_number;
        private String component_number;
        private String status_change_time;
        private String device_name;
        /**
         * Stored alongside status_change_time without being derived from it; setting one leaves
         * the other unchanged.
         */
        private String status_change_time_format;
        private String receive_time;
        private String location;

        public String getFire_control_type() {
            return fire_control_type;
        }

        public void setFire_control_type(String fire_control_type) {
            this.fire_control_type = fire_control_type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatus_change_time_format() {
            return status_change_time_format;
        }

        public void setStatus_change_time_format(String status_change_time_format) {
            this.status_change_time_format = status_change_time_format;
        }

        public String getComponent_type() {
            return component_type;
        }

        public void setComponent_type(String component_type) {
            this.component_type = component_type;
        }

        public String getStatus_change_time() {
            return status_change_time;
        }

        public void setStatus_change_time(String status_change_time) {
            this.status_change_time = status_change_time;
        }

        public String getReceive_time() {
            return receive_time;
        }

        public void setReceive_time(String receive_time) {
            this.receive_time = receive_time;
        }

        public String getComponent_number() {
            return component_number;
        }

        public void setComponent_number(String component_number) {
            this.component_number = component_number;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getDtu_id() {
            return dtu_id;
        }

        public void setDtu_id(String dtu_id) {
            this.dtu_id = dtu_id;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getLoop_number() {
            return loop_number;
        }

        public void setLoop_number(String loop_number) {
            this.loop_number = loop_number;
        }

        public String getFire_details() {
            return fire_details;
        }

        public void setFire_details(String fire_details) {
            this.fire_details = fire_details;
        }
    }
}
