/*
 * Holds one record as plain mutable state: six text fields and three lists of text, with a getter
 * and setter for each. There is no logic; each setter stores its argument and each getter returns
 * it unchanged, so the object holds only what its setter calls put in. Fields that are never set
 * stay null.
 */
package com.bririlia.entry.patrol;

import java.util.List;

public class UnqualifiedPatrolDetailEntry {

    private String discover_company_name;
    private String discover_person_name;
    /**
     * discover_time is a String, and nothing here parses it or checks its format, so sorting or
     * comparing these times is left to callers.
     */
    private String discover_time;
    private String hidden_peril_explain;
    private String hidden_peril_id;
    private String repaired_explain;
    /**
     * The two picture lists and problems are held by reference: setHidden_peril_picture keeps the
     * caller's list itself, so later changes to that list show through getHidden_peril_picture.
     */
    private List<String> hidden_peril_picture;
    private List<String> repaired_picture;
    private List<String> problems;

    public String getHidden_peril_id() {
        return hidden_peril_id;
    }

    public void setHidden_peril_id(String hidden_peril_id) {
        this.hidden_peril_id = hidden_peril_id;
    }

    public String getDiscover_person_name() {
        return discover_person_name;
    }

    public void setDiscover_person_name(String discover_person_name) {
        this.discover_person_name = discover_person_name;
    }

    public String getDiscover_company_name() {
        return discover_company_name;
    }

    public void setDiscover_company_name(String discover_company_name) {
        this.discover_company_name = discover_company_name;
    }

    public String getDiscover_time() {
        return discover_time;
    }

    public void setDiscover_time(String discover_time) {
        this.discover_time = discover_time;
    }

    public String getHidden_peril_explain() {
        return hidden_peril_explain;
    }

    public void setHidden_peril_explain(String hidden_peril_explain) {
        this.hidden_peril_explain = hidden_peril_explain;
    }

    public String getRepaired_explain() {
        return repaired_explain;
    }

    public void setRepaired_explain(String repaired_explain) {
        this.repaired_explain = repaired_explain;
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

    public List<String> getProblems() {
        return problems;
    }

    public void setProblems(List<String> problems) {
        this.problems = problems;
    }
}
