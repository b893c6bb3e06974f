/*
 * Holds six challan-related strings read from JSON. Field names start lowercase (cNIC, pANo) while
 * the keys and accessors use the capitalized forms, and only @SerializedName links each field to
 * its key.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Table {

    @SerializedName("CNIC")
    @Expose
    private String cNIC;
    @SerializedName("ChallanNature")
    @Expose
    private String challanNature;
    /**
     * The key is "ChalanNo" while "ChallanNature" above is spelled differently; both must match
     * the JSON exactly, and a key spelled any other way leaves the field null.
     */
    @SerializedName("ChalanNo")
    @Expose
    private String chalanNo;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("PANo")
    @Expose
    private String pANo;
    @SerializedName("RefrenceNo")
    @Expose
    private String refrenceNo;

    /**
     * Getters return the stored value as is, so any key missing from the JSON comes back as null.
     */
    public String getChalanNo() {
        return chalanNo;
    }

    public void setChalanNo(String chalanNo) {
        this.chalanNo = chalanNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRefrenceNo() {
        return refrenceNo;
    }

    public void setRefrenceNo(String refrenceNo) {
        this.refrenceNo = refrenceNo;
    }

    public String getPANo() {
        return pANo;
    }

    public void setPANo(String pANo) {
        this.pANo = pANo;
    }

    public String getCNIC() {
        return cNIC;
    }

    public void setCNIC(String cNIC) {
        this.cNIC = cNIC;
    }

    public String getChallanNature() {
        return challanNature;
    }

    public void setChallanNature(String challanNature) {
        this.challanNature = challanNature;
    }
}
