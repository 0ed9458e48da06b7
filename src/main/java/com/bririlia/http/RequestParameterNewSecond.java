package com.bririlia.http;

import java.util.List;

/**
 * Body of the batch delete of hidden perils: only the ids, none of RequestParameterNew's int
 * fields that Gson would always send.
 */
public class RequestParameterNewSecond {
    private List<String> hidden_peril_ids;
    /** Sent in the Authorization header, not in the body. */
    private transient String token;

    public List<String> getHidden_peril_ids() {
        return hidden_peril_ids;
    }

    public void setHidden_peril_ids(List<String> hidden_peril_ids) {
        this.hidden_peril_ids = hidden_peril_ids;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
