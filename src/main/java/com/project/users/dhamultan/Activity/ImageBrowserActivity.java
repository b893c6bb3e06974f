/*
 * Shows the album images held in Constants.albumImages as swipeable pages, opening at
 * Constants.pic_position under the title Constants.ALBUM_TITLE. A CirclePageIndicator is bound to
 * the pager and reports page changes, which update currentPage. The calling screen must fill these
 * Constants fields before starting this activity.
 */
package com.project.users.dhamultan.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.project.users.dhamultan.Adapter.SlidingImage_Adapter;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.R;
import com.synnapps.carouselview.CirclePageIndicator;

public class ImageBrowserActivity extends AppCompatActivity {

    private ViewPager mPager;
    /**
     * Static initializers run only once, when the class is first loaded, so these values reflect
     * Constants as it was at that moment.
     */
    private static int currentPage = Constants.pic_position;
    private static int NUM_PAGES = Constants.albumImages.size();
    private ImageView view_back_arrow;
    private TextView gallery_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browser);

        view_back_arrow = findViewById(R.id.view_back_arrow);
        gallery_title = findViewById(R.id.gallery_title);
        gallery_title.setText(Constants.ALBUM_TITLE);

        view_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        init();
    }

    private void init() {
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(new SlidingImage_Adapter(ImageBrowserActivity.this, Constants.albumImages));
        // The starting position must lie within albumImages, and the second argument asks for a
        // smooth scroll to it.
        mPager.setCurrentItem(Constants.pic_position, true);

        CirclePageIndicator indicator = (CirclePageIndicator)
                findViewById(R.id.indicator);

        indicator.setViewPager(mPager);

        // Multiplying by density turns 2 dp into pixels, so a density of 3 gives a radius of 6 px.
        final float density = getResources().getDisplayMetrics().density;

//Set circle indicator radius
        indicator.setRadius(2 * density);

        // Recomputed here because the static initializer captured the album size only once.
        NUM_PAGES = Constants.albumImages.size();

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Records the page the user has swiped to.
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
