/*
 * Read-only Gson model for one past complaint: status, case id, category and sub-category from the
 * keys status, case_id, category and sub_category. All four are strings, status included, so
 * callers compare text rather than numeric codes.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplaintHistoryModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("case_id")
    @Expose
    private String case_id;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("sub_category")
    @Expose
    private String sub_category;

    public String getStatus() {
        return status;
    }

    public String getCase_id() {
        return case_id;
    }

    public String getCategory() {
        return category;
    }

    public String getSub_category() {
        return sub_category;
    }
}
