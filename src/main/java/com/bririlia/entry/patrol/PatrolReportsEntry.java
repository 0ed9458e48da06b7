/*
 * Holds one page of patrol reports grouped by month: paging totals as Strings, and a list of
 * groups, each with a month key and the reports under it. Each report carries its id, the
 * patrolling company's name and address, the patrolling user, a duty phone, the submit time, a
 * fire authority name and phone, and its own month. The data runs two levels deep, from page to
 * group to report, so a caller reading every report must walk each group's list in turn. Getters
 * return stored references and setters overwrite them; nothing sorts, groups or checks the data.
 */
package com.bririlia.entry.patrol;

import java.util.List;

public class PatrolReportsEntry {

    /**
     * total_count : 总数
     * total_page : 总页数
     * page : 2
     * size : 5
     * patrolreportgroups : [{"month":"2018-07","patrolreports":[{"patrol_report_id":"cd22da73-0d65-4966-8ae9-f0860ec2dc9f","patrol_company_name":"巡检单位名称","patrol_user_name":"巡检人名称","duty_phone":"负责人电话","submit_time":"提交时间","patrol_company_address":"巡检地址","fire_authorities_name":"消防部门名称"}]}]
     */

    private String total_count;
    /**
     * Stored as text like the other paging fields. The sample shows page 2 with size 5, so if both
     * parse and pages start at 1, that page covers reports 6 through 10 of the full set.
     */
    private String total_page;
    private String page;
    private String size;
    /**
     * Its length counts groups, not reports; the number of reports is the sum of each group's list
     * length. Null when never set.
     */
    private List<PatrolreportgroupsBean> patrolreportgroups;

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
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

    public List<PatrolreportgroupsBean> getPatrolreportgroups() {
        return patrolreportgroups;
    }

    public void setPatrolreportgroups(List<PatrolreportgroupsBean> patrolreportgroups) {
        this.patrolreportgroups = patrolreportgroups;
    }

    /**
     * Static nested group type, keyed by a month string in year-month form as in the sample.
     */
    public static class PatrolreportgroupsBean {
        /**
         * month : 2018-07
         * patrolreports : [{"patrol_report_id":"cd22da73-0d65-4966-8ae9-f0860ec2dc9f","patrol_company_name":"巡检单位名称","patrol_user_name":"巡检人名称","duty_phone":"负责人电话","submit_time":"提交时间","patrol_company_address":"巡检地址","fire_authorities_name":"消防部门名称"}]
         */

        private String month;
        /**
         * The reports belonging to this group; the list may be empty or null. Nothing checks that
         * each report's own month matches the group's month.
         */
        private List<PatrolreportsBean> patrolreports;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public List<PatrolreportsBean> getPatrolreports() {
            return patrolreports;
        }

        public void setPatrolreports(List<PatrolreportsBean> patrolreports) {
            this.patrolreports = patrolreports;
        }

        /**
         * Nested inside the group type, so code outside must name it as
         * PatrolReportsEntry.PatrolreportgroupsBean.PatrolreportsBean.
         */
        public static class PatrolreportsBean {
            /**
             * patrol_report_id : cd22da73-0d65-4966-8ae9-f0860ec2dc9f
             * patrol_company_name : 巡检单位名称
             * patrol_user_name : 巡检人名称
             * duty_phone : 负责人电话
             * submit_time : 提交时间
             * patrol_company_address : 巡检地址
             * fire_authorities_name : 消防部门名称
             */

            private String patrol_report_id;
            private String patrol_company_name;
            private String patrol_user_name;
            private String duty_phone;
            private String submit_time;
            private String patrol_company_address;
            private String fire_authorities_name;
            /**
             * Each report keeps its own month alongside the group's. The two are independent
             * fields, and this one does not appear in the sample above.
             */
            private String month;
            /**
             * The fire authority's phone, not shown in the sample; null when never set.
             */
            private String fire_authorities_phone;

            public String getFire_authorities_phone() {
                return fire_authorities_phone;
            }

            public void setFire_authorities_phone(String fire_authorities_phone) {
                this.fire_authorities_phone = fire_authorities_phone;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getPatrol_report_id() {
                return patrol_report_id;
            }

            public void setPatrol_report_id(String patrol_report_id) {
                this.patrol_report_id = patrol_report_id;
            }

            public String getPatrol_company_name() {
                return patrol_company_name;
            }

            public void setPatrol_company_name(String patrol_company_name) {
                this.patrol_company_name = patrol_company_name;
            }

            public String getPatrol_user_name() {
                return patrol_user_name;
            }

            public void setPatrol_user_name(String patrol_user_name) {
                this.patrol_user_name = patrol_user_name;
            }

            public String getDuty_phone() {
                return duty_phone;
            }

            public void setDuty_phone(String duty_phone) {
                this.duty_phone = duty_phone;
            }

            public String getSubmit_time() {
                return submit_time;
            }

            public void setSubmit_time(String submit_time) {
                this.submit_time = submit_time;
            }

            public String getPatrol_company_address() {
                return patrol_company_address;
            }

            public void setPatrol_company_address(String patrol_company_address) {
                this.patrol_company_address = patrol_company_address;
            }

            public String getFire_authorities_name() {
                return fire_authorities_name;
            }

            public void setFire_authorities_name(String fire_authorities_name) {
                this.fire_authorities_name = fire_authorities_name;
            }
        }
    }
}
