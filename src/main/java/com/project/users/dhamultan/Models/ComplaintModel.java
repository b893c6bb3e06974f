/*
 * Write-only Gson body for filing a complaint, carrying category, sub-category, message and a
 * reference number under snake_case keys. Any field left unset stays null, and Gson by default
 * omits null fields when serializing, so an unset reference number is left out of the JSON.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplaintModel {

    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("sub_category")
    @Expose
    private String sub_category;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("reference_number")
    @Expose
    private String reference_number;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }
}
