/*
 * Carries the detail view of a unit: an int be_concerned value plus a list of CompanyDetailBean
 * rows. Each row holds names, contact phones, address, registration time, type, level and related
 * strings. Nothing is computed or validated; each getter returns what its setter stored, with
 * be_concerned 0 and every reference field null until set. The underscored names are the bean
 * property names, so renaming a field or accessor changes what name-based mappers bind.
 * UnitDetailInfoEntry has the same shape but is a separate type.
 */
package com.bririlia.entry.unit;

import java.util.List;

/**
 * 类描述：单位详情<br>
 */

public class UnitDetailEntry {
    /**
     * As a primitive int, this reads 0 when never set, so an absent value and an explicit 0 look
     * the same.
     */
    private int be_concerned;
    /**
     * May be null or empty, so a caller that reads only the first row must check both first, since
     * get(0) on an empty list throws IndexOutOfBoundsException.
     */
    private List<CompanyDetailBean> company_detail;

    public int getBe_concerned() {
        return be_concerned;
    }

    public void setBe_concerned(int be_concerned) {
        this.be_concerned = be_concerned;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public List<CompanyDetailBean> getCompany_detail() {
        return company_detail;
    }

    public void setCompany_detail(
            List<CompanyDetailBean> company_detail) {
        this.company_detail = company_detail;
    }

    /**
     * Every field is a String, phones and info_percent included, so no format or range is checked.
     * info_percent "85" must be parsed before any arithmetic, and text such as "85%" makes
     * Integer.parseInt throw.
     */
    public static class CompanyDetailBean {
        private String company_name;
        private String safety_manager_name;
        /**
         * Phone numbers stay as text, so leading zeros and separators survive; turning one into a
         * number would drop a leading 0.
         */
        private String safety_manager_work_phone;
        private String fire_authorities_name;
        private String company_address;
        /**
         * Stored as given with no date parsing, so sorting or comparing registration times depends
         * on the producer's text format.
         */
        private String registration_time;
        private String fire_control_room_phone;
        /**
         * latest_wb, wb_company_name and wb_staff_name are independent strings; setting one does
         * not touch the others.
         */
        private String latest_wb;
        private String company_type;
        private String wb_company_name;
        private String wb_staff_name;
        private String regulator_level;
        private String info_percent;
        private String safety_responsibility_name;
        private String safety_responsibility_work_phone;
        private String center;

        public String getWb_company_name() {
            return wb_company_name;
        }

        public void setWb_company_name(String wb_company_name) {
            this.wb_company_name = wb_company_name;
        }


        public String getSafety_responsibility_name() {
            return safety_responsibility_name;
        }

        public void setSafety_responsibility_name(String safety_responsibility_name) {
            this.safety_responsibility_name = safety_responsibility_name;
        }

        public String getFire_control_room_phone() {
            return fire_control_room_phone;
        }

        public void setFire_control_room_phone(String fire_control_room_phone) {
            this.fire_control_room_phone = fire_control_room_phone;
        }

        public String getWb_staff_name() {
            return wb_staff_name;
        }

        public void setWb_staff_name(String wb_staff_name) {
            this.wb_staff_name = wb_staff_name;
        }

        public String getSafety_responsibility_work_phone() {
            return safety_responsibility_work_phone;
        }

        public void setSafety_responsibility_work_phone(String safety_responsibility_work_phone) {
            this.safety_responsibility_work_phone = safety_responsibility_work_phone;
        }

        public String getCenter() {
            return center;
        }

        public void setCenter(String center) {
            this.center = center;
        }

        public String getSafety_manager_name() {
            return safety_manager_name;
        }

        public void setSafety_manager_name(String safety_manager_name) {
            this.safety_manager_name = safety_manager_name;
        }


        public String getRegistration_time() {
            return registration_time;
        }

        public void setRegistration_time(String registration_time) {
            this.registration_time = registration_time;
        }


        public String getLatest_wb() {
            return latest_wb;
        }

        public void setLatest_wb(String latest_wb) {
            this.latest_wb = latest_wb;
        }


        public String getCompany_type() {
            return company_type;
        }

        public void setCompany_type(String company_type) {
            this.company_type = company_type;
        }

        public String getInfo_percent() {
            return info_percent;
        }

        public void setInfo_percent(String info_percent) {
            this.info_percent = info_percent;
        }

        public String getFire_authorities_name() {
            return fire_authorities_name;
        }

        public void setFire_authorities_name(String fire_authorities_name) {
            this.fire_authorities_name = fire_authorities_name;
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

        public String getRegulator_level() {
            return regulator_level;
        }

        public void setRegulator_level(String regulator_level) {
            this.regulator_level = regulator_level;
        }
    }
}
