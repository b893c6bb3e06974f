/*
 * Gson model of one complaint sub-category read from the key sub_category, settable as well;
 * toString returns the raw field, so a null sub-category gives null instead of text for whatever
 * displays it.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplaintSubCategoryModel {

    @SerializedName("sub_category")
    @Expose
    private String sub_category;

    public String getSub_category() {
        return sub_category;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    /**
     * The sub-category spinner shows each item through toString.
     */
    @Override
    public String toString() {
        return sub_category;
    }
}
