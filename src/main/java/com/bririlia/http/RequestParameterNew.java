/*
 * Holds nullable strings, two int fields, two lists of strings and a list of nested PatrolItem
 * entries, each exposed through a plain getter and setter with no checks or copying. Lists pass by
 * reference, so the list a caller sets is the same list later getters return. The nested
 * PatrolItem type pairs an item id with its own qualified value.
 */
package com.bririlia.http;

import java.util.List;

/**
 * No constructor is declared, so new instances start with strings and lists null and both int
 * fields at 0.
 */
public class RequestParameterNew {
    private String page;
    private String size;
    private String company_name;
    private String start_time;
    private String end_time;
    private String patrol_report_id;
    private String type;
    /**
     * Lists are stored as given. setHidden_peril_ids keeps the caller's own list, so adding an id
     * to that list afterwards also changes what getHidden_peril_ids returns; a null list stays
     * null.
     */
    private List<String> hidden_peril_ids;
    private List<PatrolItem> patrol_items;

    private String patrol_company_id;

    private String company_id;

    /**
     * This is a primitive int, so unlike the String fields it can never be null. An instance whose
     * setter was never called reports 0, which cannot be told apart from an explicitly set 0.
     */
    private int user_type_id;
    /**
     * Here qualified is an int, while PatrolItem.qualified below is a String, so the two are set
     * and read with different types.
     */
    private int qualified;
    private String danger_id;
    private String patrol_type_id;
    /**
     * transient keeps the token out of Java serialization and out of serializers that honour the
     * modifier; the accessors still read and write it normally.
     */
    private transient String token;
    private String fire_authorities_id;

    private String patrol_point_id;

    private String user_type;
    private String hidden_peril_id;
    private String patrol_authorities_id;
    private List<String> hidden_peril_picture;

    public String getDanger_id() {
        return danger_id;
    }

    public void setDanger_id(String danger_id) {
        this.danger_id = danger_id;
    }

    public int getQualified() {
        return qualified;
    }

    public void setQualified(int qualified) {
        this.qualified = qualified;
    }

    public int getUser_type_id() {
        return user_type_id;
    }

    public void setUser_type_id(int user_type_id) {
        this.user_type_id = user_type_id;
    }

    public List<String> getHidden_peril_picture() {
        return hidden_peril_picture;
    }

    public void setHidden_peril_picture(List<String> hidden_peril_picture) {
        this.hidden_peril_picture = hidden_peril_picture;
    }

    /**
     * Static nested class, so it needs no enclosing RequestParameterNew instance and can be
     * created on its own before being put into patrol_items.
     */
    public static class PatrolItem{
        private String patrol_item_id;
        private String qualified;

        public String getPatrol_item_id() {
            return patrol_item_id;
        }

        public void setPatrol_item_id(String patrol_item_id) {
            this.patrol_item_id = patrol_item_id;
        }

        public String getQualified() {
            return qualified;
        }

        public void setQualified(String qualified) {
            this.qualified = qualified;
        }
    }



    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFire_authorities_id() {
        return fire_authorities_id;
    }

    public void setFire_authorities_id(String fire_authorities_id) {
        this.fire_authorities_id = fire_authorities_id;
    }

    public String getPatrol_point_id() {
        return patrol_point_id;
    }

    public void setPatrol_point_id(String patrol_point_id) {
        this.patrol_point_id = patrol_point_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getPatrol_authorities_id() {
        return patrol_authorities_id;
    }

    public void setPatrol_authorities_id(String patrol_authorities_id) {
        this.patrol_authorities_id = patrol_authorities_id;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getHidden_peril_id() {
        return hidden_peril_id;
    }

    public void setHidden_peril_id(String hidden_peril_id) {
        this.hidden_peril_id = hidden_peril_id;
    }

    public String getPatrol_type_id() {
        return patrol_type_id;
    }

    public void setPatrol_type_id(String patrol_type_id) {
        this.patrol_type_id = patrol_type_id;

    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getPatrol_report_id() {
        return patrol_report_id;
    }

    public void setPatrol_report_id(String patrol_report_id) {
        this.patrol_report_id = patrol_report_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<PatrolItem> getPatrol_items() {
        return patrol_items;
    }

    /**
     * Replaces the whole list: items are not merged with any list set earlier, and passing null
     * clears it.
     */
    public void setPatrol_items(List<PatrolItem> patrol_items) {
        this.patrol_items = patrol_items;
    }

    public List<String> getHidden_peril_ids() {
        return hidden_peril_ids;
    }

    public void setHidden_peril_ids(List<String> hidden_peril_ids) {
        this.hidden_peril_ids = hidden_peril_ids;
    }

    public String getPatrol_company_id() {
        return patrol_company_id;
    }

    public void setPatrol_company_id(String patrol_company_id) {
        this.patrol_company_id = patrol_company_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }
}
