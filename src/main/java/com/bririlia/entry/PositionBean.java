package com.bririlia.entry;

import java.util.List;

/**
 * Answer of the geocode lookup (address to coordinates). location is "longitude,latitude".
 */
public class PositionBean {
    private List<GeocodesBean> geocodes;

    public List<GeocodesBean> getGeocodes() {
        return geocodes;
    }

    public static class GeocodesBean {
        private String location;

        public String getLocation() {
            return location;
        }
    }
}
