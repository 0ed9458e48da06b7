/*
 * Holds a paged list of fire alarm rows, with status as an int and the paging values as strings.
 * Each row has the same twelve fields as FireAlarmEntryNetH.FirealarmBean, plus six more:
 * fire_control_type, repair_time, analog_value, is_repair, receive_time and fire_info. No member
 * validates or derives anything; setters store and getters return, so calls can come in any order.
 */
package com.bririlia.entry.fire.net;

import java.util.List;

/**
 * 火警(网络请求)
 */
public class FireAlarmEntryNet {

    /**
     * A primitive int, so it reads as 0 when never set and can never be null, and a real status of
     * 0 looks the same as a missing one.
     */
    private int status;
    private String total_count;
    private String total_page;
    private String type;
    private String size;
    /**
     * Null until setAlarm runs; getAlarm hands back this same list, so callers share it rather
     * than getting a copy.
     */
    private List<AlarmBean> alarm;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public List<AlarmBean> getAlarm() {
        return alarm;
    }

    public void setAlarm(List<AlarmBean> alarm) {
        this.alarm = alarm;
    }

    /**
     * Static nested row type that can be built on its own; every field is a String defaulting to
     * null.
     */
    public static class AlarmBean {
        /**
         * These six fields are what this row adds over the history row; the twelve declared below
         * match FireAlarmEntryNetH.FirealarmBean field for field.
         */
        private String fire_control_type;
        private String repair_time;
        /**
         * Held as a string, so any numeric use needs parsing by the caller, which must handle null
         * or non-numeric text.
         */
        private String analog_value;
        /**
         * A string rather than a boolean, so its values are whatever text was stored, or null when
         * unset.
         */
        private String is_repair;
        /**
         * Times are kept as raw strings with no parsing, so their format is whatever was stored
         * and they sort as text.
         */
        private String receive_time;
        private String fire_info;

        /**
         * alarm_id is a string, so two ids are equal by equals, not by ==.
         */
        private String alarm_id;
        private String location;
        private String component_type;
        private String host_time;
        private String loop_number;
        private String component_number;
        private String fire_details;
        private String company_name;
        private String alarm_type;
        /**
         * status_change_time and confirm_type appear in this row and the history row but not in
         * the equipment or other alarm rows.
         */
        private String status_change_time;
        private String confirm_type;
        private String component_status;



        public String getFire_control_type() {
            return fire_control_type;
        }

        public void setFire_control_type(String fire_control_type) {
            this.fire_control_type = fire_control_type;
        }

        public String getAnalog_value() {
            return analog_value;
        }

        public void setAnalog_value(String analog_value) {
            this.analog_value = analog_value;
        }

        public String getRepair_time() {
            return repair_time;
        }

        public void setRepair_time(String repair_time) {
            this.repair_time = repair_time;
        }

        public String getIs_repair() {
            return is_repair;
        }

        public void setIs_repair(String is_repair) {
            this.is_repair = is_repair;
        }

        public String getReceive_time() {
            return receive_time;
        }

        public void setReceive_time(String receive_time) {
            this.receive_time = receive_time;
        }

        public String getFire_info() {
            return fire_info;
        }

        public void setFire_info(String fire_info) {
            this.fire_info = fire_info;
        }

        public String getAlarm_id() {
            return alarm_id;
        }

        public void setAlarm_id(String alarm_id) {
            this.alarm_id = alarm_id;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getComponent_type() {
            return component_type;
        }

        public void setComponent_type(String component_type) {
            this.component_type = component_type;
        }

        public String getHost_time() {
            return host_time;
        }

        public void setHost_time(String host_time) {
            this.host_time = host_time;
        }

        public String getLoop_number() {
            return loop_number;
        }

        public void setLoop_number(String loop_number) {
            this.loop_number = loop_number;
        }

        public String getComponent_number() {
            return component_number;
        }

        public void setComponent_number(String component_number) {
            this.component_number = component_number;
        }

        public String getFire_details() {
            return fire_details;
        }

        public void setFire_details(String fire_details) {
            this.fire_details = fire_details;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getAlarm_type() {
            return alarm_type;
        }

        public void setAlarm_type(String alarm_type) {
            this.alarm_type = alarm_type;
        }

        public String getStatus_change_time() {
            return status_change_time;
        }

        public void setStatus_change_time(String status_change_time) {
            this.status_change_time = status_change_time;
        }

        public String getConfirm_type() {
            return confirm_type;
        }

        public void setConfirm_type(String confirm_type) {
            this.confirm_type = confirm_type;
        }

        public String getComponent_status() {
            return component_status;
        }

        public void setComponent_status(String component_status) {
            this.component_status = component_status;
        }



    }
}
