/*
 * Shows the title, description and image of a single item passed in the launching Intent. The
 * "Type" extra decides which Serializable extra is read: "upcoming", "home" or "feature". Each of
 * these yields a model with title, description and image-path getters. Any other value, including
 * a missing extra, only shows a toast and leaves the views as laid out.
 */
package com.project.users.dhamultan.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.project.users.dhamultan.Models.FeaturedModel;
import com.project.users.dhamultan.Models.HomeContentModel;
import com.project.users.dhamultan.Models.UpcomingModel;
import com.project.users.dhamultan.R;

import me.giacoppo.proportionalimageview.ProportionalImageView;

public class PlotDetails extends AppCompatActivity implements View.OnClickListener {

    private String Type;
    private TextView tvDescription, tvTitle;
    private ProportionalImageView imgMain;
    private int ImageType;
    private ImageView imgback;
    private TextView tv_tool_text;
    private FeaturedModel featuredModel;
    private HomeContentModel homeContentModel;
    private UpcomingModel upcomingModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plot_details);
        initViews();
        setonClickListeners();

    }

    public void initViews() {
        Intent intent = getIntent();
        Type = intent.getStringExtra("Type");
        // Falls back to 4 when the Intent has no "imageno" extra.
        ImageType = intent.getIntExtra("imageno", 4);
        tvDescription = (TextView) findViewById(R.id.description);
        tvTitle = (TextView) findViewById(R.id.Title);
        imgMain = (ProportionalImageView) findViewById(R.id.image);
        tv_tool_text = (TextView) findViewById(R.id.tv_tool_text);
        imgback = (ImageView) findViewById(R.id.imgback);

        // Proportions of 16 units wide by 9 units high for the main image view.
        imgMain.setWidthUnits(16);
        imgMain.setHeightUnits(9);
        tvDescription.getJustificationMode();


        // Calling equals on the literal keeps a null Type from throwing and routes it to the toast
        // branch.
        if ("upcoming".equals(Type)) {
            // Each Type reads its own extra key. The stored object must match the cast type, or
            // the cast fails.
            upcomingModel = (UpcomingModel) intent.getSerializableExtra("upcomingmodel");
            tvTitle.setText(upcomingModel.getTitle());
            tv_tool_text.setText(upcomingModel.getTitle());
            tvDescription.setText(upcomingModel.getDescription());
            // The image path is loaded by Glide into the main image with the application context.
            // The title is shown both in the toolbar text and in the body.
            Glide.with(getApplicationContext()).load(upcomingModel.getImage_path()).into(imgMain);
        } else if ("home".equals(Type)) {

            homeContentModel = (HomeContentModel) intent.getSerializableExtra("homeContentModel");
            tvTitle.setText(homeContentModel.getTitle());
            tv_tool_text.setText(homeContentModel.getTitle());
            tvDescription.setText(homeContentModel.getDescription());
            Glide.with(getApplicationContext()).load(homeContentModel.getImage_path()).into(imgMain);

        } else if ("feature".equals(Type)) {

            featuredModel = (FeaturedModel) intent.getSerializableExtra("featuredmodel");
            tvTitle.setText(featuredModel.getTitle());
            tv_tool_text.setText(featuredModel.getTitle());
            tvDescription.setText(featuredModel.getDescription());
            Glide.with(getApplicationContext()).load(featuredModel.getImage_path()).into(imgMain);

        } else {
            Toast.makeText(getApplicationContext(), "Something wrong", Toast.LENGTH_SHORT).show();

        }


    }

    public void setonClickListeners() {
        imgback.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        // The only click source registered is the back image, which falls through to the default
        // back behaviour.
        switch (view.getId()) {
            case R.id.imgback:
                super.onBackPressed();
                break;

        }

    }
}
