/*
 * Holds one data-report summary: a flat set of counters plus three company lists, each reached
 * only through a getter and setter pair. Every counter is stored as text, like the quoted numbers
 * in the sample payload, so any arithmetic or comparison needs the caller to parse it. A key the
 * source leaves out keeps its field null rather than zero. The three nested types each describe
 * one list entry. None of them validates, sorts or defaults anything, so callers read back exactly
 * the order and content the source supplied.
 */
package com.bririlia.entry.more;

import java.util.List;

/**
 * Field names copy the snake_case keys of the sample payload below one for one, and each
 * getter/setter pair repeats that spelling after get or set; keep the spelling intact when
 * touching either side.
 */
public class DataReportDetailEntry {

    /**
     * fire_alarm_count : 100
     * fire_unconfirm_count : 100
     * fire_false_count : 100
     * water_alarm_count : 100
     * fault_count : 100
     * controller_action_count : 100
     * controller_start_count : 100
     * controller_feedback_count : 100
     * fault_norepair_count : 100
     * manometer_norepair_count : 100
     * alarm_companys : [{"company_name":"企业名称1","count":"40"},{"company_name":"企业名称2","count":"30"},{"company_name":"企业名称3","count":"20"},{"company_name":"企业名称4","count":"10"}]
     * fault_companys : [{"company_name":"企业名称1","count":"40"},{"company_name":"企业名称2","count":"30"},{"company_name":"企业名称3","count":"20"},{"company_name":"企业名称4","count":"10"}]
     * zerowater_companys : [{"company_name":"企业名称1"},{"company_name":"企业名称2"},{"company_name":"企业名称3"},{"company_name":"企业名称4"}]
     */

    private String fire_alarm_count;
    /**
     * Like fire_alarm_count, this counter and the others below hold digits as text, so "100" is
     * not 100 until parsed; comparing two counts with String ordering puts "9" after "100", and a
     * null counter fails on parse.
     */
    private String fire_unconfirm_count;
    private String fire_false_count;
    private String water_alarm_count;
    private String fault_count;
    private String controller_action_count;
    private String controller_start_count;
    private String controller_feedback_count;
    private String fault_norepair_count;
    private String manometer_norepair_count;
    /**
     * Each list field stays null until its setter runs. The getter returns the same List object
     * that was set, not a copy, so a caller that adds or removes items changes the list this entry
     * holds.
     */
    private List<AlarmCompanysBean> alarm_companys;
    private List<FaultCompanysBean> fault_companys;
    /**
     * Entries in this list carry only a company name and no count, unlike the two lists above.
     */
    private List<ZerowaterCompanysBean> zerowater_companys;
    /**
     * The three app_user fields and the two company fields below are not in the sample payload;
     * they work the same way and stay null when the source omits them.
     */
    private String app_user_total;
    private String app_user_disabled;
    private String app_user_increase;

    private String company_total;
    private String net_in_company;

    public String getNet_in_company() {
        return net_in_company;
    }

    public void setNet_in_company(String net_in_company) {
        this.net_in_company = net_in_company;
    }

    /**
     * Returns whatever text was last set, with no check that it is numeric.
     */
    public String getCompany_total() {
        return company_total;
    }

    public void setCompany_total(String company_total) {
        this.company_total = company_total;
    }



    public String getApp_user_increase() {
        return app_user_increase;
    }

    public void setApp_user_increase(String app_user_increase) {
        this.app_user_increase = app_user_increase;
    }

    public String getApp_user_disabled() {
        return app_user_disabled;
    }

    public void setApp_user_disabled(String app_user_disabled) {
        this.app_user_disabled = app_user_disabled;
    }

    public String getApp_user_total() {
        return app_user_total;
    }

    public void setApp_user_total(String app_user_total) {
        this.app_user_total = app_user_total;
    }

    public String getFire_alarm_count() {
        return fire_alarm_count;
    }

    public void setFire_alarm_count(String fire_alarm_count) {
        this.fire_alarm_count = fire_alarm_count;
    }

    public String getFire_unconfirm_count() {
        return fire_unconfirm_count;
    }

    public void setFire_unconfirm_count(String fire_unconfirm_count) {
        this.fire_unconfirm_count = fire_unconfirm_count;
    }

    public String getFire_false_count() {
        return fire_false_count;
    }

    public void setFire_false_count(String fire_false_count) {
        this.fire_false_count = fire_false_count;
    }

    public String getWater_alarm_count() {
        return water_alarm_count;
    }

    public void setWater_alarm_count(String water_alarm_count) {
        this.water_alarm_count = water_alarm_count;
    }

    public String getFault_count() {
        return fault_count;
    }

    public void setFault_count(String fault_count) {
        this.fault_count = fault_count;
    }

    public String getController_action_count() {
        return controller_action_count;
    }

    public void setController_action_count(String controller_action_count) {
        this.controller_action_count = controller_action_count;
    }

    public String getController_start_count() {
        return controller_start_count;
    }

    public void setController_start_count(String controller_start_count) {
        this.controller_start_count = controller_start_count;
    }

    public String getController_feedback_count() {
        return controller_feedback_count;
    }

    public void setController_feedback_count(String controller_feedback_count) {
        this.controller_feedback_count = controller_feedback_count;
    }

    public String getFault_norepair_count() {
        return fault_norepair_count;
    }

    public void setFault_norepair_count(String fault_norepair_count) {
        this.fault_norepair_count = fault_norepair_count;
    }

    public String getManometer_norepair_count() {
        return manometer_norepair_count;
    }

    public void setManometer_norepair_count(String manometer_norepair_count) {
        this.manometer_norepair_count = manometer_norepair_count;
    }

    /**
     * May return null if the list was never set, so check it before iterating or calling size().
     */
    public List<AlarmCompanysBean> getAlarm_companys() {
        return alarm_companys;
    }

    public void setAlarm_companys(List<AlarmCompanysBean> alarm_companys) {
        this.alarm_companys = alarm_companys;
    }

    public List<FaultCompanysBean> getFault_companys() {
        return fault_companys;
    }

    public void setFault_companys(List<FaultCompanysBean> fault_companys) {
        this.fault_companys = fault_companys;
    }

    public List<ZerowaterCompanysBean> getZerowater_companys() {
        return zerowater_companys;
    }

    public void setZerowater_companys(List<ZerowaterCompanysBean> zerowater_companys) {
        this.zerowater_companys = zerowater_companys;
    }

    /**
     * One entry of alarm_companys. Its count is text such as "40", so summing the four sample
     * entries to 100 means parsing each one; whoever parses has to handle a null or non-numeric
     * value.
     */
    public static class AlarmCompanysBean {
        /**
         * company_name : 企业名称1
         * count : 40
         */

        private String company_name;
        private String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }
    }

    /**
     * Has the same two fields as AlarmCompanysBean but is a separate type, so a method written for
     * one list cannot take the other without conversion or duplication.
     */
    public static class FaultCompanysBean {
        /**
         * company_name : 企业名称1
         * count : 40
         */

        private String company_name;
        private String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }
    }

    /**
     * Holds just company_name. An entry without a name keeps null here, and nothing in this class
     * filters such entries out.
     */
    public static class ZerowaterCompanysBean {
        /**
         * company_name : 企业名称1
         */

        private String company_name;

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }
    }
}
