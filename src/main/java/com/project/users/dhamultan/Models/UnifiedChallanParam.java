/*
 * Request body with one application id, sent under the "appID" key.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnifiedChallanParam {

    @SerializedName("appID")
    @Expose
    private String appID;

    public void setAppID(String appID) {
        this.appID = appID;
    }
}
