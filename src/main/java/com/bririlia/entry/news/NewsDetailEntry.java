/*
 * Holds one news item's title, report time, picture path and content, all as text. It has no
 * setters, so each field stays null until the reply fills it.
 */
package com.bririlia.entry.news;

/**
 * One news item (/company/v3/news/{news_id}/).
 */
public class NewsDetailEntry {
    private String title;
    private String report_time;
    private String picture_path;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getReport_time() {
        return report_time;
    }

    public String getPicture_path() {
        return picture_path;
    }

    public String getContent() {
        return content;
    }
}
