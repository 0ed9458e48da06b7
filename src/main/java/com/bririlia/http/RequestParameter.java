/*
 * Holds a flat set of named text values, plus one java.io.File and a transient token, as a mutable
 * bean where each field is reached only through its own getter and setter. No accessor validates,
 * converts or copies anything. Whatever a caller sets, including null or an empty string, is
 * exactly what the matching getter later returns. Any subset of fields may be filled while the
 * rest stay null, so one instance can carry many different combinations of values.
 */
package com.bririlia.http;

import java.io.File;

/**
 * Declares no constructor, so the implicit no-argument one creates an instance with every field
 * null. Callers then set only the fields they need, and an unset value reads back as null rather
 * than as an empty string.
 */
public class RequestParameter {
    /**
     * The identifier is kept as text, so no numeric range applies here; a value such as 007 is
     * stored and returned with its leading zeros intact.
     */
    private String id;
    private String name;
    /**
     * The old, current and new password values are separate fields, so one instance can carry both
     * sides of a change at once; each holds exactly the text its setter received.
     */
    private String oldpassword;
    private String username;
    private String password;
    private String newpassword;
    private String code;
    private String phone;
    private String keyword;
    /**
     * Field names keep their underscores, and the accessors only capitalise the first letter:
     * company_id pairs with getCompany_id and setCompany_id. JavaBeans introspection lowercases
     * that first letter back, so reflection-based tools see the property as company_id, matching
     * the field.
     */
    private String company_id;
    private String status;
    private String role;
    private String work_phone;
    private String contact_phone;
    private String user_id;
    private String content;
    private String version;
    private String app_type;
    private String feedback;
    private String alarm_id;
    /**
     * Dates and times here and in the fields below are plain strings with no enforced format; any
     * text, even an empty or unparseable one, is accepted and returned unchanged.
     */
    private String start_date ;
    /**
     * This is the only field that is not a String. It holds a java.io.File reference, and the
     * setter checks neither for null nor whether the path exists.
     */
    private File file;

    /**
     * Like the other push fields, this is text rather than a boolean, so no value is rejected
     * here; interpreting it is left to whoever reads it.
     */
    private String fire_push;
    private String last_maintenance_time;
    private String loop_number;
    private String type;
    private String component_id;
    private String component_number;
    private String brand;
    private String component_name;
    private String system_type;
    private String location;
    private String model;
    private String out_date;
    private String use_time;
    private String dtu_id;
    private String maintenance_content;
    private String next_maintenance_time;
    private String component_status;
    private String news_type;
    private String sender;
    private String to_owner_id;
    private String title;
    private String manometer_id;
    private String owner_id;
    private String status_type;
    private String scrap_date;
    private String description;

    private String building_name;
    private String fire_control_type;

    private String push_time;
    /**
     * A count stored as a String: setting "3" and reading it back gives "3", and nothing here
     * stops a negative or non-numeric value.
     */
    private String push_count;
    private String fault_push;
    private String water_push;
    private String water_level_id;
    private String fire_authorities_id;
    /**
     * Paging values are text as well, so a caller that needs numbers must parse them itself; a
     * page or size that was never set comes back as null, not as zero.
     */
    private String page;
    private String size;
    private String responsible_person;
    private String responsible_phone;
    private String notification_id;

    public String getWater_level_id() {
        return water_level_id;
    }

    public void setWater_level_id(String water_level_id) {
        this.water_level_id = water_level_id;
    }

    public String getManometer_id() {
        return manometer_id;
    }

    public void setManometer_id(String manometer_id) {
        this.manometer_id = manometer_id;
    }

    public String getStatus_type() {
        return status_type;
    }

    public void setStatus_type(String status_type) {
        this.status_type = status_type;
    }

    public String getScrap_date() {
        return scrap_date;
    }

    public void setScrap_date(String scrap_date) {
        this.scrap_date = scrap_date;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public String getPage() {
        return page;
    }

    public String getSize() {
        return size;
    }

    public String getFire_authorities_id() {
        return fire_authorities_id;
    }

    public String getType() {
        return type;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getLoop_number() {
        return loop_number;
    }

    public String getComponent_number() {
        return component_number;
    }

    public String getDtu_id() {
        return dtu_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }

    public String getNewpassword() {
        return newpassword;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getOldpassword() {
        return oldpassword;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getFire_push() {
        return fire_push;
    }

    public String getPush_time() {
        return push_time;
    }

    public String getPush_count() {
        return push_count;
    }

    public String getFault_push() {
        return fault_push;
    }

    public String getWater_push() {
        return water_push;
    }

    public String getTo_owner_id() {
        return to_owner_id;
    }

    public String getSender() {
        return sender;
    }

    public String getTitle() {
        return title;
    }

    public String getNews_type() {
        return news_type;
    }

    public String getVersion() {
        return version;
    }

    public String getApp_type() {
        return app_type;
    }

    public String getFire_control_type() {
        return fire_control_type;
    }

    public String getComponent_id() {
        return component_id;
    }

    public void setComponent_id(String component_id) {
        this.component_id = component_id;
    }

    public String getComponent_name() {
        return component_name;
    }

    public void setComponent_name(String component_name) {
        this.component_name = component_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getBuilding_name() {
        return building_name;
    }

    public void setBuilding_name(String building_name) {
        this.building_name = building_name;
    }

    /**
     * Declared among the accessors rather than with the other fields. Java allows fields anywhere
     * in the class body, so it behaves exactly like them and starts as null.
     */
    private String company_name;

    public String getSystem_type() { return system_type; }

    public void setSystem_type(String system_type) { this.system_type = system_type; }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getOut_date() {
        return out_date;
    }

    public void setOut_date(String out_date) {
        this.out_date = out_date;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public String getLast_maintenance_time() {
        return last_maintenance_time;
    }

    public void setLast_maintenance_time(String last_maintenance_time) {
        this.last_maintenance_time = last_maintenance_time;
    }

    public String getMaintenance_content() {
        return maintenance_content;
    }

    public void setMaintenance_content(String maintenance_content) {
        this.maintenance_content = maintenance_content;
    }

    public String getNext_maintenance_time() {
        return next_maintenance_time;
    }

    public void setNext_maintenance_time(String next_maintenance_time) {
        this.next_maintenance_time = next_maintenance_time;
    }

    public String getResponsible_person() {
        return responsible_person;
    }

    public void setResponsible_person(String responsible_person) {
        this.responsible_person = responsible_person;
    }

    public String getResponsible_phone() {
        return responsible_phone;
    }

    public void setResponsible_phone(String responsible_phone) {
        this.responsible_phone = responsible_phone;
    }

    public String getComponent_status() {
        return component_status;
    }

    public void setComponent_status(String component_status) {
        this.component_status = component_status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public String getStart_date() {
        return start_date;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getAlarm_id() {
        return alarm_id;
    }

    public String getWork_phone() {
        return work_phone;
    }

    /**
     * Returns whatever setRole last stored, or null if it was never called; this class supplies no
     * default role.
     */
    public String getRole() {
        return role;
    }

    public void setFire_control_type(String fire_control_type) {
        this.fire_control_type = fire_control_type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    public void setTo_owner_id(String to_owner_id) {
        this.to_owner_id = to_owner_id;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setFire_push(String fire_push) {
        this.fire_push = fire_push;
    }

    public void setPush_time(String push_time) {
        this.push_time = push_time;
    }

    public void setPush_count(String push_count) {
        this.push_count = push_count;
    }

    public void setFault_push(String fault_push) {
        this.fault_push = fault_push;
    }

    public void setWater_push(String water_push) {
        this.water_push = water_push;
    }

    public void setAlarm_id(String alarm_id) {
        this.alarm_id = alarm_id;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    /**
     * Returns the stored reference itself. java.io.File instances are immutable, so holding the
     * returned object cannot change the path this instance carries, though setFile can replace it.
     */
    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setWork_phone(String work_phone) {
        this.work_phone = work_phone;
    }

    /**
     * Replaces any earlier id, so calling it twice keeps only the last value; every setter in this
     * class follows the same rule.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldpassword(String oldpassword) {
        this.oldpassword = oldpassword;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
    /**
     * Marked transient, so Java serialization, and any serializer that honours the modifier,
     * leaves the token out of the serialized form. It still travels with the object in memory and
     * through the accessors below.
     */
    private transient String token;
    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setFire_authorities_id(String fire_authorities_id) {
        this.fire_authorities_id = fire_authorities_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setSize(String size) {
        this.size = size;
    }


    /**
     * The loop number and component number are text, so values that differ only in leading zeros,
     * such as 01 and 1, stay distinct here.
     */
    public void setLoop_number(String loop_number) {
        this.loop_number = loop_number;
    }

    public void setComponent_number(String component_number) {
        this.component_number = component_number;
    }

    public void setDtu_id(String dtu_id) {
        this.dtu_id = dtu_id;
    }
}
