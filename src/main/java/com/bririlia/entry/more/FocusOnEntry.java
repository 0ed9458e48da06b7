/*
 * Describes one page of a company list, with total counts as text and the rows in companyinfo.
 * Each CompanyinfoBean mixes String id and name fields with int flags, codes and daily counts.
 * Primitive ints cannot be null, so a missing key reads as 0 there, while a missing String reads
 * as null. The class only stores and returns values.
 */
package com.bririlia.entry.more;

import java.util.List;

public class FocusOnEntry {

    /**
     * total_count : 16
     * total_page : 2
     * companyinfo : [{"company_id":"1","auto_alarm_system":2,"be_concerned":1,"fire_alarm_today_count":2,"fault_alarm_today_count":1},{"company_id":"22","auto_alarm_system":0,"be_concerned":0,"fire_alarm_today_count":0,"fault_alarm_today_count":0}]
     */

    private String total_count;
    private String total_page;
    /**
     * Null until set; the getter returns this same List, not a copy.
     */
    private List<CompanyinfoBean> companyinfo;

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

    public List<CompanyinfoBean> getCompanyinfo() {
        return companyinfo;
    }

    public void setCompanyinfo(List<CompanyinfoBean> companyinfo) {
        this.companyinfo = companyinfo;
    }

    /**
     * company_id is text even though it looks numeric in the sample, so compare ids with equals
     * rather than ==, and parse before any numeric ordering.
     */
    public static class CompanyinfoBean {
        /**
         * company_id : 1
         * auto_alarm_system : 2
         * be_concerned : 1
         * fire_alarm_today_count : 2
         * fault_alarm_today_count : 1
         */

        private String company_id;
        /**
         * These ints correspond to the unquoted numbers in the sample. A missing key leaves 0,
         * indistinguishable from a real 0, and no range is checked, so a value outside the
         * sample's 0, 1 and 2 is stored as given.
         */
        private int auto_alarm_system;
        private int be_concerned;
        /**
         * The daily counts are ints, unlike the String counters in the other entry types, so they
         * can be added directly.
         */
        private int fire_alarm_today_count;
        private int fault_alarm_today_count;
        /**
         * company_name and water_system are not in the sample; when they are left out, the name
         * stays null and water_system reads 0.
         */
        private String company_name;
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
