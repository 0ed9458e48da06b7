package com.bririlia.entry;

import java.util.List;

/**
 * Answer of the weather lookup for a location. error 0 means results holds the forecast.
 */
public class WeatherBean {
    private int error;
    private List<ResultsBean> results;

    public int getError() {
        return error;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String pm25;
        private List<WeatherDataBean> weather_data;

        public String getPm25() {
            return pm25;
        }

        public List<WeatherDataBean> getWeather_data() {
            return weather_data;
        }

        /**
         * One day: date such as "周一 03月07日 (实时：26℃)", weather text and temperature range.
         */
        public static class WeatherDataBean {
            private String date;
            private String weather;
            private String temperature;

            public String getDate() {
                return date;
            }

            public String getWeather() {
                return weather;
            }

            public String getTemperature() {
                return temperature;
            }
        }
    }
}
