package com.bririlia.entry;

/**
 * EventBus event that tells other screens what just happened, such as "addSuccess" after a
 * notification is sent or "superviseHiddenPerilSuccess" after a hidden peril is rectified.
 */
public class EventBusEntry {
    private String status;
    private Object data;

    public EventBusEntry(String status, Object data) {
        this.status = status;
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public Object getData() {
        return data;
    }
}
