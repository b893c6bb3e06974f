/*
 * Carries app_id and challannature as Gson-mapped strings. Its JSON keys match ChallanImgParam's,
 * so either class produces the same JSON object; only the Java accessor name for app_id differs.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenerateChallanModel {
    @SerializedName("app_id")
    @Expose
    private String app_id;
    @SerializedName("challannature")
    @Expose
    private String challannature;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getChallannature() {
        return challannature;
    }

    public void setChallannature(String challannature) {
        this.challannature = challannature;
    }
}
