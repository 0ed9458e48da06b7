/*
 * Holds a page of company summaries: text total_count and total_page, two int counters, and a list
 * of CompanyBean rows. Each row has a text id and name and five int fields. Values are only stored
 * and returned; nothing computes the counters from the list or checks them against it.
 */
package com.bririlia.entry.unit;

import java.util.List;

public class ConnectedUnitEntry {

    /**
     * total_count is a String while fault_count and company_count are ints, so when never set the
     * first reads back null and the other two read back 0.
     */
    private String total_count;
    /**
     * Because an int field defaults to 0, a fault_count that was never set cannot be told apart
     * from a real count of zero.
     */
    private int fault_count;
    private int company_count;
    private String total_page;
    private List<CompanyBean> company;

    public int getCompany_count() {
        return company_count;
    }

    public void setCompany_count(int company_count) {
        this.company_count = company_count;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public int getFault_count() {
        return fault_count;
    }

    public void setFault_count(int fault_count) {
        this.fault_count = fault_count;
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
     * Static nested type, distinct from ConnectedUnitSearchEntry.CompanyBean even though the
     * fields match, so rows cannot move between the two entries without copying field by field.
     */
    public static class CompanyBean {

        private int fire_alarm_today_count;
        private String company_name;
        private int auto_alarm_system;
        private int fault_alarm_today_count;
        private String company_id;
        /**
         * be_concerned, auto_alarm_system and water_system hold whatever int the setter was given;
         * nothing here limits them to 0 and 1 or to any other range.
         */
        private int be_concerned;
        private int water_system;

        public int getBe_concerned() {
            return be_concerned;
        }

        public void setBe_concerned(int be_concerned) {
            this.be_concerned = be_concerned;
        }

        public int getWater_system() {
            return water_system;
        }

        public void setWater_system(int water_system) {
            this.water_system = water_system;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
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
