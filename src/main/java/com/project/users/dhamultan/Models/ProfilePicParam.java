/*
 * Request body with one profile picture string under the "profile_pic" key. How the picture is
 * encoded in that string is left to the caller.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfilePicParam {

    @SerializedName("profile_pic")
    @Expose
    private String profile_pic;

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }
}
