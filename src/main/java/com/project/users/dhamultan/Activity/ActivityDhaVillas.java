/*
 * Loads the villa slider images from the backend and shows them in an auto-advancing ViewPager
 * with a circle indicator. onCreate shows a progress bar and fires the request through ApiCalls.
 * onNetworkResponse copies the returned list into villasArray and, only if the result is
 * non-empty, calls init to attach the adapter and start a Timer that changes the page every 2.5
 * seconds. currentPage is shared between the timer's runnable and the page-change listener, and
 * onDestroy cancels the timer.
 */
package com.project.users.dhamultan.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.project.users.dhamultan.Adapter.VillasPagerAdapter;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.ComplaintModel;
import com.project.users.dhamultan.Models.VillasModel;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;
import com.synnapps.carouselview.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityDhaVillas extends AppCompatActivity implements INetworkResponseListener, View.OnClickListener {
    TextView villas_text;
    private ImageView imview_back_arrow;
    private ProgressDialog progressDialog;
    private ViewPager mPager;
    /**
     * Static, so one value is shared by every instance of this screen and carries over between
     * visits within the same process; both the runnable and the page listener read and write it.
     */
    private static int currentPage = 0;
    /**
     * Set from villasArray.size() in init; the runnable wraps back to the first slide when
     * currentPage reaches it.
     */
    private static int NUM_PAGES = 0;
    private VillasPagerAdapter villasPagerAdapter;
    private List<VillasModel> villasArray;
    Timer timer;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dha_villas);
        villas_text = findViewById(R.id.villas_text);

        mPager = findViewById(R.id.pager_villas);
        progressBar = findViewById(R.id.pager_progress);
        imview_back_arrow = findViewById(R.id.imv_back_arrow);
        imview_back_arrow.setOnClickListener(this);
        villas_text.getJustificationMode();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        villasArray = new ArrayList<>();
        // The progress bar stays visible until a VillaSlider response arrives, whether it succeeds
        // or fails.
        progressBar.setVisibility(View.VISIBLE);
        ComplaintModel homeModel = new ComplaintModel();
        // The result comes back through onNetworkResponse on this activity, which is passed in as
        // the listener.
        ApiCalls.getInstance(getApplicationContext())
                .DHAVillaSlider("dhavillaslider", homeModel, ActivityDhaVillas.this);
    }

    @SuppressLint("WrongConstant")
    private void init() {
        // The adapter is given villasArray itself, which must already be filled; init is only
        // reached after at least one item has been added.
        villasPagerAdapter = new VillasPagerAdapter(ActivityDhaVillas.this, villasArray);
        mPager.setAdapter(villasPagerAdapter);
        CirclePageIndicator indicator = (CirclePageIndicator)
                findViewById(R.id.indicator_villas);
        indicator.setViewPager(mPager);
        // Converts the 3 dp radius to pixels: with a density of 2.0 the dots get a 6 px radius.
        final float density = getResources().getDisplayMetrics().density;
        //Set circle indicator radius
        indicator.setRadius(3 * density);
        NUM_PAGES = villasArray.size();
        // Auto start of viewpager
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            @Override
            public void run() {
                // Wraps around: with 3 slides, once currentPage reaches 3 it is reset to 0, and
                // the pager scrolls back to the first slide.
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                    villasPagerAdapter.notifyDataSetChanged();
                }
                villasPagerAdapter.notifyDataSetChanged();
                // The post-increment passes the current value to setCurrentItem and leaves the
                // field one higher for the next tick, unless the page listener overwrites it.
                mPager.setCurrentItem(currentPage++, true);
            }
        };

        timer = new Timer();
        // First run after 2500 ms, then every 2500 ms; a TimerTask runs on the Timer's own thread,
        // which is why it only posts to the handler.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(Update);
            }
        }, 2500, 2500);
        // The listener goes on the indicator, which is tied to the pager through setViewPager.
        // onPageSelected copies the selected position into currentPage, so the automatic cycle
        // continues from a page the user swiped to.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                currentPage = pos;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener; finish closes the screen, after
        // which onDestroy stops the timer.
        if (view.getId() == R.id.imv_back_arrow)
            ActivityDhaVillas.this.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityDhaVillas.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The slide timer would otherwise go on posting to this screen after it is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onNetworkResponse(int statusCode, String response, String requestTag, Object requestObject) {
        // Only the VillaSlider tag is handled; a response with any other tag leaves the progress
        // bar showing.
        switch (requestTag) {
            case "VillaSlider":
                if (statusCode == 200) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        // Unchecked cast of the listener's object; a null object makes list.size()
                        // throw, and the catch turns that into a toast with the exception message.
                        List<VillasModel> list = (List<VillasModel>) requestObject;

                        for (int k = 0; k <= list.size() - 1; k++) {
                            // Add slider items to array
                            villasArray.add(list.get(k));
                        }
                        // With an empty list the pager gets no adapter and no timer is started, so
                        // onDestroy finds timer null.
                        if (villasArray.size() != 0) {
                            init();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // On a non-200 status the response text is shown as the toast.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), response, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
