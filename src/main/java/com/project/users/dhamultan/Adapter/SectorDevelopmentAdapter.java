/*
 * Shows sector-development items as a title over an inline video. Each row's CustomVideoView gets
 * the item's image_path as its video URI, plus a new MediaController. A fullscreen icon hands the
 * same URI to any app that handles ACTION_VIEW for "video/mp4". The play/pause listener only
 * prints to standard output.
 */
package com.project.users.dhamultan.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.project.users.dhamultan.Helpers.CustomVideoView;
import com.project.users.dhamultan.Models.SectorDevelopmentModel;
import com.project.users.dhamultan.R;

import java.util.List;

public class SectorDevelopmentAdapter extends RecyclerView.Adapter<SectorDevelopmentAdapter.SectorDevelopmentAdapterViewHolder> {
    private List<SectorDevelopmentModel> IDS;
    private Context context;

    public SectorDevelopmentAdapter(Context context, List<SectorDevelopmentModel> modelList) {
        this.IDS = modelList;
        this.context = context;
    }

    @NonNull
    @Override
    public SectorDevelopmentAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layoutsectordevelopement, parent, false);
        return new SectorDevelopmentAdapter.SectorDevelopmentAdapterViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull final SectorDevelopmentAdapterViewHolder holder, final int position) {
        holder.tvTitle.setText(IDS.get(position).getTitle());
        // The image_path field holds the video address here. Uri.parse does not check the string,
        // so a bad value fails only when the video loads.
        Uri uri = Uri.parse(IDS.get(position).getImage_path());
        holder.video.setPlayPauseListener(new CustomVideoView.PlayPauseListener() {
            @Override
            public void onPlay() {
                System.out.println("Play!");
            }

            @Override
            public void onPause() {
                System.out.println("Pause!");
            }
        });
        holder.ivfullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setDataAndType sets the data and the MIME type together, so the URI given to the
                // constructor is simply set again. Without an app that can play "video/mp4",
                // startActivity throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(IDS.get(position).getImage_path())).setDataAndType(Uri.parse(IDS.get(position).getImage_path()), "video/mp4");
                context.startActivity(intent);
            }
        });
        // A new MediaController is made on every bind and attached before the URI is set, so the
        // row's playback controls are in place when loading begins.
        holder.video.setMediaController(new MediaController(context));
        holder.video.setVideoURI(uri);
    }

    /**
     * Replaces the list by reference and redraws all rows.
     */
    public void updateidlist(List<SectorDevelopmentModel> modelList) {
        this.IDS = modelList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return IDS.size();
    }

    static class SectorDevelopmentAdapterViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView ivfullscreen;
        private CustomVideoView video;

        SectorDevelopmentAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.title);
            ivfullscreen = itemView.findViewById(R.id.fullscreen);
            video = itemView.findViewById(R.id.video);
        }
    }
}
