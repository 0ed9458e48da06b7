/*
 * Holds one page of reports: the outer bean carries total_count, total_page, size and a list of
 * MaintenanceReportBean rows. Each row names one report by id, time, file paths, file name and
 * company id, plus a list of URL strings. Accessors only store and return values, and every field
 * is null until set.
 */
package com.bririlia.entry.unit;

import java.io.Serializable;
import java.util.List;

public class MaintenanceReportEntry {
    private String total_count;
    private String total_page;
    /**
     * A string like the two totals, and no code here relates it to the number of rows in
     * maintenance_report.
     */
    private String size;
    private List<MaintenanceReportBean> maintenance_report;

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getTotal_page() {
        return total_page;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public List<MaintenanceReportBean> getMaintenance_report() {
        return maintenance_report;
    }

    public void setMaintenance_report(List<MaintenanceReportBean> maintenance_report) {
        this.maintenance_report = maintenance_report;
    }

    /**
     * Only this row type is Serializable, not MaintenanceReportEntry, so rows can be written with
     * Java serialization on their own. That works only if the runtime list held in url_list is
     * itself serializable; otherwise NotSerializableException is thrown.
     */
    public static class MaintenanceReportBean implements Serializable{
        private String report_id;
        private String report_time;
        private String pdf_path;
        private String html_path;
        private String filename;
        private String company_id;
        private List<String> url_list;

        /**
         * Returns the stored list reference, so the caller and this bean share and can change the
         * same list.
         */
        public List<String> getUrl_list() {
            return url_list;
        }

        public void setUrl_list(List<String> url_list) {
            this.url_list = url_list;
        }

        public String getReport_id() {
            return report_id;
        }

        public void setReport_id(String report_id) {
            this.report_id = report_id;
        }

        public String getReport_time() {
            return report_time;
        }

        public void setReport_time(String report_time) {
            this.report_time = report_time;
        }

        public String getPdf_path() {
            return pdf_path;
        }

        public void setPdf_path(String pdf_path) {
            this.pdf_path = pdf_path;
        }

        public String getHtml_path() {
            return html_path;
        }

        public void setHtml_path(String html_path) {
            this.html_path = html_path;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

    }
}
