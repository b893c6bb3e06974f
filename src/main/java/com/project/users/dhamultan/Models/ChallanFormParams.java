/*
 * Write-only Gson request body carrying a member id and a list of Field entries, each a payment
 * type id and amount, serialized under memberId and fields.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChallanFormParams {

    @SerializedName("memberId")
    @Expose
    private String memberId;
    @SerializedName("fields")
    @Expose
    private List<Field> fields;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setFields(List<Field> fields) {
        this.fields = fields;
    }
}
