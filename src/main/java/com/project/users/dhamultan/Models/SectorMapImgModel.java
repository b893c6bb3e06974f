package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SectorMapImgModel {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("imagePath")
    @Expose
    private String imagePath;

    public String getTitle() {
        return title;
    }

    public String getImagePath() {
        return imagePath;
    }
}
