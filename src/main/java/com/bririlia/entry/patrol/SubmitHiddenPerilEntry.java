/*
 * Wraps a single hidden peril id as a String, with one getter and one setter.
 */
package com.bririlia.entry.patrol;

public class SubmitHiddenPerilEntry {
    private String hidden_peril_id;

    public String getHidden_peril_id() {
        return hidden_peril_id;
    }

    public void setHidden_peril_id(String hidden_peril_id) {
        this.hidden_peril_id = hidden_peril_id;
    }
}
