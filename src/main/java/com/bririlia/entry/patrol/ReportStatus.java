/*
 * Wraps a single submitted value kept as a String rather than a boolean, so it must be compared as
 * text.
 */
package com.bririlia.entry.patrol;

public class ReportStatus {
    private String submitted;

    public String getSubmitted() {
        return submitted;
    }

    public void setSubmitted(String submitted) {
        this.submitted = submitted;
    }
}
