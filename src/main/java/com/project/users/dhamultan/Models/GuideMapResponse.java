/*
 * Response holding one path string, read by Gson from the "path" key.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuideMapResponse {

    @SerializedName("path")
    @Expose
    private String path;

    public String getPath() {
        return path;
    }
}
