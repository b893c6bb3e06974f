/*
 * Builds a tabbed sign-up screen from a ViewPager and a TabLayout, with a back arrow that runs the
 * standard back handling. The pager adapter creates each page lazily and takes its titles from
 * fixed strings. Any activity result is passed to every fragment the support fragment manager
 * holds, so each page must ignore request codes it did not issue.
 */
package com.project.users.dhamultan.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.project.users.dhamultan.Fragments.SignupMember;
import com.project.users.dhamultan.Fragments.SignupNonMember;
import com.project.users.dhamultan.R;

/**
 * Sign-up: one tab for members, one for non-members. Activity results (the Facebook login of the
 * non-member form) are handed on to the pages.
 */
public class SignupActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView imv_back_arrow;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        imv_back_arrow = (ImageView) findViewById(R.id.imv_back_arrow);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The activity itself is the listener; onClick picks the action by view id.
        imv_back_arrow.setOnClickListener(this);

        viewPager.setAdapter(new SignupPagerAdapter());
        // Tabs are built from the adapter's getCount and getPageTitle, which gives two tabs,
        // "Member" and "Non Member".
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_back_arrow:
                // Delegates to the default back handling, which finishes this activity when
                // nothing else consumes the press.
                super.onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reaches every attached fragment, not just the visible one, because the ViewPager keeps
        // the neighbouring page attached too.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Pages live in the activity's own fragment manager, which is why getFragments in
     * onActivityResult finds them.
     */
    private class SignupPagerAdapter extends FragmentPagerAdapter {

        SignupPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the member form; any other position, which with a count of 2 means
            // 1, gives the non-member form.
            if (position == 0) {
                return new SignupMember();
            }
            return new SignupNonMember();
        }

        @Override
        public int getCount() {
            // Fixed page count; getItem and getPageTitle treat every position except 0 as the
            // second page.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Member" : "Non Member";
        }
    }
}
