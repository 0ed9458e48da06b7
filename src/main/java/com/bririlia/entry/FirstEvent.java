package com.bririlia.entry;

/**
 * EventBus event that opens an alarm page of the alarm tab: msg "0" the fire page, any other the
 * water page.
 */
public class FirstEvent {
    private String msg;

    public FirstEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
