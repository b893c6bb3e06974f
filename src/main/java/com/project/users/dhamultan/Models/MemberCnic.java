/*
 * Request body pairing a CNIC with an auth pass value. This one is sent under the snake_case key
 * "auth_pass", unlike the camel-case "authPass" used by other request models.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberCnic {

    @SerializedName("cnic")
    @Expose
    private String cnic;
    @SerializedName("auth_pass")
    @Expose
    private String auth_pass;

    public void setCnic(String cnic) {
        this.cnic = cnic;
    }

    public void setAuth_pass(String auth_pass) {
        this.auth_pass = auth_pass;
    }
}
