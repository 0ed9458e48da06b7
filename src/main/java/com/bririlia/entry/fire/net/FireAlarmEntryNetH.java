/*
 * Holds a paged list of historical fire alarm rows under the firealarm field, with the paging
 * values as strings and no status or type field, unlike FireAlarmEntryNet. Each FirealarmBean row
 * has the twelve fields also found in FireAlarmEntryNet.AlarmBean, without the six extra fields
 * that type adds. Setters store their arguments unchanged and getters return them unchanged, with
 * no checks, so any field left unset reads back as null.
 */
package com.bririlia.entry.fire.net;

import java.util.List;

/**
 * 火警(网络请求)(历史)
 */
public class FireAlarmEntryNetH {

    /**
     * total_count and total_page are text: "3" needs parsing before arithmetic, and
     * Integer.parseInt on a null or empty value throws NumberFormatException.
     */
    private String total_count;
    private String total_page;
    private String size;
    /**
     * Named firealarm rather than alarm, so code written against FireAlarmEntryNet.getAlarm does
     * not work on this type without changes.
     */
    private List<FirealarmBean> firealarm;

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

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Returns the stored list itself, so edits made by a caller are seen through this object as
     * well.
     */
    public List<FirealarmBean> getFirealarm() {
        return firealarm;
    }

    public void setFirealarm(List<FirealarmBean> firealarm) {
        this.firealarm = firealarm;
    }

    /**
     * Static nested row whose twelve string fields match the second group in
     * FireAlarmEntryNet.AlarmBean, so converting between the two is a field-by-field copy.
     */
    public static class FirealarmBean {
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
         * Present here and in the fire alarm row, but absent from the equipment and other alarm
         * rows.
         */
        private String status_change_time;
        private String confirm_type;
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
