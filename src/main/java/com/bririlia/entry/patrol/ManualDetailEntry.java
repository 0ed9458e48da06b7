/*
 * Holds the detail of one manually recorded hidden peril together with the company it belongs to.
 * It covers ids, discovery time, place and person, explanations and pictures before and after
 * repair, an expected time, and the company's name, address and safety contacts. Most values are
 * Strings, repaired is an int, and the two picture fields are String lists. Getters return stored
 * references unchanged, and setters overwrite them without checks.
 */
package com.bririlia.entry.patrol;

import java.util.List;

public class ManualDetailEntry {

    /**
     * repaired_explain : 整改说明
     * safety_responsibility_work_phone : 安全负责人工作电话
     * hidden_peril_company_id : 主键ID
     * hidden_peril_explain : 隐患说明
     * repaired_time : 整改时间
     * expect_fix_time : 预计检查时间
     * danger_id : 主键ID
     * safety_responsibility_name : 负责人
     * name : 发现人员
     * safety_responsibility_phone : 负责人电话
     * discover_time : 发现时间
     * location : 发现地点
     * company_address : 单位地址
     * company_name : 单位名称
     * repaired : 是否整改
     * hidden_peril_picture : ["xxx","xxx","xxx","xxx","xxx"]
     * repaired_picture : ["xxx","xxx","xxx","xxx"]
     */

    private String repaired_explain;
    private String safety_responsibility_work_phone;
    /**
     * Two ids sit side by side here, this one and danger_id. They are separate strings, and
     * nothing in the class keeps them equal or distinct.
     */
    private String hidden_peril_company_id;
    private String hidden_peril_explain;
    private String repaired_time;
    private String expect_fix_time;
    private String danger_id;
    private String safety_responsibility_name;
    /**
     * The person who found the peril, kept apart from safety_responsibility_name, which is the
     * company's contact.
     */
    private String name;
    private String safety_responsibility_phone;
    private String discover_time;
    private String location;
    private String company_address;
    /**
     * An int, unlike the other scalar fields, so when it is never set it reads as 0 rather than
     * null.
     */
    private int repaired;
    private String company_name;
    /**
     * The sample shows five entries, but no count is enforced; this list is unrelated in length to
     * repaired_picture.
     */
    private List<String> hidden_peril_picture;
    private List<String> repaired_picture;

    public String getRepaired_explain() {
        return repaired_explain;
    }

    public void setRepaired_explain(String repaired_explain) {
        this.repaired_explain = repaired_explain;
    }

    public String getSafety_responsibility_work_phone() {
        return safety_responsibility_work_phone;
    }

    public void setSafety_responsibility_work_phone(String safety_responsibility_work_phone) {
        this.safety_responsibility_work_phone = safety_responsibility_work_phone;
    }

    public String getHidden_peril_company_id() {
        return hidden_peril_company_id;
    }

    public void setHidden_peril_company_id(String hidden_peril_company_id) {
        this.hidden_peril_company_id = hidden_peril_company_id;
    }

    public String getHidden_peril_explain() {
        return hidden_peril_explain;
    }

    public void setHidden_peril_explain(String hidden_peril_explain) {
        this.hidden_peril_explain = hidden_peril_explain;
    }

    public String getRepaired_time() {
        return repaired_time;
    }

    public void setRepaired_time(String repaired_time) {
        this.repaired_time = repaired_time;
    }

    public String getExpect_fix_time() {
        return expect_fix_time;
    }

    public void setExpect_fix_time(String expect_fix_time) {
        this.expect_fix_time = expect_fix_time;
    }

    public String getDanger_id() {
        return danger_id;
    }

    public void setDanger_id(String danger_id) {
        this.danger_id = danger_id;
    }

    public String getSafety_responsibility_name() {
        return safety_responsibility_name;
    }

    public void setSafety_responsibility_name(String safety_responsibility_name) {
        this.safety_responsibility_name = safety_responsibility_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSafety_responsibility_phone() {
        return safety_responsibility_phone;
    }

    public void setSafety_responsibility_phone(String safety_responsibility_phone) {
        this.safety_responsibility_phone = safety_responsibility_phone;
    }

    public String getDiscover_time() {
        return discover_time;
    }

    public void setDiscover_time(String discover_time) {
        this.discover_time = discover_time;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public int getRepaired() {
        return repaired;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public List<String> getHidden_peril_picture() {
        return hidden_peril_picture;
    }

    public void setHidden_peril_picture(List<String> hidden_peril_picture) {
        this.hidden_peril_picture = hidden_peril_picture;
    }

    public List<String> getRepaired_picture() {
        return repaired_picture;
    }

    public void setRepaired_picture(List<String> repaired_picture) {
        this.repaired_picture = repaired_picture;
    }
}
