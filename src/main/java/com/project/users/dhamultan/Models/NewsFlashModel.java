/*
 * Response item holding only an image path, read from the "image_path" key.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsFlashModel {

    @SerializedName("image_path")
    @Expose
    private String image_path;

    public String getImage_path() {
        return image_path;
    }
}
