/*
 * Serializable pair of company id and name, so a row can be passed whole in a Bundle;
 * PatrolCompanyEntry reuses it unchanged.
 */
package com.bririlia.entry.patrol;

import java.io.Serializable;

/**
 * A company under the fire authority (/manager/v4/fireauthoritiesid/companys/).
 */
public class CompanysEntry implements Serializable {
    private String company_id;
    private String company_name;

    public String getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }
}
