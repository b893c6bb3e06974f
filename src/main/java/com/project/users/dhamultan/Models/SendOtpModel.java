/*
 * Carries auth_code, email, force_login and mobile_number for a Gson body. Unlike
 * SendOtpEmailParm, force_login here is a primitive boolean, so it is written even when never set,
 * as false. Null Strings are left out under Gson's default settings.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendOtpModel {

    @SerializedName("auth_code")
    @Expose
    private String auth_code;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("force_login")
    @Expose
    private boolean force_login;

    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Gson reads fields rather than accessors, so renaming this getter leaves the JSON unchanged.
     */
    public boolean isForce_login() {
        return force_login;
    }

    public void setForce_login(boolean force_login) {
        this.force_login = force_login;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
