package com.bririlia.entry.fire.dic;

import java.util.List;

/**
 * One page of the fire alarms seen by a fire authority (/manager/v2/firealarmmanager/).
 */
public class FireAlarmEntryDic {
    private String total_page;
    private List<FirealarmBean> firealarm;

    public String getTotal_page() {
        return total_page;
    }

    public List<FirealarmBean> getFirealarm() {
        return firealarm;
    }

    /**
     * The alarm row of the /manager/v2/ lists, with the fire control type ("1" or "2") of the
     * host that raised it.
     */
    public static class FirealarmBean extends ManometerAlarmEntryDic.ManometeralarmBean {
        private String fire_control_type;

        public String getFire_control_type() {
            return fire_control_type;
        }
    }
}
