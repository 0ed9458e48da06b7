/*
 * Holds a paged list of alarm rows as plain mutable fields, with a getter and setter for each and
 * a nested row type. The paging values (total_count, total_page, size) and status are all strings,
 * so a caller that needs numbers must parse them and cope with null or non-numeric text itself. No
 * value is checked or derived: each setter stores its argument as given and each getter returns
 * it, so the order of calls does not change any result.
 */
package com.bririlia.entry.fire.net;

import java.util.List;

/**
 * 部件故障报警(网络请求)
 */
public class EquipmentAlarmEntryNet {

    /**
     * Text here, unlike the int status in FireAlarmEntryNet, so callers compare it as a string,
     * and it stays null when never set.
     */
    private String status;
    private String total_count;
    private String total_page;
    private String type;
    private String size;
    /**
     * Null until setAlarm runs, so an unset list reads as null while an empty page reads as an
     * empty list.
     */
    private List<AlarmBean> alarm;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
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

    /**
     * Returns the stored list object itself, not a copy, so a caller's edits to it change this
     * object's data.
     */
    public List<AlarmBean> getAlarm() {
        return alarm;
    }

    public void setAlarm(List<AlarmBean> alarm) {
        this.alarm = alarm;
    }

    /**
     * Static, so rows can be created without an enclosing instance; its ten fields match
     * OtherAlarmEntryNet.FirealarmBean and lack the status_change_time and confirm_type of the
     * fire alarm rows.
     */
    public static class AlarmBean {
        private String alarm_id;
        private String location;
        private String fire_details;
        private String component_type;
        private String company_name;
        private String host_time;
        private String loop_number;
        /**
         * Like loop_number this is a string, so comparisons are textual: "02" and "2" are
         * different values.
         */
        private String component_number;
        private String alarm_type;
        private String component_status;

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

        public String getFire_details() {
            return fire_details;
        }

        public void setFire_details(String fire_details) {
            this.fire_details = fire_details;
        }

        public String getComponent_type() {
            return component_type;
        }

        public void setComponent_type(String component_type) {
            this.component_type = component_type;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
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

        public String getAlarm_type() {
            return alarm_type;
        }

        public void setAlarm_type(String alarm_type) {
            this.alarm_type = alarm_type;
        }

        public String getComponent_status() {
            return component_status;
        }

        public void setComponent_status(String component_status) {
            this.component_status = component_status;
        }
    }
}
