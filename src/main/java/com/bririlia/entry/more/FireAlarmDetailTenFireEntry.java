/*
 * Wraps the fire_alarm_ten list. Each entry holds, as text, when a fire alarm happened, when and
 * by whom it was confirmed, and how long it lasted. Nothing here limits or orders the list.
 */
package com.bririlia.entry.more;

import java.util.List;

public class FireAlarmDetailTenFireEntry {

    /**
     * Null until set; the getter returns this same List object.
     */
    private List<FireAlarmTenBean> fire_alarm_ten;

    public List<FireAlarmTenBean> getFire_alarm_ten() {
        return fire_alarm_ten;
    }

    public void setFire_alarm_ten(List<FireAlarmTenBean> fire_alarm_ten) {
        this.fire_alarm_ten = fire_alarm_ten;
    }

    /**
     * Same fields as FaultAlarmTenBean, but a separate type with no shared parent, so one display
     * routine cannot accept both without duplication.
     */
    public static class FireAlarmTenBean {
        /**
         * happend_time : 2019.08.21 12:50:50
         * confirmed_time :
         * last_time : 2分
         * confirm_person :
         */

        private String happend_time;
        private String confirmed_time;
        /**
         * Holds duration text with a unit character appended, so numeric use requires parsing.
         */
        private String last_time;
        private String confirm_person;
        /**
         * Absent from the sample and left null when not supplied; the confirm fields are empty in
         * the sample, so test for both empty and null.
         */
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
