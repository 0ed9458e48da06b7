package com.bririlia.entry.unit;

import java.io.Serializable;
import java.util.List;

/**
 * Electric fire monitoring hosts of a company (/company/v3/electricdevice/).
 */
public class ElectricEntry {
    private String total_page;
    private List<ElectricDeviceBean> electric_device;

    public String getTotal_page() {
        return total_page;
    }

    public List<ElectricDeviceBean> getElectric_device() {
        return electric_device;
    }

    /**
     * One loop of a host, handed to the detail screen; is_online is "在线" when online.
     */
    public static class ElectricDeviceBean implements Serializable {
        private String dtu_id;
        private String loop_number;
        private String location;
        private String is_online;

        public String getDtu_id() {
            return dtu_id;
        }

        public String getLoop_number() {
            return loop_number;
        }

        public String getLocation() {
            return location;
        }

        public String getIs_online() {
            return is_online;
        }
    }
}
