/*
 * Binds any list of VideoGalleryModel or a subtype to layoutvideogallery rows, so lists of
 * TVCModel and other video models reuse the same code; each row shows only the title. The Intent
 * to VideoViewActivity carries no extras, so the video id travels only through the static field,
 * which keeps the last tapped id until it is overwritten.
 */
package com.project.users.dhamultan.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.project.users.dhamultan.Activity.VideoViewActivity;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Models.VideoGalleryModel;
import com.project.users.dhamultan.R;

import java.util.List;

/**
 * One row per video (gallery, sector development or TVC). Tapping a row puts its id into Constants.VideoID and opens VideoViewActivity.
 */
public class VideoGalleryAdapter extends RecyclerView.Adapter<VideoGalleryAdapter.VideoGalleryAdapterViewHolder> {
    /**
     * The wildcard accepts a List of any subtype, and it means items can be read from the list but
     * not added to it.
     */
    private List<? extends VideoGalleryModel> IDS;
    private Context context;

    public VideoGalleryAdapter(Context context, List<? extends VideoGalleryModel> modelList) {
        this.IDS = modelList;
        this.context = context;
    }

    @NonNull
    @Override
    public VideoGalleryAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layoutvideogallery, parent, false);
        return new VideoGalleryAdapter.VideoGalleryAdapterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoGalleryAdapterViewHolder holder, final int position) {
        holder.tvTitle.setText(IDS.get(position).getTitle());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before startActivity so the field already holds this row's id when the
                // new activity starts.
                Constants.VideoID = IDS.get(position).getVideoId();
                Intent intent = new Intent(context, VideoViewActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void updateidlist(List<? extends VideoGalleryModel> modelList) {
        // Accepts any subtype list, matching the constructor.
        this.IDS = modelList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return IDS.size();
    }

    static class VideoGalleryAdapterViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private LinearLayout layout;

        VideoGalleryAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.title);
            // The whole video_lay layout is the tap target, not just the title.
            layout = itemView.findViewById(R.id.video_lay);
        }
    }
}
