/*
 * Holds the logged-in user's name, role, fire authority name and work phone, all as text, with no
 * setters.
 */
package com.bririlia.entry.slide;

/**
 * The logged-in fire-authority user (/manager/v3/user/info/).
 */
public class UserEntry {
    private String name;
    private String role;
    private String fire_authorities_name;
    private String work_phone;

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public String getFire_authorities_name() {
        return fire_authorities_name;
    }

    public String getWork_phone() {
        return work_phone;
    }
}
