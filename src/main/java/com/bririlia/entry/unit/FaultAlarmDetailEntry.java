/*
 * Wraps one list of FaultAlarmTenBean rows, each row five text fields with plain getters and
 * setters.
 */
package com.bririlia.entry.unit;

import java.util.List;

public class FaultAlarmDetailEntry {

    /**
     * Nothing here limits how many rows the list holds; it keeps, by reference, whatever list
     * setFault_alarm_ten was given.
     */
    private List<FaultAlarmTenBean> fault_alarm_ten;

    public List<FaultAlarmTenBean> getFault_alarm_ten() {
        return fault_alarm_ten;
    }

    public void setFault_alarm_ten(List<FaultAlarmTenBean> fault_alarm_ten) {
        this.fault_alarm_ten = fault_alarm_ten;
    }

    public static class FaultAlarmTenBean {
        /**
         * happend_time and happend_date are separate text fields, and nothing joins or checks
         * them, so a caller that needs a single moment must combine them itself.
         */
        private String happend_time;
        private String confirmed_time;
        /**
         * last_time and confirmed_time are unparsed text, and a row can have confirmed_time null
         * while its other fields are set.
         */
        private String last_time;
        private String confirm_person;
        private String happend_date;

        public String getHappend_time() {
            return happend_time;
        }

        public void setHappend_time(String happend_time) {
            this.happend_time = happend_time;
        }

        public String getConfirmed_time() {
            return confirmed_time;
        }

        public void setConfirmed_time(String confirmed_time) {
            this.confirmed_time = confirmed_time;
        }

        public String getLast_time() {
            return last_time;
        }

        public void setLast_time(String last_time) {
            this.last_time = last_time;
        }

        public String getConfirm_person() {
            return confirm_person;
        }

        public void setConfirm_person(String confirm_person) {
            this.confirm_person = confirm_person;
        }

        public String getHappend_date() {
            return happend_date;
        }

        public void setHappend_date(String happend_date) {
            this.happend_date = happend_date;
        }
    }
}
