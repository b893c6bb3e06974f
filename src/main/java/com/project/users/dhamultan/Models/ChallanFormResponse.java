/*
 * Gson model of the challan form reply: status and message plus a challan number and challan path,
 * read from status, message, challanNo and challanpath. Status is a boxed Integer, so it is null
 * when the key is absent.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChallanFormResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("challanNo")
    @Expose
    private String challanNo;
    @SerializedName("challanpath")
    @Expose
    private String challanpath;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getChallanNo() {
        return challanNo;
    }

    public String getChallanpath() {
        return challanpath;
    }
}
