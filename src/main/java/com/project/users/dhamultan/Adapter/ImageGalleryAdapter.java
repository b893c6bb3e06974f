/*
 * Lists photo albums, and each row shows the album name and its thumbnail. The thumbnail shows a
 * spinner while loading and falls back to the noimg drawable. Tapping a row clears the shared
 * Constants.albumImages and stores the album name in Constants.ALBUM_TITLE. It then starts
 * ImagesGalleryView and fills Constants.albumImages with that album's images. The class also
 * implements View.OnClickListener with an empty onClick; row taps use their own listeners instead.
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.project.users.dhamultan.Activity.ImagesGalleryView;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Models.ImageGalleryModel;
import com.project.users.dhamultan.R;

import java.util.List;

public class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.ImageGalleryAdapterViewHolder> implements View.OnClickListener {

    private List<ImageGalleryModel> IDS;
    private Context context;
    CircularProgressDrawable circularProgressDrawable;

    public ImageGalleryAdapter(Context context, List<ImageGalleryModel> IDS){
        this.IDS = IDS;
        this.context = context;
    }

    @Override
    public ImageGalleryAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.gallerlayoutimg, viewGroup, false);
        return new ImageGalleryAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageGalleryAdapter.ImageGalleryAdapterViewHolder holder, final int position) {

        // A fresh spinner per bind, because each Glide request keeps and animates the placeholder
        // it was given.
        circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();

        holder.tvTitle.setText(IDS.get(position).getAlbumName());

        // Glide's error() covers failures during the load itself. The catch covers exceptions
        // thrown while building the request and sets the fallback image directly.
        try {

            Glide.with(context)
                    .load(IDS.get(position).getAlbumThumbnail())
                    .placeholder(circularProgressDrawable)
                    .error(R.drawable.noimg)
                    .into(holder.img1);

        } catch (Exception e){

            holder.img1.setImageResource(R.drawable.noimg);
            e.printStackTrace();
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Clearing first keeps images from a previously opened album out of the shared
                // list.
                Constants.albumImages.clear();
                Constants.ALBUM_TITLE = IDS.get(position).getAlbumName();

                Intent intent = new Intent(context, ImagesGalleryView.class);

                context.startActivity(intent);

                // This fill runs after startActivity but still inside this click handler. The new
                // activity is created on the main thread only after the handler returns, so it
                // already sees the full list.
                Constants.albumImages.addAll(IDS.get(position).getAlbumImages());

            }
        });
    }
    /**
     * Replaces the list reference and rebinds every row.
     */
    public void updateidlist(List<ImageGalleryModel> Ids){
        this.IDS = Ids;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return IDS.size();
    }
    /**
     * Required by the implemented interface but does nothing; no view in this adapter registers
     * the adapter itself as its listener.
     */
    @Override
    public void onClick(View view) {
    }


    static class ImageGalleryAdapterViewHolder extends RecyclerView.ViewHolder{

        private ImageView img1;
        private TextView tvTitle;
        private LinearLayout layout;

        ImageGalleryAdapterViewHolder(View view){

            super(view);
            tvTitle = view.findViewById(R.id.title);
            img1 = view.findViewById(R.id.img1);
            layout = view.findViewById(R.id.img_gallery_lay);
        }
    }
}
