/*
 * Carries the detail of one hidden peril record: when and by whom it was found, the expected,
 * supervised and actual repair times, text explanations for the peril and the repair, and three
 * string lists for peril pictures, repair pictures and problems. Every time value is kept as a
 * String, so a caller must parse it before ordering or comparing. Each getter returns the stored
 * reference and each setter overwrites it, with nothing checked or copied.
 */
package com.bririlia.entry.patrol;

import java.util.List;

public class HiddenPerilDetailEntry {

    /**
     * expect_fix_time : 预计整改时间
     * supervision_time : 监督整改时间
     * discover_person_name : 发现人员
     * discover_company_name : 发现单位
     * discover_time : 发现时间
     * repaired_time : 整改时间
     * hidden_peril_explain : 隐患说明
     * repaired_explain : 整改说明
     * hidden_peril_picture : ["xxx","xxx","xxx","xxx","xxx"]
     * repaired_picture : ["xxx","xxx","xxx","xxx"]
     * problems : ["问题1","问题2","问题3","问题4"]
     */

    private String expect_fix_time;
    /**
     * Like the other times here, this is stored as text and the class enforces no format; a value
     * that is never set stays null.
     */
    private String supervision_time;
    private String discover_person_name;
    private String discover_company_name;
    private String discover_time;
    private String repaired_time;
    private String hidden_peril_explain;
    private String repaired_explain;
    /**
     * The sample shows five entries, but the class puts no limit on length; the list may be empty,
     * or null if never set.
     */
    private List<String> hidden_peril_picture;
    private List<String> repaired_picture;
    /**
     * Plain strings, one per problem. This list is independent of the two picture lists, and
     * nothing ties their lengths together.
     */
    private List<String> problems;

    public String getExpect_fix_time() {
        return expect_fix_time;
    }

    public void setExpect_fix_time(String expect_fix_time) {
        this.expect_fix_time = expect_fix_time;
    }

    public String getSupervision_time() {
        return supervision_time;
    }

    public void setSupervision_time(String supervision_time) {
        this.supervision_time = supervision_time;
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

    public String getRepaired_time() {
        return repaired_time;
    }

    public void setRepaired_time(String repaired_time) {
        this.repaired_time = repaired_time;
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
