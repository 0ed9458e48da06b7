/*
 * Describes one page of a paged fault-alarm listing. The outer entry carries the total item and
 * page counts as text, and this page's rows in fault_alarm_list. Each FaultAlarmListBean row holds
 * device, location, company contact and timing details, all as Strings with plain accessors. Only
 * the row type implements Serializable, so a single row can go through standard Java serialization
 * on its own, while the page wrapper fails there with NotSerializableException.
 */
package com.bririlia.entry.more;

import java.io.Serializable;
import java.util.List;

public class DicMoreFaultListEntry {

    /**
     * total_count : 22
     * total_page : 2
     * fault_alarm_list : [{"dtu_id":"JL2019","component_number":"24","loop_number":"9","location":"一楼大厅","component_type":"回路板","receive_time":"2019.09.05 16:48:01","accept_time":"2019.09.05 16:48:02","fire_details":"主板","status_change_time":""}]
     */

    private String total_count;
    /**
     * The page count is text, so a caller deciding whether another page exists must parse it; with
     * total_count 22 and total_page 2 in the sample, the second page is the last. Both fields are
     * null when their keys are missing.
     */
    private String total_page;
    /**
     * Null until set; the getter hands back this same List, not a copy.
     */
    private List<FaultAlarmListBean> fault_alarm_list;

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

    public List<FaultAlarmListBean> getFault_alarm_list() {
        return fault_alarm_list;
    }

    public void setFault_alarm_list(List<FaultAlarmListBean> fault_alarm_list) {
        this.fault_alarm_list = fault_alarm_list;
    }

    /**
     * Because every field is a String, standard serialization covers the whole row with no custom
     * handling.
     */
    public static class FaultAlarmListBean implements Serializable {
        /**
         * dtu_id : JL2019
         * component_number : 24
         * loop_number : 9
         * location : 一楼大厅
         * component_type : 回路板
         * receive_time : 2019.09.05 16:48:01
         * accept_time : 2019.09.05 16:48:02
         * fire_details : 主板
         * status_change_time :
         */

        private String dtu_id;
        private String component_number;
        private String loop_number;
        private String location;
        private String component_type;
        /**
         * safety_manager_name, safety_manager_work_phone, company_address and company_name are not
         * in the sample payload and stay null whenever the source leaves them out.
         */
        private String safety_manager_name;
        private String safety_manager_work_phone;
        private String company_address;
        /**
         * Times are kept as unparsed text in whatever format the source sends; nothing here parses
         * or checks them, so sorting rows by time needs a parse first.
         */
        private String receive_time;
        /**
         * accept_time sits beside receive_time only in this row type; the fire-alarm row has no
         * such field.
         */
        private String accept_time;
        private String company_name;
        private String fire_details;
        /**
         * The sample shows an empty string here, which differs from the null left by a missing
         * key; a caller testing for "no status change" has to treat both cases.
         */
        private String status_change_time;

        public String getStatus_change_time() {
            return status_change_time;
        }

        public void setStatus_change_time(String status_change_time) {
            this.status_change_time = status_change_time;
        }

        public String getComponent_type() {
            return component_type;
        }

        public void setComponent_type(String component_type) {
            this.component_type = component_type;
        }

        public String getSafety_manager_name() {
            return safety_manager_name;
        }

        public void setSafety_manager_name(String safety_manager_name) {
            this.safety_manager_name = safety_manager_name;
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

        public String getAccept_time() {
            return accept_time;
        }

        public void setAccept_time(String accept_time) {
            this.accept_time = accept_time;
        }

        public String getDtu_id() {
            return dtu_id;
        }

        public void setDtu_id(String dtu_id) {
            this.dtu_id = dtu_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getSafety_manager_work_phone() {
            return safety_manager_work_phone;
        }

        public void setSafety_manager_work_phone(String safety_manager_work_phone) {
            this.safety_manager_work_phone = safety_manager_work_phone;
        }

        public String getCompany_address() {
            return company_address;
        }

        public void setCompany_address(String company_address) {
            this.company_address = company_address;
        }

        public String getFire_details() {
            return fire_details;
        }

        public void setFire_details(String fire_details) {
            this.fire_details = fire_details;
        }

        public String getLoop_number() {
            return loop_number;
        }

        public void setLoop_number(String loop_number) {
            this.loop_number = loop_number;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
