/*
 * Plain data holder for one equipment record: every field is a private String with a getter and
 * setter that store and return it unchanged, with no validation, defaults or conversion. Dates,
 * times, phone numbers and status values therefore come in and go out as raw text, and any of them
 * stays null until its setter is called.
 */
package com.bririlia.entry.equip;

public class EquipEntry {
    private String component_id ;// 设备房id
    private String component_name ;//设备名
    private String company_name ;
    private String building_name ;
    private String location ; //设备位置
    /**
     * scrap_date and out_date are raw strings; this class neither parses nor compares them, so
     * their format is whatever the setter was given.
     */
    private String scrap_date;
    private String out_date;
    private String model;//型号
    private String brand;//品牌
    private String use_time;
    /**
     * Last and next maintenance times are independent strings; nothing here checks that the next
     * time comes after the last one.
     */
    private String last_maintenance_time;//上次维保时间
    private String maintenance_content;//维保内容
    private String next_maintenance_time;//下次维保时间
    /**
     * Person and phone are separate strings; keeping the phone as text preserves leading zeros and
     * characters such as + or -.
     */
    private String responsible_person;
    private String responsible_phone;
    private String component_status;//状态
    private String system_type ;// 回路系统
    /**
     * description has no length limit or default here and stays null until setDescription is
     * called.
     */
    private String description ;
    public String getScrap_date() {
        return scrap_date;
    }

    public void setScrap_date(String scrap_date) {
        this.scrap_date = scrap_date;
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

    public String getSystem_type() {
        return system_type;
    }

    public void setSystem_type(String system_type) {
        this.system_type = system_type;
    }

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
}
