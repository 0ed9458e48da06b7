package com.bririlia.entry.statistical;

import java.util.List;

/**
 * The ten companies with most fire alarms and most faults (/manager/v3/statistics/top10/). count is text.
 */
public class CountTopEntry {
    private List<FireTopBean> fire_top;
    private List<FaultTopBean> fault_top;

    public List<FireTopBean> getFire_top() {
        return fire_top;
    }

    public List<FaultTopBean> getFault_top() {
        return fault_top;
    }

    public static class FireTopBean {
        private String company_name;
        private String company_address;
        private String count;

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_address() {
            return company_address;
        }

        public String getCount() {
            return count;
        }
    }

    /**
     * Same row as FireTopBean.
     */
    public static class FaultTopBean extends FireTopBean {
    }
}
