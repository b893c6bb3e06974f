/*
 * Request body with five identity values: auth pass, username, mobile, CNIC and e-mail. The keys
 * mix styles: "authPass" is camel case as in ForgotPasswordParms, while MemberCnic and SignupModel
 * send their auth pass as "auth_pass". Each model must keep its own key spelling for its request.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifySignUpModel {

    @SerializedName("authPass")
    @Expose
    private String authPass;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("cnic")
    @Expose
    private String cnic;
    @SerializedName("email")
    @Expose
    private String email;

    public void setAuthPass(String authPass) {
        this.authPass = authPass;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCnic(String cnic) {
        this.cnic = cnic;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
