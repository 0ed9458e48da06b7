/*
 * Holds one page of patrol reports, with total_count and total_page as text. Each
 * PatrolReportsBean names the inspected company and the patrolling company separately, together
 * with the report id and submit time.
 */
package com.bririlia.entry.patrol;

import java.util.List;

/**
 * One page of patrol reports (/informatization/v1/patrol_reports/).
 */
public class PatrolReportListEntry {
    private String total_count;
    private String total_page;
    private List<PatrolReportsBean> patrol_reports;

    public String getTotal_count() {
        return total_count;
    }

    public String getTotal_page() {
        return total_page;
    }

    public List<PatrolReportsBean> getPatrol_reports() {
        return patrol_reports;
    }

    public static class PatrolReportsBean {
        /**
         * The report's id as text, the key that names one report.
         */
        private String patrol_report_id;
        private String company_name;
        private String patrol_company_name;
        private String submit_time;

        public String getPatrol_report_id() {
            return patrol_report_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getPatrol_company_name() {
            return patrol_company_name;
        }

        public String getSubmit_time() {
            return submit_time;
        }
    }
}
