/*
 * Video item read from JSON with a title and a video id string. TVCModel inherits both fields and
 * reads the same keys.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoGalleryModel {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("videoId")
    @Expose
    private String videoId;

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }
}
