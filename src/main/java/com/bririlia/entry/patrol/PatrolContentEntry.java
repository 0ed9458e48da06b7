/*
 * Holds one patrol point's content entry: the point id and location, a free-text content, and
 * three int flags for company qualification, fire authority qualification and patrol end.
 */
package com.bririlia.entry.patrol;

public class PatrolContentEntry {
    private String patrol_point_id;
    private String location;
    private String content;
    /**
     * An int flag, so it reads as 0 when never set; no range is enforced, so any int can be
     * stored.
     */
    private int company_qualified;
    private int fire_authorities_qualified;
    /**
     * Handled the same way as the two qualification flags; the class does not link its value to
     * theirs.
     */
    private int patrol_end;


    public String getPatrol_point_id() {
        return patrol_point_id;
    }

    public void setPatrol_point_id(String patrol_point_id) {
        this.patrol_point_id = patrol_point_id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCompany_qualified() {
        return company_qualified;
    }

    public void setCompany_qualified(int company_qualified) {
        this.company_qualified = company_qualified;
    }

    public int getFire_authorities_qualified() {
        return fire_authorities_qualified;
    }

    public void setFire_authorities_qualified(int fire_authorities_qualified) {
        this.fire_authorities_qualified = fire_authorities_qualified;
    }

    public int getPatrol_end() {
        return patrol_end;
    }

    public void setPatrol_end(int patrol_end) {
        this.patrol_end = patrol_end;
    }
}
