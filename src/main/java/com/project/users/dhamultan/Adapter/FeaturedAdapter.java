/*
 * Shows featured items as rows with a title, a Glide-loaded image and a description, and opens
 * PlotDetails from each row's read-more view. onBindViewHolder fills the row and sets a click
 * listener that passes the item, the type "feature" and the row position as extras. updateidlist
 * swaps the backing list and redraws all rows.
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
import com.project.users.dhamultan.Models.FeaturedModel;
import com.project.users.dhamultan.R;

import java.util.List;

public class FeaturedAdapter extends RecyclerView.Adapter<FeaturedAdapter.FeaturedAdapterAdapterViewHolder> {
    CircularProgressDrawable circularProgressDrawable;
    private Context context;
    private List<FeaturedModel> IDS;

    public FeaturedAdapter(Context context, List<FeaturedModel> listID) {
        this.IDS = listID;
        this.context = context;
    }

    @Override
    public FeaturedAdapterAdapterViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layoutfeatured, parent, false);
        return new FeaturedAdapterAdapterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FeaturedAdapterAdapterViewHolder holder, final int position) {
        // A new spinner is made for each bind and passed to that Glide request; the field only
        // keeps the latest one.
        circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();
        holder.tvDescription.getJustificationMode();
        holder.tvTitle.setText(IDS.get(position).getTitle());
        // Shows the spinner while loading and R.drawable.noimg if the load fails.
        Glide.with(context).load(IDS.get(position).getImage_path()).placeholder(circularProgressDrawable).error(R.drawable.noimg).into(holder.Image);
        holder.tvDescription.setText(IDS.get(position).getDescription());
        holder.readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads IDS at click time with the position captured at bind, so after
                // updateidlist it reads from the new list.
                FeaturedModel featuredModel = IDS.get(position);
                Intent i = new Intent(context, PlotDetails.class);
                // putExtra with a model object requires FeaturedModel to be Serializable or
                // Parcelable.
                i.putExtra("featuredmodel", featuredModel);
                i.putExtra("Type", "feature");
                // The row index goes out under the key "imageno".
                i.putExtra("imageno", position);
                context.startActivity(i);
            }
        });
    }

    /**
     * Replaces the list reference and rebinds every row.
     */
    public void updateidlist(List<FeaturedModel> IDSlist) {
        this.IDS = IDSlist;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return IDS.size();
    }

    static class FeaturedAdapterAdapterViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView Image;
        private TextView tvDescription;
        private TextView readmore;

        /**
         * Looks up the row's four views once per inflated row.
         */
        FeaturedAdapterAdapterViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.title);
            Image = view.findViewById(R.id.img_f);
            tvDescription = view.findViewById(R.id.description);
            readmore = view.findViewById(R.id.readmore);
        }
    }
}
