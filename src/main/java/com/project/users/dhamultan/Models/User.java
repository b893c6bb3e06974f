/*
 * Logged-in user as returned by the server: a token plus name, e-mail, profile picture, mobile and
 * member values. All are strings filled by Gson and readable only through getters. The tests
 * expect member to be "1" for a member account and "0" for a non-member.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("first_name")
    @Expose
    private String first_name;
    @SerializedName("last_name")
    @Expose
    private String last_name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("profile_pic")
    @Expose
    private String profile_pic;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("member")
    @Expose
    private String member;

    public String getToken() {
        return token;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getEmail() {
        return email;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMember() {
        return member;
    }
}
