/*
 * Read-only details of the user's company: id, name, address, contact person and phone, and the
 * fire controller's brand and model, all as text.
 */
package com.bririlia.entry.mine;

/**
 * The user's company (/company/v3/companydetail/).
 */
public class CompanyDetailEntry {
    private String company_id;
    private String company_name;
    private String company_address;
    private String contact_name;
    private String contact_phone;
    /**
     * Brand and model are separate strings; callers join them if one label is needed.
     */
    private String controller_brand;
    private String controller_model;

    public String getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_address() {
        return company_address;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getController_brand() {
        return controller_brand;
    }

    public String getController_model() {
        return controller_model;
    }
}
