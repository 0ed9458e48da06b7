package com.bririlia.entry.mine;

/**
 * Newest app version, its download url and change log (/company/v3/checkupdate/).
 */
public class CheckUpdateEntry {
    private String new_version;
    private String url;
    private String change_log;

    public String getNew_version() {
        return new_version;
    }

    public String getUrl() {
        return url;
    }

    public String getChange_log() {
        return change_log;
    }
}
