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
import com.project.users.dhamultan.Models.TVCModel;
import com.project.users.dhamultan.R;

import java.util.List;

/**
 * One row per TVC. Tapping a row puts its id into Constants.VideoID and opens VideoViewActivity.
 */
public class TVCAdapter extends RecyclerView.Adapter<TVCAdapter.TVCAdapterViewHolder> {
    private List<TVCModel> IDS;
    private Context context;

    public TVCAdapter(Context context, List<TVCModel> modelList) {
        this.IDS = modelList;
        this.context = context;
    }

    @NonNull
    @Override
    public TVCAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layouttvc, parent, false);
        return new TVCAdapter.TVCAdapterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TVCAdapterViewHolder holder, final int position) {
        holder.tvTitle.setText(IDS.get(position).getTitle());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.VideoID = IDS.get(position).getVideoId();
                Intent intent = new Intent(context, VideoViewActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void updateidlist(List<TVCModel> modelList) {
        this.IDS = modelList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return IDS.size();
    }

    static class TVCAdapterViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private LinearLayout layout;

        TVCAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.title);
            layout = itemView.findViewById(R.id.tvc_lay);
        }
    }
}
