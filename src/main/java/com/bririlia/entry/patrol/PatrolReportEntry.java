/*
 * Wraps a single patrol report id as a String, with one getter and one setter.
 */
package com.bririlia.entry.patrol;

public class PatrolReportEntry {
    private String patrol_report_id;

    public String getPatrol_report_id() {
        return patrol_report_id;
    }

    public void setPatrol_report_id(String patrol_report_id) {
        this.patrol_report_id = patrol_report_id;
    }
}
