/*
 * Holds one page of fire knowledge items and the page count, both read-only after parsing.
 */
package com.bririlia.entry.news;

import java.util.List;

/**
 * Fire knowledge list (manager/v2/knowledge/).
 */
public class KnowledgeListEntry {
    private List<KnowledgeBean> knowledge;
    /** The number of pages at the request's size. */
    private String total_page;

    public String getTotal_page() {
        return total_page;
    }

    public List<KnowledgeBean> getKnowledge() {
        return knowledge;
    }

    /**
     * One list item; its knowledge_id is text and picks the item to load in full, while content
     * holds the text shown in the list.
     */
    public static class KnowledgeBean {
        private String knowledge_id;
        private String title;
        private String content;
        private String create_time;

        public String getKnowledge_id() {
            return knowledge_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
