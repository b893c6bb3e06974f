/*
 * Shows album images in a grid, and each cell loads its image path through Glide with a spinning
 * placeholder. Tapping a cell stores its position in the shared Constants.pic_position and opens a
 * dialog. The dialog's ViewPager pages through Constants.albumImages and starts at that position.
 * Because the tapped index is applied to Constants.albumImages rather than to this adapter's list,
 * both must hold the same images in the same order for the dialog to open on the tapped picture.
 */
package com.project.users.dhamultan.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Models.AlbumImage;
import com.project.users.dhamultan.R;

import java.util.List;

public class GalleryViewAdapter extends BaseAdapter {

    Context context;
    List<AlbumImage> list;
    /**
     * Static, so each new adapter replaces it with the inflater from its own context, and every
     * instance then shares the latest one.
     */
    private static LayoutInflater inflater = null;
    CircularProgressDrawable circularProgressDrawable;
    public GalleryViewAdapter(Context context, List<AlbumImage> list) {
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the AlbumImage at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public class Holder {
        ImageView img;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder = new Holder();
        // convertView is ignored, so every call inflates a fresh row and a new Holder and no row
        // view is reused; with a null root, the layout params on the XML root are not applied.
        View rowView = inflater.inflate(R.layout.gallery_view_item, null);

        holder.img = (ImageView) rowView.findViewById(R.id.grid_gallery_img);
        // A new placeholder is built per row; the field only keeps the latest one, while each
        // Glide request holds its own.
        circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();
        Log.e("Images",list.get(position).getImagePath());

        Glide.with(context)
                .load(list.get(position).getImagePath())
                .placeholder(circularProgressDrawable)
                .into(holder.img);

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time becomes the dialog's start page.
                Constants.pic_position = position;
                Log.e("Selected_item_pos",position+"");
                popup();
            }
        });

        return rowView;
    }

    public void popup() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View dialogView = mInflater.inflate(R.layout.custom_lay_gallery, null);

        TextView title = dialogView.findViewById(R.id.title);

        // The title comes from the shared constant set when the album was opened, not from this
        // adapter's data.
        title.setText(Constants.ALBUM_TITLE);

        ViewPager mPager = (ViewPager) dialogView.findViewById(R.id.pager);
        mPager.setAdapter(new SlidingImage_Adapter(context, Constants.albumImages));
        // Passing true makes the pager scroll smoothly to the tapped image.
        mPager.setCurrentItem(Constants.pic_position, true);

        // The handler is empty because AlertDialog already dismisses itself when one of its
        // buttons is pressed.
        alertDialog.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertDialog.setView(dialogView);
        alertDialog.show();
    }


}
