/*
 * Response item with a title and an image path. The image key here is snake_case "image_path",
 * unlike the camel-case "imagePath" in SectorMapModel.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SectorDevelopmentModel {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image_path")
    @Expose
    private String image_path;

    public String getTitle() {
        return title;
    }

    public String getImage_path() {
        return image_path;
    }
}
