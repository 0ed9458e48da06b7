package com.bririlia.entry.notification;

/**
 * A company that can receive a notification (/manager/v2/companylist/).
 */
public class CompanyListEntry {
    private String owner_id;
    private String name;

    public String getOwner_id() {
        return owner_id;
    }

    public String getName() {
        return name;
    }
}
