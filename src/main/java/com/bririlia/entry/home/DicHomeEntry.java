/*
 * Holds the home-screen summary read from JSON, including fire-authority details, counts, a
 * seven-entry history, two top-ten rankings, one news item and a water-system alarm list. Gson
 * fills the fields by reflection, so each field name is the JSON key, except where @SerializedName
 * overrides it. A key missing from the JSON leaves its field at the Java default: null for objects
 * and lists, 0 for ints. Callers read the result through the getters, walking down into the nested
 * static bean classes. Every getter returns the stored reference itself and every setter replaces
 * it, so nothing is copied or checked.
 */
package com.bririlia.entry.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root object of the response. It has only the implicit no-argument constructor, which Gson uses
 * to create it before setting the fields directly.
 */
public class DicHomeEntry {

    /**
     * Read together with fire_authorities_address below. Each is an independent nullable String,
     * and nothing requires both to be present.
     */
    private String fire_authorities_name;
    /**
     * Nested object whose three lists are meant to be read side by side. A missing key leaves this
     * null, so callers must check it before calling getDate and the other getters.
     */
    private Beforenow7Bean beforenow_7;
    /**
     * A primitive int reads as 0 both when the JSON says 0 and when the key is missing, so callers
     * cannot tell the two cases apart.
     */
    private int firemaybe_count;
    private int fault_notrepair_count;
    /**
     * Two lists, of names and counts, for a ranking. The field name mentions ten entries, but
     * nothing here limits or checks the size.
     */
    private Top10FireBean top10_fire;
    private String fire_authorities_address;
    /**
     * Has the same shape as top10_fire but is a separate class, so code that handles both cannot
     * share a parameter type without duplicating it.
     */
    private Top10FaultBean top10_fault;
    /**
     * A single news object, not a list, so at most one item is carried per response.
     */
    private NewsBean news;
    private int notification_count;
    /**
     * Nested alarm summary. Its count and its list arrive as separate JSON values and are not
     * checked against each other.
     */
    private WatersystemBean watersystem;

    public WatersystemBean getWatersystem() {
        return watersystem;
    }

    public void setWatersystem(WatersystemBean watersystem) {
        this.watersystem = watersystem;
    }

    public String getFire_authorities_name() {
        return fire_authorities_name;
    }

    public void setFire_authorities_name(String fire_authorities_name) {
        this.fire_authorities_name = fire_authorities_name;
    }

    /**
     * Gson does not call this getter or its setter, because it binds fields directly. Renaming the
     * accessors leaves parsing unchanged, but renaming the field changes the JSON key it reads.
     */
    public Beforenow7Bean getBeforenow_7() {
        return beforenow_7;
    }

    public void setBeforenow_7(Beforenow7Bean beforenow_7) {
        this.beforenow_7 = beforenow_7;
    }

    public int getFiremaybe_count() {
        return firemaybe_count;
    }

    public void setFiremaybe_count(int firemaybe_count) {
        this.firemaybe_count = firemaybe_count;
    }

    public int getFault_notrepair_count() {
        return fault_notrepair_count;
    }

    public void setFault_notrepair_count(int fault_notrepair_count) {
        this.fault_notrepair_count = fault_notrepair_count;
    }

    public Top10FireBean getTop10_fire() {
        return top10_fire;
    }

    public void setTop10_fire(Top10FireBean top10_fire) {
        this.top10_fire = top10_fire;
    }

    public String getFire_authorities_address() {
        return fire_authorities_address;
    }

    public void setFire_authorities_address(String fire_authorities_address) {
        this.fire_authorities_address = fire_authorities_address;
    }

    public Top10FaultBean getTop10_fault() {
        return top10_fault;
    }

    public void setTop10_fault(Top10FaultBean top10_fault) {
        this.top10_fault = top10_fault;
    }

    public NewsBean getNews() {
        return news;
    }

    public void setNews(NewsBean news) {
        this.news = news;
    }

    public int getNotification_count() {
        return notification_count;
    }

    public void setNotification_count(int notification_count) {
        this.notification_count = notification_count;
    }

    /**
     * Static, so Gson can build it without an enclosing DicHomeEntry. The three lists are paired
     * by index: entry i of date goes with entry i of faultcount and firecount.
     */
    public static class Beforenow7Bean {
        /**
         * Kept as raw Strings, unparsed, so any date format the server sends passes through
         * untouched.
         */
        private List<String> date;
        /**
         * Boxed Integer elements can be null if the JSON array holds null. Unboxing such an
         * element into an int throws a NullPointerException.
         */
        private List<Integer> faultcount;
        private List<Integer> firecount;

        /**
         * Returns the live list, so a caller that edits it changes this bean's state. Nothing
         * checks that the sizes match: with date of size 7 and firecount of size 6, get(6) on
         * firecount throws IndexOutOfBoundsException.
         */
        public List<Integer> getFirecount() {
            return firecount;
        }

        public void setFirecount(List<Integer> firecount) {
            this.firecount = firecount;
        }

        public List<String> getDate() {
            return date;
        }

        public void setDate(List<String> date) {
            this.date = date;
        }

        public List<Integer> getFaultcount() {
            return faultcount;
        }

        public void setFaultcount(List<Integer> faultcount) {
            this.faultcount = faultcount;
        }
    }

    /**
     * Parallel name and count lists. company_name.get(i) goes with company_count.get(i), and a
     * length mismatch is left for the caller to guard.
     */
    public static class Top10FireBean {
        /**
         * Counts are Strings, not ints, so charting them needs Integer.parseInt per element. That
         * throws NumberFormatException on an empty or non-numeric entry.
         */
        private List<String> company_count;
        private List<String> company_name;

        public List<String> getCompany_count() {
            return company_count;
        }

        public void setCompany_count(List<String> company_count) {
            this.company_count = company_count;
        }

        public List<String> getCompany_name() {
            return company_name;
        }

        public void setCompany_name(List<String> company_name) {
            this.company_name = company_name;
        }
    }

    /**
     * Same layout and pairing rule as Top10FireBean. Its company_count entries also need parsing
     * before any arithmetic.
     */
    public static class Top10FaultBean {
        private List<String> company_count;
        private List<String> company_name;

        public List<String> getCompany_count() {
            return company_count;
        }

        public void setCompany_count(List<String> company_count) {
            this.company_count = company_count;
        }

        public List<String> getCompany_name() {
            return company_name;
        }

        public void setCompany_name(List<String> company_name) {
            this.company_name = company_name;
        }
    }

    /**
     * One news article. Every field is a String, including the times and the picture flag, so any
     * conversion is up to the reader.
     */
    public static class NewsBean {
        /**
         * Identifier kept as text, so leading zeros or non-numeric ids survive unchanged.
         */
        private String news_id;
        private String title;
        /**
         * Timestamps here and in update_time are not parsed. Sorting them as Strings only matches
         * time order if the server uses a fixed-width, most-significant-first format.
         */
        private String report_time;
        private String source;
        /**
         * The JSON key is the Java keyword "abstract", which cannot be a field name. The
         * annotation maps that key onto abstractX, and without it the value would be silently
         * dropped.
         */
        @SerializedName("abstract")
        private String abstractX;
        private String content;
        private String source_url;
        private String picture_path;
        /**
         * A String, not a boolean, so checks must compare text. A missing key gives null, and
         * calling equals on it throws.
         */
        private String show_picture;
        private String update_time;

        public String getNews_id() {
            return news_id;
        }

        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReport_time() {
            return report_time;
        }

        public void setReport_time(String report_time) {
            this.report_time = report_time;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        /**
         * The accessor name follows the Java field, not the JSON key. Callers use getAbstractX
         * even though the payload says "abstract".
         */
        public String getAbstractX() {
            return abstractX;
        }

        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSource_url() {
            return source_url;
        }

        public void setSource_url(String source_url) {
            this.source_url = source_url;
        }

        public String getPicture_path() {
            return picture_path;
        }

        public void setPicture_path(String picture_path) {
            this.picture_path = picture_path;
        }

        public String getShow_picture() {
            return show_picture;
        }

        public void setShow_picture(String show_picture) {
            this.show_picture = show_picture;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }

    /**
     * Wraps the water-system alarms with an integer total and a list of records.
     */
    public static class WatersystemBean {
        /**
         * Delivered separately from waterinfo, so it may differ from waterinfo.size(). Use this
         * for a total badge and the list for rows.
         */
        private int wateralarm_count;
        /**
         * Gson fills this with element objects. A missing key leaves it null rather than empty, so
         * a loop over it needs a null check first.
         */
        private List<WaterinfoBean> waterinfo;

        public int getWateralarm_count() {
            return wateralarm_count;
        }

        public void setWateralarm_count(int wateralarm_count) {
            this.wateralarm_count = wateralarm_count;
        }

        public List<WaterinfoBean> getWaterinfo() {
            return waterinfo;
        }

        /**
         * Replaces the whole list reference. Lists obtained earlier from getWaterinfo keep
         * pointing at the old list.
         */
        public void setWaterinfo(List<WaterinfoBean> waterinfo) {
            this.waterinfo = waterinfo;
        }

        /**
         * One alarm record. Every one of its fields is declared String, whatever the value means,
         * so numbers, flags and coordinates all need converting before use.
         */
        public static class WaterinfoBean {
            /**
             * The status, confirmation and repair fields here and below are free text. Comparisons
             * against codes must use equals, not ==, because Gson creates new String objects.
             */
            private String accept_status;
            private String acceptance;
            private String accepted;
            private String alarm_id;
            private String alarm_level;
            private String alarm_type;
            /**
             * The four analog_value fields are read independently. Any of them may be null when
             * its key is absent.
             */
            private String analog_value;
            private String analog_value1;
            private String analog_value2;
            private String analog_value3;
            private String building_name;
            private String company_address;
            private String company_id;
            private String company_name;
            private String component_code_id;
            private String component_code_str;
            private String component_number;
            private String component_status;
            private String component_type;
            private String confirm_person;
            private String confirm_status;
            private String confirm_type;
            private String confirmed;
            private String contact_name;
            private String contact_phone;
            private String controller_brand;
            private String controller_model;
            private String count_down;
            private String device_name;
            private String drawing_path;
            /**
             * dtu_id, dtu_sn and dtu_type_id are three separate keys kept as text, and none is
             * checked against the others.
             */
            private String dtu_id;
            private String dtu_sn;
            private String dtu_type_id;
            private String fire_details;
            private String fire_info;
            private String floor_number;
            private String host_time;
            /**
             * Flag-like fields such as is_history and is_repair stay as Strings, so each caller
             * decides which text counts as true.
             */
            private String is_history;
            private String is_notification;
            private String is_repair;
            /**
             * Coordinates arrive as text and need Double.parseDouble before use. That throws when
             * the value is null, empty or not numeric, so guard it before placing a marker.
             */
            private String latitude;
            private String location;
            private String longitude;
            private String loop_number;
            private String manometer_code_id;
            private String receive_time;
            private String repair_time;
            private String source_ip;
            private String status_change_time;

            /**
             * The accessors follow a different order from the field declarations. Order has no
             * effect on Gson binding, which matches fields by name.
             */
            public String getAlarm_id() {
                return alarm_id;
            }

            public void setAlarm_id(String alarm_id) {
                this.alarm_id = alarm_id;
            }

            public String getFire_details() {
                return fire_details;
            }

            public void setFire_details(String fire_details) {
                this.fire_details = fire_details;
            }

            public String getAlarm_type() {
                return alarm_type;
            }

            public void setAlarm_type(String alarm_type) {
                this.alarm_type = alarm_type;
            }

            public String getComponent_status() {
                return component_status;
            }

            public void setComponent_status(String component_status) {
                this.component_status = component_status;
            }

            public String getDevice_name() {
                return device_name;
            }

            public void setDevice_name(String device_name) {
                this.device_name = device_name;
            }

            public String getFloor_number() {
                return floor_number;
            }

            public void setFloor_number(String floor_number) {
                this.floor_number = floor_number;
            }

            public String getContact_name() {
                return contact_name;
            }

            public void setContact_name(String contact_name) {
                this.contact_name = contact_name;
            }

            public String getContact_phone() {
                return contact_phone;
            }

            public void setContact_phone(String contact_phone) {
                this.contact_phone = contact_phone;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getComponent_type() {
                return component_type;
            }

            public void setComponent_type(String component_type) {
                this.component_type = component_type;
            }

            /**
             * Returns the raw text. If the server sends "30.5", Double.parseDouble gives 30.5, but
             * an empty String throws NumberFormatException.
             */
            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getCompany_address() {
                return company_address;
            }

            public void setCompany_address(String company_address) {
                this.company_address = company_address;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public String getDrawing_path() {
                return drawing_path;
            }

            public void setDrawing_path(String drawing_path) {
                this.drawing_path = drawing_path;
            }

            public String getBuilding_name() {
                return building_name;
            }

            public void setBuilding_name(String building_name) {
                this.building_name = building_name;
            }

            public String getController_model() {
                return controller_model;
            }

            public void setController_model(String controller_model) {
                this.controller_model = controller_model;
            }

            public String getController_brand() {
                return controller_brand;
            }

            public void setController_brand(String controller_brand) {
                this.controller_brand = controller_brand;
            }

            public String getIs_history() {
                return is_history;
            }

            public void setIs_history(String is_history) {
                this.is_history = is_history;
            }

            public String getRepair_time() {
                return repair_time;
            }

            public void setRepair_time(String repair_time) {
                this.repair_time = repair_time;
            }

            /**
             * A count held as text. Arithmetic on it requires parsing first, and an empty value
             * cannot be parsed as an int.
             */
            public String getCount_down() {
                return count_down;
            }

            public void setCount_down(String count_down) {
                this.count_down = count_down;
            }

            public String getAlarm_level() {
                return alarm_level;
            }

            public void setAlarm_level(String alarm_level) {
                this.alarm_level = alarm_level;
            }

            public String getIs_repair() {
                return is_repair;
            }

            public void setIs_repair(String is_repair) {
                this.is_repair = is_repair;
            }

            public String getFire_info() {
                return fire_info;
            }

            public void setFire_info(String fire_info) {
                this.fire_info = fire_info;
            }

            public String getConfirm_status() {
                return confirm_status;
            }

            public void setConfirm_status(String confirm_status) {
                this.confirm_status = confirm_status;
            }

            public String getAccept_status() {
                return accept_status;
            }

            public void setAccept_status(String accept_status) {
                this.accept_status = accept_status;
            }

            public String getDtu_id() {
                return dtu_id;
            }

            public void setDtu_id(String dtu_id) {
                this.dtu_id = dtu_id;
            }

            public String getDtu_sn() {
                return dtu_sn;
            }

            public void setDtu_sn(String dtu_sn) {
                this.dtu_sn = dtu_sn;
            }

            public String getDtu_type_id() {
                return dtu_type_id;
            }

            public void setDtu_type_id(String dtu_type_id) {
                this.dtu_type_id = dtu_type_id;
            }

            public String getComponent_code_id() {
                return component_code_id;
            }

            public void setComponent_code_id(String component_code_id) {
                this.component_code_id = component_code_id;
            }

            public String getComponent_code_str() {
                return component_code_str;
            }

            public void setComponent_code_str(String component_code_str) {
                this.component_code_str = component_code_str;
            }

            public String getLoop_number() {
                return loop_number;
            }

            public void setLoop_number(String loop_number) {
                this.loop_number = loop_number;
            }

            public String getComponent_number() {
                return component_number;
            }

            public void setComponent_number(String component_number) {
                this.component_number = component_number;
            }

            /**
             * Another unparsed timestamp, alongside host_time, receive_time and repair_time.
             * Comparing them as times needs a shared, known format.
             */
            public String getStatus_change_time() {
                return status_change_time;
            }

            public void setStatus_change_time(String status_change_time) {
                this.status_change_time = status_change_time;
            }

            public String getConfirmed() {
                return confirmed;
            }

            public void setConfirmed(String confirmed) {
                this.confirmed = confirmed;
            }

            public String getAccepted() {
                return accepted;
            }

            public void setAccepted(String accepted) {
                this.accepted = accepted;
            }

            public String getHost_time() {
                return host_time;
            }

            public void setHost_time(String host_time) {
                this.host_time = host_time;
            }

            /**
             * Returned exactly as received, with no validation of its format.
             */
            public String getSource_ip() {
                return source_ip;
            }

            public void setSource_ip(String source_ip) {
                this.source_ip = source_ip;
            }

            public String getReceive_time() {
                return receive_time;
            }

            public void setReceive_time(String receive_time) {
                this.receive_time = receive_time;
            }

            public String getManometer_code_id() {
                return manometer_code_id;
            }

            public void setManometer_code_id(String manometer_code_id) {
                this.manometer_code_id = manometer_code_id;
            }

            /**
             * Returns the primary analog reading as text. The numbered variants below have their
             * own getters and no fallback to this one.
             */
            public String getAnalog_value() {
                return analog_value;
            }

            public void setAnalog_value(String analog_value) {
                this.analog_value = analog_value;
            }

            public String getAnalog_value1() {
                return analog_value1;
            }

            public void setAnalog_value1(String analog_value1) {
                this.analog_value1 = analog_value1;
            }

            public String getAnalog_value2() {
                return analog_value2;
            }

            public void setAnalog_value2(String analog_value2) {
                this.analog_value2 = analog_value2;
            }

            public String getAnalog_value3() {
                return analog_value3;
            }

            public void setAnalog_value3(String analog_value3) {
                this.analog_value3 = analog_value3;
            }

            /**
             * Returns the notification flag as text, so callers must compare it by value.
             */
            public String getIs_notification() {
                return is_notification;
            }

            public void setIs_notification(String is_notification) {
                this.is_notification = is_notification;
            }

            public String getConfirm_type() {
                return confirm_type;
            }

            public void setConfirm_type(String confirm_type) {
                this.confirm_type = confirm_type;
            }

            public String getConfirm_person() {
                return confirm_person;
            }

            public void setConfirm_person(String confirm_person) {
                this.confirm_person = confirm_person;
            }

            /**
             * Last accessor pair. The setters here, like all the others, only store the reference
             * and do no validation.
             */
            public String getAcceptance() {
                return acceptance;
            }

            public void setAcceptance(String acceptance) {
                this.acceptance = acceptance;
            }
        }
    }
}
