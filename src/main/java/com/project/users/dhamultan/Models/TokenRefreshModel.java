package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body pairing a device id with a username, under the camel-case key "deviceId" and the
 * key "username".
 */
public class TokenRefreshModel {

    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    @SerializedName("username")
    @Expose
    private String username;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
