/*
 * Binds a list of SectorMapModel to rows inflated from layoutsectormaps, setting each title and
 * loading each image path through Glide behind a spinning placeholder. The tapped title is handed
 * on through the static Constants.SECTOR_MAP_TITLE, not through the Intent, so the field must be
 * written before startActivity. The list is kept by reference, so changes a caller makes show only
 * after a notify call.
 */
package com.project.users.dhamultan.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.project.users.dhamultan.Activity.SectorMapZoom;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Models.SectorMapModel;
import com.project.users.dhamultan.R;

import java.util.List;

/**
 * One row per sector map, with its thumbnail and title. A tap opens SectorMapZoom for that map.
 */
public class SectorMapsAdapter extends RecyclerView.Adapter<SectorMapsAdapter.SectorMapsAdapterViewHolder> {
    /**
     * Held by reference, not copied; must not be null, while an empty list simply shows no rows.
     */
    private List<SectorMapModel> IDS;
    private Context context;
    /**
     * Reassigned on every bind, so it only points at the spinner of the most recent row.
     */
    CircularProgressDrawable circularProgressDrawable;

    public SectorMapsAdapter(Context context, List<SectorMapModel> modelList) {
        this.IDS = modelList;
        this.context = context;
    }

    @NonNull
    @Override
    public SectorMapsAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layoutsectormaps, parent, false);
        return new SectorMapsAdapter.SectorMapsAdapterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SectorMapsAdapterViewHolder holder, final int position) {
        // A new drawable per bind gives each row its own spinner; stroke width 5 and radius 30 are
        // in pixels, and start() makes it animate while Glide loads.
        circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();
        holder.title.setText(IDS.get(position).getTitle());
        // Glide shows the spinner until the load ends and R.drawable.noimg if it fails; loading
        // into a recycled ImageView cancels that view's earlier request.
        Glide.with(context).load(IDS.get(position).getImagePath()).placeholder(circularProgressDrawable).error(R.drawable.noimg).into(holder.image);
        holder.linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SectorMapZoom reads the title once when it is created.
                Constants.SECTOR_MAP_TITLE = IDS.get(position).getTitle();
                Intent intent = new Intent(context, SectorMapZoom.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return IDS.size();
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void updateidlist(List<SectorMapModel> modelList) {
        this.IDS = modelList;
        notifyDataSetChanged();
    }

    /**
     * Looks up the three child views once per inflated row so binding does not search the layout
     * again.
     */
    static class SectorMapsAdapterViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView image;
        private LinearLayout linearlayout;

        SectorMapsAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
            linearlayout = itemView.findViewById(R.id.linearlayout);
        }
    }
}
