/*
 * Serializable directory contact, so a whole row can be put in a Bundle; it keeps the mobile phone
 * and the work phone as separate text fields.
 */
package com.bririlia.entry.slide;

import java.io.Serializable;

/**
 * One contact of the directory (/manager/v3/manager/users/, /manager/v3/user/search/).
 */
public class DirectoryEntry implements Serializable {
    private String user_id;
    private String name;
    private String role;
    private String phone;
    private String work_phone;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public String getPhone() {
        return phone;
    }

    public String getWork_phone() {
        return work_phone;
    }
}
