/*
 * Describes one page of a paged water-alarm listing: total item and page counts as text, plus the
 * rows of the page in water_alarm. Each WaterAlarmBean row mixes String fields with one primitive
 * int status, and also has an extra field for a formatted status-change time. Accessors only store
 * and return values. Unlike the row types of the fire and fault listings, this row is not
 * Serializable.
 */
package com.bririlia.entry.more;

import java.util.List;

public class DicMoreWaterListEntry {

    /**
     * total_count : 22
     * total_page : 2
     * water_alarm : [{"dtu_id":"JL2019","location":"一楼大厅","component_type":"探头","device_name":"设备名称","receive_time":"2019.09.05 16:48:01","analog_value":"46.3","status":2,"status_change_time":""}]
     */

    private String total_count;
    private String total_page;
    /**
     * The key is water_alarm, not water_alarm_list as in the sibling listings. The field is null
     * until set, and the getter returns this same List object.
     */
    private List<WaterAlarmBean> water_alarm;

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

    public List<WaterAlarmBean> getWater_alarm() {
        return water_alarm;
    }

    public void setWater_alarm(List<WaterAlarmBean> water_alarm) {
        this.water_alarm = water_alarm;
    }

    public static class WaterAlarmBean {
        /**
         * dtu_id : JL2019
         * location : 一楼大厅
         * component_type : 探头
         * device_name : 设备名称
         * receive_time : 2019.09.05 16:48:01
         * analog_value : 46.3
         * status : 2
         * status_change_time :
         */

        private String company_address;
        /**
         * company_address and company_name are absent from the sample and stay null if not
         * supplied.
         */
        private String company_name;
        private String dtu_id;
        private String location;
        private String component_type;
        private String device_name;
        private String receive_time;
        /**
         * A decimal held as text, such as "46.3"; Double.parseDouble turns that into 46.3, but it
         * throws on null or an empty string, so check before converting.
         */
        private String analog_value;
        /**
         * A primitive int, so a missing key leaves 0, which cannot be told apart from a real 0.
         * This class gives no meaning to the codes and does no range check.
         */
        private int status;
        private String status_change_time;

        /**
         * A second slot beside status_change_time. Nothing in this class fills it from the raw
         * value, so it stays null unless some caller sets it.
         */
        private String status_change_time_format;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAnalog_value() {
            return analog_value;
        }

        public void setAnalog_value(String analog_value) {
            this.analog_value = analog_value;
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

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCompany_address() {
            return company_address;
        }

        public void setCompany_address(String company_address) {
            this.company_address = company_address;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
