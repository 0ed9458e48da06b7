/*
 * Holds one page of companies not yet patrolled, each a CompanysEntry row, with total_count and
 * total_page as text that callers parse.
 */
package com.bririlia.entry.patrol;

import java.util.List;

/**
 * One page of the companies not patrolled yet (/manager/v4/nopatrolcompanys/).
 */
public class NoPatrolCompanyEntry {
    private String total_count;
    private String total_page;
    private List<CompanysEntry> companys;

    public String getTotal_count() {
        return total_count;
    }

    public String getTotal_page() {
        return total_page;
    }

    public List<CompanysEntry> getCompanys() {
        return companys;
    }
}
