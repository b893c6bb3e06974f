/*
 * Inflates one slidingimages_layout page per AlbumImage and loads its image path with Glide behind
 * a spinner, falling back to noimg. The page view is its own key object: instantiateItem adds and
 * returns it, destroyItem removes it, and isViewFromObject compares the two, so these three must
 * stay in step.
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
import com.project.users.dhamultan.Models.AlbumImage;
import com.project.users.dhamultan.R;

import java.util.List;

/**
 * One page per album image, for swiping through an album.
 */
public class SlidingImage_Adapter extends PagerAdapter {

    private List<AlbumImage> IMAGES;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Reassigned for each new page, so it references only the latest page's spinner.
     */
    CircularProgressDrawable circularProgressDrawable;

    public SlidingImage_Adapter(Context context, List<AlbumImage> IMAGES) {
        this.context = context;
        this.IMAGES = IMAGES;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup view, int position) {
        // Inflated with attachToRoot false because the page is added to the container explicitly
        // below.
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);
        ImageView imageView = imageLayout.findViewById(R.id.image);

        circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();

        Glide.with(context)
                .load(IMAGES.get(position).getImagePath())
                .placeholder(circularProgressDrawable)
                .error(R.drawable.noimg)
                .into(imageView);

        // The ViewPager places pages by their item position, so inserting at child index 0 does
        // not change the order shown.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the View returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }
}
