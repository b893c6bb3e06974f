/*
 * Holds only app_id for a Gson-mapped body. Under Gson's default settings a null app_id is left
 * out of the written JSON rather than sent as null.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstallmentModel {

    @SerializedName("app_id")
    @Expose
    private String app_id;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
}
