package com.bririlia.entry.mine;

/**
 * Answer of the login: the token for later requests and what the app keeps of the user.
 * type "1" is a fire-authority user; owner_id is the company of any other user.
 */
public class LoginEntry {
    private String token;
    private String type;
    private String name;
    private String role;
    private String phone;
    private String fire_authorities_id;
    private String owner_id;

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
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

    public String getFire_authorities_id() {
        return fire_authorities_id;
    }

    public String getOwner_id() {
        return owner_id;
    }
}
