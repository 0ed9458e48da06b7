/*
 * Pairs a patrol type id with its type name, both Strings; neither is validated.
 */
package com.bririlia.entry.patrol;

public class PatrolTypeEntry {
    private String patrol_type_id;
    private String type;

    public String getPatrol_type_id() {
        return patrol_type_id;
    }

    public void setPatrol_type_id(String patrol_type_id) {
        this.patrol_type_id = patrol_type_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
