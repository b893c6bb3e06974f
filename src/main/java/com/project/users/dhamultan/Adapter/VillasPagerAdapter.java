/*
 * Inflates one layoutvillaslide page per VillasModel and loads its image path with Glide behind a
 * spinner, falling back to noimg. Each page view is its own key object: added and returned on
 * creation, removed on destroy, and matched by equality in isViewFromObject.
 */
package com.project.users.dhamultan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.project.users.dhamultan.Models.VillasModel;
import com.project.users.dhamultan.R;

import java.util.List;

/**
 * One page per slider image. Used by the home slider and the villas screen.
 */
public class VillasPagerAdapter extends PagerAdapter {
    /**
     * Held by reference; getCount reads its current size.
     */
    private List<VillasModel> IDS;
    private Context context;
    private LayoutInflater inflater;

    public VillasPagerAdapter(Context context, List<VillasModel> modelList) {
        this.IDS = modelList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return IDS.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.layoutvillaslide, view, false);
        ImageView imageView = imageLayout.findViewById(R.id.image);
        // Kept local rather than in a field, so each page owns its spinner.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();
        Glide.with(context).load(IDS.get(position).getImagePath()).placeholder(circularProgressDrawable).error(R.drawable.noimg).into(imageView);
        // Added explicitly because the layout was inflated with attachToRoot false; the pager
        // still positions pages by item position.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the View that instantiateItem returned, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }
}
