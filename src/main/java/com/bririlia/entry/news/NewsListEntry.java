/*
 * Holds the hot news list: the rows in news, and total_page as text that a caller must parse
 * before comparing pages. Each NewsBean carries the news_id that names one item in the detail
 * path, plus its title, picture path and report time.
 */
package com.bririlia.entry.news;

import java.util.List;

/**
 * Hot news list (manager/v2/news/).
 */
public class NewsListEntry {
    private List<NewsBean> news;
    /** The number of pages at the request's size. */
    private String total_page;

    public String getTotal_page() {
        return total_page;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public static class NewsBean {
        private String news_id;
        private String title;
        private String picture_path;
        private String report_time;

        public String getNews_id() {
            return news_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPicture_path() {
            return picture_path;
        }

        public String getReport_time() {
            return report_time;
        }
    }
}
