/*
 * Real-estate agency record read from JSON, held entirely as strings: registration number, owner,
 * agency, city, address, three phone slots and an image path. It implements Serializable so a
 * whole record can be passed between components. There are no setters, so only Gson fills it.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RealEstateModel implements Serializable {

    @SerializedName("reg_number")
    @Expose
    private String reg_number;
    @SerializedName("owner_name")
    @Expose
    private String owner_name;
    @SerializedName("agency_name")
    @Expose
    private String agency_name;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * The three phone numbers are separate keys rather than a list. Each getter returns null when
     * its key is missing from the JSON.
     */
    @SerializedName("phone_1")
    @Expose
    private String phone_1;
    @SerializedName("phone_2")
    @Expose
    private String phone_2;
    @SerializedName("phone_3")
    @Expose
    private String phone_3;
    @SerializedName("img_path")
    @Expose
    private String img_path;

    public String getReg_number() {
        return reg_number;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getAgency_name() {
        return agency_name;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone_1() {
        return phone_1;
    }

    public String getPhone_2() {
        return phone_2;
    }

    public String getPhone_3() {
        return phone_3;
    }

    public String getImg_path() {
        return img_path;
    }
}
