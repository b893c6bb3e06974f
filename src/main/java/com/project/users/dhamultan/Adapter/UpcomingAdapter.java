/*
 * Binds UpcomingModel items to layoutupcoming cards showing a title, a description and a
 * Glide-loaded image with a spinner placeholder and noimg fallback. Only the read-more text reacts
 * to taps: it puts the whole model, a type tag and the row index into Intent extras and starts
 * PlotDetails. Passing the model through putExtra compiles only because UpcomingModel is
 * Serializable or Parcelable.
 */
package com.project.users.dhamultan.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.project.users.dhamultan.Activity.PlotDetails;
import com.project.users.dhamultan.Models.UpcomingModel;
import com.project.users.dhamultan.R;

import java.util.List;

/**
 * Upcoming project cards with an image, title and description. "Read more" opens PlotDetails for
 * the tapped card.
 */
public class UpcomingAdapter extends RecyclerView.Adapter<UpcomingAdapter.UpcomingAdapterViewHolder> {
    CircularProgressDrawable circularProgressDrawable;
    private Context context;
    /**
     * Held by reference; updateidlist swaps it for a new list.
     */
    private List<UpcomingModel> IDS;

    public UpcomingAdapter(Context context, List<UpcomingModel> listID) {
        this.IDS = listID;
        this.context = context;
    }

    @Override
    public UpcomingAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layoutupcoming, parent, false);
        return new UpcomingAdapterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(UpcomingAdapterViewHolder holder, final int position) {
        // Each bind builds and starts its own spinner so every card animates separately while its
        // image loads.
        circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();
        holder.tvTitle.setText(IDS.get(position).getTitle());
        holder.tvDescription.setText(IDS.get(position).getDescription());
        // The image path comes from getImage_path; a failed load shows R.drawable.noimg.
        Glide.with(context).load(IDS.get(position).getImage_path()).placeholder(circularProgressDrawable).error(R.drawable.noimg).into(holder.Image);
        holder.readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read at tap time using the position captured at bind time.
                UpcomingModel upcomingModel = IDS.get(position);
                Intent i = new Intent(context, PlotDetails.class);
                // PlotDetails reads the model under "upcomingmodel" when Type is "upcoming".
                i.putExtra("upcomingmodel", upcomingModel);
                i.putExtra("Type", "upcoming");
                // The 0-based adapter position, so tapping the third card sends 2.
                i.putExtra("imageno", position);
                context.startActivity(i);
            }
        });
    }

    /**
     * Replaces the list reference and rebinds all rows.
     */
    public void updateidlist(List<UpcomingModel> IDSlist) {
        this.IDS = IDSlist;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Must not be null; an empty list shows no cards.
        return IDS.size();
    }

    /**
     * Caches the four child views of a card, found once by id when the row is inflated.
     */
    static class UpcomingAdapterViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView Image;
        private TextView tvDescription;
        private TextView readmore;

        UpcomingAdapterViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.title);
            Image = view.findViewById(R.id.image);
            tvDescription = view.findViewById(R.id.description);
            readmore = view.findViewById(R.id.readmore);
        }
    }
}
