/*
 * Holds one patrol point as a plain data holder: its id, location text, responsible person and a
 * list of patrol items, each item with its own id, type and location. Field names follow the
 * snake_case keys in the sample above the fields, so a mapper that binds by field or getter name
 * lines up with that payload. No method validates or copies anything: each setter stores the given
 * reference and each getter returns it as is, null included.
 */
package com.bririlia.entry.nfc;

import java.util.List;

public class PatrolPointEntry {

    /**
     * patrol_point_id : a61999af-71f7-4e87-91db-12a2cfcf59bc
     * location : 巡检地点
     * responsible_person : 巡检负责人
     * patrolitems : [{"patrol_item_id":"0f6f3f8b-4050-40b9-8570-9b4857d2b20a","patrol_type":"巡检类别","location":"巡检位置"}]
     */

    private String patrol_point_id;
    private String location;
    private String responsible_person;
    /**
     * May be null if never set, and the getter hands back the same list object, so changes made
     * through it show up here.
     */
    private List<PatrolitemsBean> patrolitems;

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

    public String getResponsible_person() {
        return responsible_person;
    }

    public void setResponsible_person(String responsible_person) {
        this.responsible_person = responsible_person;
    }

    public List<PatrolitemsBean> getPatrolitems() {
        return patrolitems;
    }

    public void setPatrolitems(List<PatrolitemsBean> patrolitems) {
        this.patrolitems = patrolitems;
    }

    /**
     * Static nested, so it can be built without a PatrolPointEntry instance; its location is a
     * separate field from the outer point's location.
     */
    public static class PatrolitemsBean {
        /**
         * patrol_item_id : 0f6f3f8b-4050-40b9-8570-9b4857d2b20a
         * patrol_type : 巡检类别
         * location : 巡检位置
         */

        private String patrol_item_id;
        private String patrol_type;
        private String location;

        public String getPatrol_item_id() {
            return patrol_item_id;
        }

        public void setPatrol_item_id(String patrol_item_id) {
            this.patrol_item_id = patrol_item_id;
        }

        public String getPatrol_type() {
            return patrol_type;
        }

        public void setPatrol_type(String patrol_type) {
            this.patrol_type = patrol_type;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
