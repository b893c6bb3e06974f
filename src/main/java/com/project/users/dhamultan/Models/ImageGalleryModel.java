/*
 * Album read from JSON: a name, a thumbnail string and a list of AlbumImage entries that Gson
 * builds from the "albumImages" array. As with any field Gson does not find, the list stays null
 * when that key is absent.
 */
package com.project.users.dhamultan.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageGalleryModel {

    @SerializedName("albumName")
    @Expose
    private String albumName;
    @SerializedName("albumThumbnail")
    @Expose
    private String albumThumbnail;
    @SerializedName("albumImages")
    @Expose
    private List<AlbumImage> albumImages;

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumThumbnail() {
        return albumThumbnail;
    }

    public List<AlbumImage> getAlbumImages() {
        return albumImages;
    }
}
