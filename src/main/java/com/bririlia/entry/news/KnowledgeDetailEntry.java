/*
 * Read-only title, creation time and content of one knowledge item, all as text.
 */
package com.bririlia.entry.news;

/**
 * One knowledge item (/company/v3/knowledge/{knowledge_id}/).
 */
public class KnowledgeDetailEntry {
    private String title;
    private String create_time;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }
}
