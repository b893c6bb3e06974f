/*
 * Request body for setting a new password: a CNIC, a mobile number and the new password, which
 * goes under the "newPasswd" key. It has setters only, because Gson reads the fields directly when
 * serializing.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResetPasswordParms {

    @SerializedName("cnic")
    @Expose
    private String cnic;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("newPasswd")
    @Expose
    private String newPasswd;

    public void setCnic(String cnic) {
        this.cnic = cnic;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewPasswd(String newPasswd) {
        this.newPasswd = newPasswd;
    }
}
