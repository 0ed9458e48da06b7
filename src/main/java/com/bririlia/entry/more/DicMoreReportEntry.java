package com.bririlia.entry.more;

import java.io.Serializable;

/**
 * One monthly staff report of the list (/manager/v3/statistics/staff/reports/); dates are "yyyy-MM-dd".
 */
public class DicMoreReportEntry implements Serializable {
    private String start_date;
    private String end_date;

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }
}
