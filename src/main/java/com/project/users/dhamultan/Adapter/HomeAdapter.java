/*
 * Binds home content items into RecyclerView rows showing a title, a description and an image. The
 * image is loaded through Glide at a fixed 600 by 200 size. Tapping a row's "read more" text opens
 * PlotDetails and passes it the row's model, its position and the marker "home". updateContentlist
 * replaces the list reference and redraws every row.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.project.users.dhamultan.Activity.PlotDetails;
import com.project.users.dhamultan.Models.HomeContentModel;
import com.project.users.dhamultan.R;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeAdapterViewHolder> {

    private List<HomeContentModel> homeContentModelList;
    private Context context;

 public HomeAdapter(Context context, List<HomeContentModel> homeContentModelList){
        this.homeContentModelList = homeContentModelList;
        this.context = context;
    }

    @Override
    public HomeAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate( R.layout.layouthomecontent, viewGroup, false);
        return new HomeAdapterViewHolder(view);
    }


    @Override
    public void onBindViewHolder(HomeAdapter.HomeAdapterViewHolder holder, final int position) {
        holder.tvTitle.setText(homeContentModelList.get(position).getTitle());
        holder.tvDescription.setText(homeContentModelList.get(position).getDescription());

        // override(600, 200) makes Glide decode the image at that size rather than at its full
        // size.
        Glide.with(context)
                .load(homeContentModelList.get(position).getImage_path())
                .apply(new RequestOptions().override(600, 200))
                .into(holder.IvHome);

        holder.tvReadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the item at the position captured when the row was bound.
                HomeContentModel model = homeContentModelList.get(position);

                Intent intentHome = new Intent(context,PlotDetails.class);
                // The model goes into the Intent as an extra, which compiles only because
                // HomeContentModel is Serializable or Parcelable.
                intentHome.putExtra("homeContentModel",model);
                intentHome.putExtra("imageno",position);

                intentHome.putExtra("imageno",position);
                // PlotDetails receives the position under "imageno" and the source marker "home"
                // under "Type".
                intentHome.putExtra("Type","home");

                context.startActivity(intentHome);
            }
        });
    }


    public void updateContentlist(List<HomeContentModel> homeContentModelList){
        this.homeContentModelList = homeContentModelList;
        // notifyDataSetChanged rebinds all visible rows with no item-level diffing, so the adapter
        // keeps the passed list itself.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return homeContentModelList.size();

    }


    /**
     * Looks up the four row views once per inflated row, so rebinding does not call findViewById
     * again.
     */
    static class HomeAdapterViewHolder extends RecyclerView.ViewHolder{

        private TextView tvTitle;
        private TextView tvReadMore;
        private TextView tvDescription;
        private ImageView IvHome;

        HomeAdapterViewHolder(View view){

            super(view);

            tvTitle = view.findViewById(R.id.title);
            tvDescription = view.findViewById(R.id.description);
            tvReadMore = view.findViewById(R.id.readmore);
            IvHome = view.findViewById(R.id.image);

        }

    }
}
