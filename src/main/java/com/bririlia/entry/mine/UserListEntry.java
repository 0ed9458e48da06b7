/*
 * Read-only list of the company's users; each DirectorBean is one row, with role and user_type
 * able to be changed after parsing.
 */
package com.bririlia.entry.mine;

import java.util.List;

/**
 * The company's users (/company/v3/user/list/).
 */
public class UserListEntry {
    private List<DirectorBean> director;

    public List<DirectorBean> getDirector() {
        return director;
    }

    /**
     * user_type "布局" marks a title row of the list.
     */
    public static class DirectorBean {
        /**
         * All fields are text; user_id identifies the user, while name, role and phone are shown
         * in the row.
         */
        private String user_id;
        private String name;
        private String role;
        private String phone;
        private String user_type;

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

        public String getUser_type() {
            return user_type;
        }

        /**
         * role and user_type are the only fields with setters, so a row can be turned into a title
         * row in place instead of creating a new one.
         */
        public void setRole(String role) {
            this.role = role;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }
    }
}
