/*
 * Read-only profile of the logged-in user: name, role, type and the company or fire authority it
 * belongs to.
 */
package com.bririlia.entry.mine;

/**
 * The logged-in user (/company/v3/user/info/). type "1" shows fire_authorities, any other type company.
 */
public class UserInfoEntryN {
    private String name;
    private String role;
    /**
     * Kept as text, so the check for "1" must be a string comparison, not a number comparison.
     */
    private String type;
    private String company;
    private String fire_authorities;

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public String getType() {
        return type;
    }

    public String getCompany() {
        return company;
    }

    public String getFire_authorities() {
        return fire_authorities;
    }
}
