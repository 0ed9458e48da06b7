/*
 * Pairs a company name with an int patrol count, forming one row of a ranking; the count reads 0
 * when never set.
 */
package com.bririlia.entry.patrol;

public class PatrolRankEntry {
    private String company_name;
    private int patrol_count;

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public int getPatrol_count() {
        return patrol_count;
    }

    public void setPatrol_count(int patrol_count) {
        this.patrol_count = patrol_count;
    }
}
