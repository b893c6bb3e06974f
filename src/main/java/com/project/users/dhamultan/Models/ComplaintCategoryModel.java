/*
 * Gson model of one complaint category read from the key category, settable as well; toString
 * returns the raw field, so a null category gives null instead of text.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplaintCategoryModel {

    @SerializedName("category")
    @Expose
    private String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * The category spinner shows each item through toString.
     */
    @Override
    public String toString() {
        return category;
    }
}
