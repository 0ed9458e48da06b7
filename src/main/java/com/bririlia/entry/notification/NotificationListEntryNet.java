/*
 * Holds one page of notifications. total_count and total_page arrive as text and must be parsed
 * before any arithmetic. Each NotificationBean repeats the detail fields and adds is_read.
 */
package com.bririlia.entry.notification;

import java.util.List;

/**
 * One page of notifications (/company/v3/notification/, /manager/v2/notificationmanager/).
 */
public class NotificationListEntryNet {
    private String total_count;
    private String total_page;
    private List<NotificationBean> notification;

    public String getTotal_count() {
        return total_count;
    }

    public String getTotal_page() {
        return total_page;
    }

    public List<NotificationBean> getNotification() {
        return notification;
    }

    /**
     * is_read "1" once read.
     */
    public static class NotificationBean {
        private String notification_id;
        private String title;
        private String content;
        private String sender;
        private String send_time;
        /**
         * is_read is text, not a boolean, so compare it with "1" rather than parsing it; under
         * that rule any other value, null included, is not marked read.
         */
        private String is_read;

        public String getNotification_id() {
            return notification_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSender() {
            return sender;
        }

        public String getSend_time() {
            return send_time;
        }

        public String getIs_read() {
            return is_read;
        }
    }
}
