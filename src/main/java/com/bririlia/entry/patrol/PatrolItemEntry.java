/*
 * Holds one page of patrol items with its paging totals: total item count, total pages, page size
 * and current page, plus the item list. All paging values are Strings, so a caller that computes
 * with them must parse them first. Each item carries its id, type name and type id, two
 * qualification flags, a hidden peril id and a location, also all as Strings.
 */
package com.bririlia.entry.patrol;

import java.util.List;

public class PatrolItemEntry {

    /**
     * total_count : 30
     * total_page : 2
     * size : 15
     * page : 1
     * patrolitems : [{"patrol_item_id":"1afa0a47-68f1-4c99-a5cc-df7cbcd0489a","patrol_type":"巡检类别","patrol_type_id":"1afa0a47-68f1-4c99-a5cc-df7cbcd0489a","company_qualified":"1","fire_authorities_qualified":"1","hidden_peril_id":"隐患ID","location":"巡检位置"}]
     */

    private String total_count;
    /**
     * Stored as text, not a number. In the sample, a total_count of 30 with a size of 15 gives 30
     * / 15 = 2 pages, and page 1 is the first of them. Integer parsing throws on non-numeric text,
     * so callers must be ready for that.
     */
    private String total_page;
    private String size;
    private String page;
    /**
     * The items for the page named by page; null if never set.
     */
    private List<PatrolitemsBean> patrolitems;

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

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public List<PatrolitemsBean> getPatrolitems() {
        return patrolitems;
    }

    public void setPatrolitems(List<PatrolitemsBean> patrolitems) {
        this.patrolitems = patrolitems;
    }

    /**
     * Static nested item type, a separate class from the same-named one in the nfc package; this
     * one adds a type id, qualification flags and a hidden peril id.
     */
    public static class PatrolitemsBean {
        /**
         * patrol_item_id : 1afa0a47-68f1-4c99-a5cc-df7cbcd0489a
         * patrol_type : 巡检类别
         * patrol_type_id : 1afa0a47-68f1-4c99-a5cc-df7cbcd0489a
         * company_qualified : 1
         * fire_authorities_qualified : 1
         * hidden_peril_id : 隐患ID
         * location : 巡检位置
         */

        private String patrol_item_id;
        private String patrol_type;
        private String patrol_type_id;
        /**
         * A flag kept as a String, "1" in the sample, so compare it as text, for example with
         * equals, not as an int. The fire authority flag below works the same way.
         */
        private String company_qualified;
        private String fire_authorities_qualified;
        private String hidden_peril_id;
        private String location;

        public String getCompany_qualified() {
            return company_qualified;
        }

        public void setCompany_qualified(String company_qualified) {
            this.company_qualified = company_qualified;
        }

        public String getFire_authorities_qualified() {
            return fire_authorities_qualified;
        }

        public void setFire_authorities_qualified(String fire_authorities_qualified) {
            this.fire_authorities_qualified = fire_authorities_qualified;
        }

        public String getPatrol_item_id() {
            return patrol_item_id;
        }

        public void setPatrol_item_id(String patrol_item_id) {
            this.patrol_item_id = patrol_item_id;
        }

        public String getPatrol_type_id() {
            return patrol_type_id;
        }

        public void setPatrol_type_id(String patrol_type_id) {
            this.patrol_type_id = patrol_type_id;
        }

        public String getHidden_peril_id() {
            return hidden_peril_id;
        }

        public void setHidden_peril_id(String hidden_peril_id) {
            this.hidden_peril_id = hidden_peril_id;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getPatrol_type() {
            return patrol_type;
        }

        public void setPatrol_type(String patrol_type) {
            this.patrol_type = patrol_type;
        }
    }
}
