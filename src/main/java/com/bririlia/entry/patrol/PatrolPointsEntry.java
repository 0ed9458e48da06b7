/*
 * Holds one page of patrol points, with counts of patrolled and not patrolled points, paging
 * totals and the list of points. All counts and paging values are Strings, so any arithmetic needs
 * parsing first. Each point has its id, its location and two completion flags, one for the company
 * patrol and one for the fire authority patrol, also kept as Strings.
 */
package com.bririlia.entry.patrol;

import java.util.List;

public class PatrolPointsEntry {

    /**
     * no_patrolled_count : 0
     * patrolled_count : 总数
     * total_count : 总数
     * total_page : 总页数
     * page : 当前页码
     * size : 每页显示数量
     * patrolpoints : [{"patrol_point_id":"a61999af-71f7-4e87-91db-12a2cfcf59bc","company_patroled":"是否完成单位巡检 (0:未完成 1:完成)","fire_authorities_patroled":"是否完成消防巡检 (0:未完成 1:完成)","location":"巡检地点"}]
     */

    private String no_patrolled_count;
    /**
     * Kept as text like the other counts. This class does not check that the patrolled and not
     * patrolled counts add up to total_count.
     */
    private String patrolled_count;
    private String total_count;
    private String total_page;
    private String page;
    private String size;
    /**
     * The points on the current page; null when never set.
     */
    private List<PatrolpointsBean> patrolpoints;

    public String getNo_patrolled_count() {
        return no_patrolled_count;
    }

    public void setNo_patrolled_count(String no_patrolled_count) {
        this.no_patrolled_count = no_patrolled_count;
    }

    public String getPatrolled_count() {
        return patrolled_count;
    }

    public void setPatrolled_count(String patrolled_count) {
        this.patrolled_count = patrolled_count;
    }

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

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public List<PatrolpointsBean> getPatrolpoints() {
        return patrolpoints;
    }

    public void setPatrolpoints(List<PatrolpointsBean> patrolpoints) {
        this.patrolpoints = patrolpoints;
    }

    /**
     * Static nested per-point type; each instance is one row of the list above.
     */
    public static class PatrolpointsBean {
        /**
         * patrol_point_id : a61999af-71f7-4e87-91db-12a2cfcf59bc
         * company_patroled : 是否完成单位巡检 (0:未完成 1:完成) 当前用户是消防机构用户并且此处为0：可以进入巡检内容中进行巡检隐患，当此处为1，跳转到巡检报告页面进行操作
         * fire_authorities_patroled : 是否完成消防巡检 (0:未完成 1:完成)     当前用户是消防机构用户并且此处为0：可以进入巡检内容中进行巡检，当此处为1,进入巡检不能进行巡检跳转到巡检报告页面进行操作
         * location : 巡检地点
         */

        private String patrol_point_id;
        /**
         * A completion flag stored as a String and documented as 0 or 1, so compare it with "0" or
         * "1" as text. The class itself accepts any string; the fire authority flag works the same
         * way.
         */
        private String company_patroled;
        private String fire_authorities_patroled;
        private String location;

        public String getPatrol_point_id() {
            return patrol_point_id;
        }

        public void setPatrol_point_id(String patrol_point_id) {
            this.patrol_point_id = patrol_point_id;
        }

        public String getFire_authorities_patroled() {
            return fire_authorities_patroled;
        }

        public void setFire_authorities_patroled(String fire_authorities_patroled) {
            this.fire_authorities_patroled = fire_authorities_patroled;
        }

        public String getCompany_patroled() {
            return company_patroled;
        }

        public void setCompany_patroled(String company_patroled) {
            this.company_patroled = company_patroled;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
