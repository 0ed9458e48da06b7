/*
 * Holds one notification: its id, title, content, sender and send time, all as text. No setter
 * exists, so every field stays null until the reply fills it.
 */
package com.bririlia.entry.notification;

/**
 * One notification (/company/v3/notification/{notification_id}/).
 */
public class NotificationDetailEntryNet {
    private String notification_id;
    private String title;
    private String content;
    private String sender;
    private String send_time;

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
}
