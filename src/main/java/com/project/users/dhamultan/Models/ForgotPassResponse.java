/*
 * Read-only Gson model of a forgot-password reply: a token with the account's mobile, cnic and
 * email, read from the keys token, mobile, cnic and email. Any key missing from the JSON leaves
 * its getter returning null.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPassResponse {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("cnic")
    @Expose
    private String cnic;
    @SerializedName("email")
    @Expose
    private String email;

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCnic() {
        return cnic;
    }

    public String getEmail() {
        return email;
    }
}
