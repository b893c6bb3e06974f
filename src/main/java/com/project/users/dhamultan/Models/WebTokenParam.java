/*
 * Request body pairing a reference number with a CNIC, written under the keys "refNo" and "cnic".
 * Both stay null until set.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebTokenParam {

    @SerializedName("refNo")
    @Expose
    private String refNo;
    @SerializedName("cnic")
    @Expose
    private String cnic;

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setCnic(String cnic) {
        this.cnic = cnic;
    }
}
