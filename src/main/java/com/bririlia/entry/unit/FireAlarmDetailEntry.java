/*
 * Wraps a single list of FireAlarmTenBean rows, each holding the time, date and person strings of
 * one record, with no paging fields and no logic. The list is stored and returned by reference and
 * is null until set, and nothing here limits how many rows it holds.
 */
package com.bririlia.entry.unit;

import java.util.List;

/**
 * 类描述：火警信息前十条<br>
 */

public class FireAlarmDetailEntry {
    private List<FireAlarmTenBean> fire_alarm_ten;

    public List<FireAlarmTenBean> getFire_alarm_ten() {
        return fire_alarm_ten;
    }

    public void setFire_alarm_ten(List<FireAlarmTenBean> fire_alarm_ten) {
        this.fire_alarm_ten = fire_alarm_ten;
    }

    public static class FireAlarmTenBean {
        /**
         * All five values are plain strings that are never parsed, so any ordering by happend_time
         * or happend_date depends on the string format the producer supplies.
         */
        private String happend_time;
        private String confirmed_time;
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
