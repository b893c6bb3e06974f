/*
 * Request body with one string, sent under the "image" key once it has been set.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageModel {

    @SerializedName("image")
    @Expose
    private String image;

    public void setImage(String image) {
        this.image = image;
    }
}
