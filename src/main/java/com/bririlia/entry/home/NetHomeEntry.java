/*
 * Holds the company home page summary as one object: the company name and address, and the counts
 * of notices, fires, faults, water warnings, offline devices and fire doors, all as text. It also
 * holds the newest news item and three nested groups of chart data. Each chart group uses parallel
 * lists that share their index with a list of dates.
 */
package com.bririlia.entry.home;

import java.util.List;

/**
 * Company home page summary (/company/v3/first_page/). The counts are text: the screen compares them with "0".
 */
public class NetHomeEntry {
    /**
     * Every top-level field is read-only through getters; the nested beans may be null when the
     * answer leaves them out, so callers check before use.
     */
    private String name;
    private String company_address;
    private String notice;
    private String fire;
    private String fault;
    private String water_warnning;
    private String off_location;
    private String fire_check_door;
    private NewsBean news;
    private FifteenStaticBean fifteen_static;
    private WaterStatusCountBean water_status_count;
    private WeekStaticBean week_static;

    public String getName() {
        return name;
    }

    public String getCompany_address() {
        return company_address;
    }

    public String getNotice() {
        return notice;
    }

    public String getFire() {
        return fire;
    }

    public String getFault() {
        return fault;
    }

    public String getWater_warnning() {
        return water_warnning;
    }

    public String getOff_location() {
        return off_location;
    }

    public String getFire_check_door() {
        return fire_check_door;
    }

    public NewsBean getNews() {
        return news;
    }

    public FifteenStaticBean getFifteen_static() {
        return fifteen_static;
    }

    public WaterStatusCountBean getWater_status_count() {
        return water_status_count;
    }

    public WeekStaticBean getWeek_static() {
        return week_static;
    }

    /**
     * The single news headline on the home page, with its id kept as text.
     */
    public static class NewsBean {
        private String news_id;
        private String title;

        public String getNews_id() {
            return news_id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Fire and fault counts of the last fifteen days, index for index with date.
     */
    public static class FifteenStaticBean {
        private List<String> date;
        /**
         * Integer elements, so a null entry throws when unboxed to int; both lists need the same
         * length as date to line up.
         */
        private List<Integer> history_fire;
        private List<Integer> history_fault;

        public List<String> getDate() {
            return date;
        }

        public List<Integer> getHistory_fire() {
            return history_fire;
        }

        public List<Integer> getHistory_fault() {
            return history_fault;
        }
    }

    /**
     * The number of water devices in each state: normal, low, high and offline, each as text.
     */
    public static class WaterStatusCountBean {
        private String normal;
        private String low;
        private String high;
        private String offline;

        public String getNormal() {
            return normal;
        }

        public String getLow() {
            return low;
        }

        public String getHigh() {
            return high;
        }

        public String getOffline() {
            return offline;
        }
    }

    /**
     * Seven days of hydrant and sprinkler readings; each date is "MM-dd".
     */
    public static class WeekStaticBean {
        private List<String> date;
        /**
         * Double values, so readings may be fractional; element i belongs to the day at
         * date.get(i).
         */
        private List<Double> hydrant;
        private List<Double> auto_spinkler;

        public List<String> getDate() {
            return date;
        }

        public List<Double> getHydrant() {
            return hydrant;
        }

        public List<Double> getAuto_spinkler() {
            return auto_spinkler;
        }
    }
}
