package com.project.users.dhamultan.Adapter;

import android.content.Context;

import com.project.users.dhamultan.Models.TVCModel;

import java.util.List;

/**
 * One row per TVC, shown and played as in the video gallery.
 */
public class TVCAdapter extends VideoGalleryAdapter {

    public TVCAdapter(Context context, List<TVCModel> modelList) {
        super(context, modelList);
    }
}
