/*
 * Holds a page of company search results: text total_count and total_page and a list of its own
 * CompanyBean rows. Unlike ConnectedUnitEntry it has no fault_count or company_count. Like that
 * class, it only stores and returns values.
 */
package com.bririlia.entry.unit;

import java.util.List;

public class ConnectedUnitSearchEntry {

    private String total_count;
    private String total_page;
    /**
     * company is null until setCompany runs, and setCompany keeps the caller's list rather than a
     * copy.
     */
    private List<CompanyBean> company;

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

    public List<CompanyBean> getCompany() {
        return company;
    }

    public void setCompany(List<CompanyBean> company) {
        this.company = company;
    }

    /**
     * Declares the same seven fields as ConnectedUnitEntry.CompanyBean but is a separate class, so
     * a change to one row type is not carried over to the other.
     */
    public static class CompanyBean {

        /**
         * The five int fields read 0 when never set, so a 0 from a getter may mean either a real
         * zero or no value; company_name and company_id read null instead.
         */
        private int fire_alarm_today_count;
        private String company_name;
        private int auto_alarm_system;
        private int fault_alarm_today_count;
        private String company_id;
        private int be_concerned;
        private int water_system;

        public int getBe_concerned() {
            return be_concerned;
        }

        public void setBe_concerned(int be_concerned) {
            this.be_concerned = be_concerned;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public int getWater_system() {
            return water_system;
        }

        public void setWater_system(int water_system) {
            this.water_system = water_system;
        }

        public int getAuto_alarm_system() {
            return auto_alarm_system;
        }

        public void setAuto_alarm_system(int auto_alarm_system) {
            this.auto_alarm_system = auto_alarm_system;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public int getFire_alarm_today_count() {
            return fire_alarm_today_count;
        }

        public void setFire_alarm_today_count(int fire_alarm_today_count) {
            this.fire_alarm_today_count = fire_alarm_today_count;
        }

        public int getFault_alarm_today_count() {
            return fault_alarm_today_count;
        }

        public void setFault_alarm_today_count(int fault_alarm_today_count) {
            this.fault_alarm_today_count = fault_alarm_today_count;
        }
    }
}
