/*
 * Login request body: the caller sets the credentials, the device id and type, the FCM token and a
 * force-login flag, and Gson writes them under snake_case keys. force_login is a primitive
 * boolean, so it is always written and is false unless set. String fields left unset stay null,
 * and Gson leaves null fields out by default.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginModel {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("device_id")
    @Expose
    private String device_id;
    @SerializedName("device_type")
    @Expose
    private String device_type;
    @SerializedName("force_login")
    @Expose
    private boolean force_login;
    @SerializedName("fcm_token")
    @Expose
    private String fcm_token;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setForce_login(boolean force_login) {
        this.force_login = force_login;
    }

    public void setFcm_token(String fcm_token) {
        this.fcm_token = fcm_token;
    }
}
