package com.project.users.dhamultan.Models;

/**
 * A TVC has the same keys as a gallery video.
 */
public class TVCModel extends VideoGalleryModel {
}
