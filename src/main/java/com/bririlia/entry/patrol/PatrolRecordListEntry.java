/*
 * Holds one page of past patrols, with total_count and total_page as text. Each HistorypatrolsBean
 * holds the point id, location, patroller's name, patrol time and a qualified flag, all as
 * strings.
 */
package com.bririlia.entry.patrol;

import java.util.List;

/**
 * One page of past patrols (/manager/v4/historypatrols/).
 */
public class PatrolRecordListEntry {
    private String total_count;
    private String total_page;
    private List<HistorypatrolsBean> historypatrols;

    public String getTotal_count() {
        return total_count;
    }

    public String getTotal_page() {
        return total_page;
    }

    public List<HistorypatrolsBean> getHistorypatrols() {
        return historypatrols;
    }

    public static class HistorypatrolsBean {
        private String patrol_point_id;
        private String location;
        private String patrol_user_name;
        private String patrol_time;
        /**
         * qualified is kept as text; a caller must compare it as a string, because no numeric or
         * boolean form exists here.
         */
        private String qualified;

        public String getPatrol_point_id() {
            return patrol_point_id;
        }

        public String getLocation() {
            return location;
        }

        public String getPatrol_user_name() {
            return patrol_user_name;
        }

        public String getPatrol_time() {
            return patrol_time;
        }

        public String getQualified() {
            return qualified;
        }
    }
}
