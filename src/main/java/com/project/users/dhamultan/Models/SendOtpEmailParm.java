/*
 * Builds a Gson body with an email and a force_login flag. forceLogin is a Boolean object, so if
 * it is never set it stays null. Under Gson's default settings force_login is then left out of the
 * output instead of being written as false.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendOtpEmailParm {

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("force_login")
    @Expose
    private Boolean forceLogin;

    /**
     * @return The email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @return The forceLogin
     */
    public Boolean getForceLogin() {
        return forceLogin;
    }

    /**
     * @param forceLogin The force_login
     */
    public void setForceLogin(Boolean forceLogin) {
        this.forceLogin = forceLogin;
    }
}
