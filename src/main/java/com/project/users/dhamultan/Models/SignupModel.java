/*
 * Sign-up request body with fields for both the member and the non-member form: identity
 * (username, CNIC, mobile, with the country code kept apart in mobile_cc), the password and auth
 * pass, personal details, and a member value. Callers fill it only through setters, and Gson
 * writes it under snake_case keys. Fields a form never sets stay null and are left out by Gson's
 * default settings.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignupModel {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("cnic")
    @Expose
    private String cnic;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("auth_pass")
    @Expose
    private String auth_pass;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("first_name")
    @Expose
    private String first_name;
    @SerializedName("last_name")
    @Expose
    private String last_name;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Date of birth is plain text, so its format is whatever the caller writes.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * Country calling code kept apart from the mobile number, for example "+971" for a UAE number.
     */
    @SerializedName("mobile_cc")
    @Expose
    private String mobile_cc;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Member status is a string, not a boolean. The logged-in User's member value is also a
     * string, and the tests expect it to be "1" after a member sign-up and "0" after a non-member
     * one.
     */
    @SerializedName("member")
    @Expose
    private String member;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCnic(String cnic) {
        this.cnic = cnic;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAuth_pass(String auth_pass) {
        this.auth_pass = auth_pass;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setMobile_cc(String mobile_cc) {
        this.mobile_cc = mobile_cc;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMember(String member) {
        this.member = member;
    }
}
