package com.project.users.dhamultan.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.project.users.dhamultan.Fragments.HistoryFragment;
import com.project.users.dhamultan.Fragments.SubmitFragment;
import com.project.users.dhamultan.R;

/**
 * Complaints: one tab to submit a complaint, one with the complaint history. The history page is
 * made anew each time it is shown, so it loads the latest list.
 */
public class ActivityCompliant extends AppCompatActivity implements View.OnClickListener {
    private ImageView imv_back_arrow;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ComplaintPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compliant);
        imv_back_arrow = (ImageView) findViewById(R.id.imv_back_arrow);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        imv_back_arrow.setOnClickListener(this);

        pagerAdapter = new ComplaintPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Drops the history page so the pager builds a new one, which asks for the list
                // again.
                if (position == 1) {
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_back_arrow:
                super.onBackPressed();
                break;
        }
    }

    private class ComplaintPagerAdapter extends FragmentStatePagerAdapter {

        ComplaintPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new SubmitFragment();
            }
            return new HistoryFragment();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // The submit page keeps what the user typed; the history page is replaced.
            if (object instanceof HistoryFragment) {
                return POSITION_NONE;
            }
            return POSITION_UNCHANGED;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Submit Complaint" : "History";
        }
    }
}
