/*
 * Profile data used both ways. The editable fields (names, address, country, city, gender, e-mail,
 * mobile and its country code) have getters and setters. profile_pic, cnic, cc and flags have
 * getters only, so only Gson can fill them from JSON. A caller that reads a profile, changes some
 * editable fields and sends the same object back therefore keeps those four values as they were
 * received.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateProfileModel {

    /**
     * Fields from here to mobile_cc make up the editable set, each with a getter and a setter.
     */
    @SerializedName("first_name")
    @Expose
    private String first_name;
    @SerializedName("last_name")
    @Expose
    private String last_name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("mobile_cc")
    @Expose
    private String mobile_cc;
    /**
     * This field and the three after it have no setter. In an object built in code they stay null,
     * and Gson's default settings omit null fields when serializing, so they are not sent.
     */
    @SerializedName("profile_pic")
    @Expose
    private String profile_pic;
    @SerializedName("cnic")
    @Expose
    private String cnic;
    @SerializedName("cc")
    @Expose
    private String cc;
    /**
     * flags is read as a single string and is not split into parts here.
     */
    @SerializedName("flags")
    @Expose
    private String flags;

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile_cc() {
        return mobile_cc;
    }

    public void setMobile_cc(String mobile_cc) {
        this.mobile_cc = mobile_cc;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public String getCnic() {
        return cnic;
    }

    public String getCc() {
        return cc;
    }

    public String getFlags() {
        return flags;
    }
}
