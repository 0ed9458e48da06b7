/*
 * Holds one page of alarm results: three paging values and a list of ManometeralarmBean records,
 * each a flat set of alarm, device, location, company and confirmation fields. Every value,
 * including counts, coordinates and times, is kept as a String, and every field in both classes is
 * reached through a plain getter and setter that store and return it unchanged. Nothing is
 * computed, validated or converted here, so callers that need numbers or dates must parse the
 * strings and handle null or malformed text themselves. The page object holds its list only by
 * reference: the list it returns is the one it stores.
 */
package com.bririlia.entry.fire.dic;

import java.util.List;

/**
 * The paging fields and the firealarm list are independent; nothing here checks that the list
 * length agrees with size or total_count_all.
 */
public class ManometerAlarmEntryDic  {
    /**"total_count_all":34,
     "total_page":2,
     "page":1,
     "size":25*/
    private String total_count_all;
    /**
     * The sample above shows these values as JSON numbers, yet the fields are Strings; the page
     * key in that sample has no field in this class.
     */
    private String total_page;
    /**
     * To do arithmetic with these values, for example total_count_all 34 and size 25, both must
     * first be parsed; Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String size;
    /**
     * Null until set; the getter returns this exact list, so changes made through it show up in
     * this object.
     */
    private List<ManometeralarmBean> firealarm;
    /**
     * Static nested class, so a record can be created and used without an enclosing
     * ManometerAlarmEntryDic instance.
     */
    public static class ManometeralarmBean{
         /**
          * No field in this bean, alarm_id included, is checked for presence or uniqueness; any of
          * them may be null.
          */
         private String alarm_id;
        private String alarm_type;
        private String component_status;
        private String device_name;
        private String floor_number;
        private String contact_name;
        private String contact_phone;
        private String location;
        private String component_type;
        /**
         * Latitude and longitude are text; Double.parseDouble throws NumberFormatException on
         * non-numeric text and NullPointerException on null, so both cases need handling before
         * use as coordinates.
         */
        private String latitude;
        private String longitude;
        private String company_address;
        private String company_name;
        private String company_id;
        private String drawing_path;
        private String building_name;
        private String controller_model;
        private String controller_brand;
        /**
         * Flag-like values such as is_history, is_repair and confirm_status are Strings, so tests
         * on them are text comparisons, and a null value must be checked before calling equals on
         * it.
         */
        private String is_history;
        private String repair_time;
        /**
         * count_down and repair_time are plain strings; no countdown is computed or updated in
         * this class.
         */
        private String count_down;
        private String alarm_level;
        private String is_repair;
        private String fire_info;
        private String confirm_status;
        private String accept_status;
        private String dtu_id;
        private String dtu_sn;

        public String getAlarm_id() {
            return alarm_id;
        }

        public void setAlarm_id(String alarm_id) {
            this.alarm_id = alarm_id;
        }

        /**
         * fire_details is declared below its accessors; in Java field order does not affect
         * access, so it behaves like the other fields.
         */
        public String getFire_details() {
            return fire_details;
        }

        public void setFire_details(String fire_details) {
            this.fire_details = fire_details;
        }

        private String fire_details;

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

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getFloor_number() {
            return floor_number;
        }

        public void setFloor_number(String floor_number) {
            this.floor_number = floor_number;
        }

        public String getContact_name() {
            return contact_name;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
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

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getCompany_address() {
            return company_address;
        }

        public void setCompany_address(String company_address) {
            this.company_address = company_address;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getDrawing_path() {
            return drawing_path;
        }

        public void setDrawing_path(String drawing_path) {
            this.drawing_path = drawing_path;
        }

        public String getBuilding_name() {
            return building_name;
        }

        public void setBuilding_name(String building_name) {
            this.building_name = building_name;
        }

        public String getController_model() {
            return controller_model;
        }

        public void setController_model(String controller_model) {
            this.controller_model = controller_model;
        }

        public String getController_brand() {
            return controller_brand;
        }

        public void setController_brand(String controller_brand) {
            this.controller_brand = controller_brand;
        }

        public String getIs_history() {
            return is_history;
        }

        public void setIs_history(String is_history) {
            this.is_history = is_history;
        }

        public String getRepair_time() {
            return repair_time;
        }

        public void setRepair_time(String repair_time) {
            this.repair_time = repair_time;
        }

        public String getCount_down() {
            return count_down;
        }

        public void setCount_down(String count_down) {
            this.count_down = count_down;
        }

        public String getAlarm_level() {
            return alarm_level;
        }

        public void setAlarm_level(String alarm_level) {
            this.alarm_level = alarm_level;
        }

        public String getIs_repair() {
            return is_repair;
        }

        public void setIs_repair(String is_repair) {
            this.is_repair = is_repair;
        }

        public String getFire_info() {
            return fire_info;
        }

        public void setFire_info(String fire_info) {
            this.fire_info = fire_info;
        }

        public String getConfirm_status() {
            return confirm_status;
        }

        public void setConfirm_status(String confirm_status) {
            this.confirm_status = confirm_status;
        }

        public String getAccept_status() {
            return accept_status;
        }

        public void setAccept_status(String accept_status) {
            this.accept_status = accept_status;
        }

        public String getDtu_id() {
            return dtu_id;
        }

        public void setDtu_id(String dtu_id) {
            this.dtu_id = dtu_id;
        }

        public String getDtu_sn() {
            return dtu_sn;
        }

        public void setDtu_sn(String dtu_sn) {
            this.dtu_sn = dtu_sn;
        }

        public String getDtu_type_id() {
            return dtu_type_id;
        }

        public void setDtu_type_id(String dtu_type_id) {
            this.dtu_type_id = dtu_type_id;
        }

        public String getComponent_code_id() {
            return component_code_id;
        }

        public void setComponent_code_id(String component_code_id) {
            this.component_code_id = component_code_id;
        }

        public String getComponent_code_str() {
            return component_code_str;
        }

        public void setComponent_code_str(String component_code_str) {
            this.component_code_str = component_code_str;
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

        public String getStatus_change_time() {
            return status_change_time;
        }

        public void setStatus_change_time(String status_change_time) {
            this.status_change_time = status_change_time;
        }

        public String getConfirmed() {
            return confirmed;
        }

        public void setConfirmed(String confirmed) {
            this.confirmed = confirmed;
        }

        public String getAccepted() {
            return accepted;
        }

        public void setAccepted(String accepted) {
            this.accepted = accepted;
        }

        public String getHost_time() {
            return host_time;
        }

        public void setHost_time(String host_time) {
            this.host_time = host_time;
        }

        public String getSource_ip() {
            return source_ip;
        }

        public void setSource_ip(String source_ip) {
            this.source_ip = source_ip;
        }

        public String getReceive_time() {
            return receive_time;
        }

        public void setReceive_time(String receive_time) {
            this.receive_time = receive_time;
        }

        public String getManometer_code_id() {
            return manometer_code_id;
        }

        public void setManometer_code_id(String manometer_code_id) {
            this.manometer_code_id = manometer_code_id;
        }

        public String getAnalog_value() {
            return analog_value;
        }

        public void setAnalog_value(String analog_value) {
            this.analog_value = analog_value;
        }

        public String getAnalog_value1() {
            return analog_value1;
        }

        public void setAnalog_value1(String analog_value1) {
            this.analog_value1 = analog_value1;
        }

        public String getAnalog_value2() {
            return analog_value2;
        }

        public void setAnalog_value2(String analog_value2) {
            this.analog_value2 = analog_value2;
        }

        public String getAnalog_value3() {
            return analog_value3;
        }

        public void setAnalog_value3(String analog_value3) {
            this.analog_value3 = analog_value3;
        }

        public String getIs_notification() {
            return is_notification;
        }

        public void setIs_notification(String is_notification) {
            this.is_notification = is_notification;
        }

        public String getConfirm_type() {
            return confirm_type;
        }

        public void setConfirm_type(String confirm_type) {
            this.confirm_type = confirm_type;
        }

        public String getConfirm_person() {
            return confirm_person;
        }

        public void setConfirm_person(String confirm_person) {
            this.confirm_person = confirm_person;
        }

        public String getAcceptance() {
            return acceptance;
        }

        public void setAcceptance(String acceptance) {
            this.acceptance = acceptance;
        }

        /**
         * These fields are declared after all the accessors; like fire_details, each one has its
         * getter and setter above.
         */
        private String dtu_type_id;
        private String component_code_id;
        private String component_code_str;
        private String loop_number;
        private String component_number;
        private String status_change_time;
        private String confirmed;
        private String accepted;
        private String host_time;
        /**
         * source_ip is kept as free text; nothing here checks that it is a valid address.
         */
        private String source_ip;
        private String receive_time;
        private String manometer_code_id;
        /**
         * The four analog readings are separate string fields, not a list, so code that handles
         * all of them must name each one.
         */
        private String analog_value;
        private String analog_value1;
        private String analog_value2;
        private String analog_value3;
        private String is_notification;
        private String confirm_type;
        private String confirm_person;
        private String acceptance;

    }

    /**
     * The page-level getters return the stored strings unchanged; total_page is never computed
     * from total_count_all and size here.
     */
    public String getTotal_count_all() {
        return total_count_all;
    }

    public void setTotal_count_all(String total_count_all) {
        this.total_count_all = total_count_all;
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
     * Returns the stored reference directly, possibly null, so callers that iterate it must check
     * for null first.
     */
    public List<ManometeralarmBean> getFirealarm() {
        return firealarm;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to that list are
     * seen through this object.
     */
    public void setFirealarm(List<ManometeralarmBean> firealarm) {
        this.firealarm = firealarm;
    }
}
