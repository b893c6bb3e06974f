/*
 * Holds app_id and challannature as Gson-mapped strings. Each JSON key comes from @SerializedName,
 * not from the Java field name, so renaming a field or accessor leaves the wire format unchanged.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChallanImgParam {

    @SerializedName("app_id")
    @Expose
    private String appId;
    @SerializedName("challannature")
    @Expose
    private String challannature;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getChallannature() {
        return challannature;
    }

    public void setChallannature(String challannature) {
        this.challannature = challannature;
    }

}
