/*
 * Holds one page of records as a plain mutable bean. The outer object carries the paging totals
 * and a list of FaultAlarmBean rows, and each row holds one device's reported state. Nothing is
 * computed or checked: each getter returns what its setter last stored, or null (0 for status) if
 * it was never set. The underscored field and accessor names form the bean property names, so
 * renaming either changes what name-based mappers read and write.
 */
package com.bririlia.entry.unit;

import java.util.List;

/**
 * 类描述：故障预警 <br>
 */

public class FaultAlarmEntry {
    /**
     * Totals are kept as strings, so callers must parse them: Integer.parseInt("3") gives 3, while
     * a null or non-numeric value throws NumberFormatException. This class names its total
     * total_size, where FireAlarmEntry uses total_count.
     */
    private String total_size;
    private String total_page;
    private List<FaultAlarmBean> fault_alarm;

    public String getTotal_size() {
        return total_size;
    }

    public void setTotal_size(String total_size) {
        this.total_size = total_size;
    }

    public String getTotal_page() {
        return total_page;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the result
     * changes this entry; it is null until setFault_alarm is called.
     */
    public List<FaultAlarmBean> getFault_alarm() {
        return fault_alarm;
    }

    public void setFault_alarm(List<FaultAlarmBean> fault_alarm) {
        this.fault_alarm = fault_alarm;
    }

    /**
     * Has the same fields as FireAlarmEntry.FireAlarmBean plus is_repair. The two row types are
     * separate classes, so a row of one cannot be passed where the other is expected.
     */
    public static class FaultAlarmBean {
        private String fire_details;
        private String is_repair;
        private String dtu_id;
        private String fire_control_type;
        /**
         * The only primitive field, so an unset status reads as 0 and cannot be told apart from a
         * real 0.
         */
        private int status;
        private String component_type;
        private String loop_number;
        private String component_number;
        /**
         * Neither setter derives status_change_time from status_change_time_format or the reverse,
         * so the two stay in step only if both are set.
         */
        private String status_change_time;
        private String device_name;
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

        public String getIs_repair() {
            return is_repair;
        }

        public void setIs_repair(String is_repair) {
            this.is_repair = is_repair;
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

        public String getStatus_change_time_format() {
            return status_change_time_format;
        }

        public void setStatus_change_time_format(String status_change_time_format) {
            this.status_change_time_format = status_change_time_format;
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
