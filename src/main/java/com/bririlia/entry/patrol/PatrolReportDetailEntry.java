/*
 * Holds the detail of one patrol report: a company's name, address and safety contacts, the
 * patrolling company's name, a person name, the submit time, three int counts and the list of
 * dangers found. Each danger carries a location, an explanation, an expected repair time and
 * picture strings. The ints default to 0 and the Strings and list default to null when never set.
 * Nothing here computes one count from another or checks them against each other.
 */
package com.bririlia.entry.patrol;

import java.util.List;

public class PatrolReportDetailEntry {
    private String company_address;

    private String safety_responsibility_name;

    /**
     * Kept apart from company_name; the two may hold different names, and nothing here relates
     * them.
     */
    private String patrol_company_name;

    private String safety_responsibility_phone;

    /**
     * Stored as text, with no format enforced.
     */
    private String submit_time;

    /**
     * Like qualified_count and patrol_count, an int that defaults to 0. Nothing here keeps the
     * three consistent, for example by checking that the two qualified counts sum to patrol_count.
     */
    private int noqualified_count;

    private int qualified_count;

    private int patrol_count;

    private String safety_responsibility_work_phone;

    private String company_name;

    private String name;

    /**
     * Uses the nested Dangers type below. It is null when never set, and the getter returns the
     * same list object.
     */
    private List<Dangers> dangers;

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getSafety_responsibility_name() {
        return safety_responsibility_name;
    }

    public void setSafety_responsibility_name(String safety_responsibility_name) {
        this.safety_responsibility_name = safety_responsibility_name;
    }

    public int getPatrol_count() {
        return patrol_count;
    }

    public void setPatrol_count(int patrol_count) {
        this.patrol_count = patrol_count;
    }

    public String getSafety_responsibility_work_phone() {
        return safety_responsibility_work_phone;
    }

    public void setSafety_responsibility_work_phone(String safety_responsibility_work_phone) {
        this.safety_responsibility_work_phone = safety_responsibility_work_phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPatrol_company_name() {
        return patrol_company_name;
    }

    public void setPatrol_company_name(String patrol_company_name) {
        this.patrol_company_name = patrol_company_name;
    }

    public String getSafety_responsibility_phone() {
        return safety_responsibility_phone;
    }

    public void setSafety_responsibility_phone(String safety_responsibility_phone) {
        this.safety_responsibility_phone = safety_responsibility_phone;
    }

    public String getSubmit_time() {
        return submit_time;
    }

    public void setSubmit_time(String submit_time) {
        this.submit_time = submit_time;
    }

    public int getNoqualified_count() {
        return noqualified_count;
    }

    public void setNoqualified_count(int noqualified_count) {
        this.noqualified_count = noqualified_count;
    }

    public int getQualified_count() {
        return qualified_count;
    }

    public void setQualified_count(int qualified_count) {
        this.qualified_count = qualified_count;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public List<Dangers> getDangers() {
        return dangers;
    }

    public void setDangers(List<Dangers> dangers) {
        this.dangers = dangers;
    }

    /**
     * Static nested, one found danger per instance. Its location field has no entry in the sample
     * above, but it is read and written like the others.
     */
    public static class Dangers {
        /**
         * hidden_peril_explain : 隐患说明
         * expect_fix_time : 预计整改时间
         * hidden_peril_picture : ["xsxss","xxx","xxx","xxx","xxx"]
         */


        private String location;
        private String hidden_peril_explain;
        private String expect_fix_time;
        /**
         * Picture strings for this danger; the sample holds five, and no count is enforced.
         */
        private List<String> hidden_peril_picture;

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getHidden_peril_explain() {
            return hidden_peril_explain;
        }

        public void setHidden_peril_explain(String hidden_peril_explain) {
            this.hidden_peril_explain = hidden_peril_explain;
        }

        public String getExpect_fix_time() {
            return expect_fix_time;
        }

        public void setExpect_fix_time(String expect_fix_time) {
            this.expect_fix_time = expect_fix_time;
        }

        public List<String> getHidden_peril_picture() {
            return hidden_peril_picture;
        }

        public void setHidden_peril_picture(List<String> hidden_peril_picture) {
            this.hidden_peril_picture = hidden_peril_picture;
        }


    }
}
