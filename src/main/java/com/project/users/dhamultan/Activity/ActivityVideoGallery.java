/*
 * Shows one of three server video lists, chosen by the static flags isGallery, isSectorDevelopment
 * and isTVC in Constants, which the launching screen sets. onCreate picks the title and endpoint
 * from the first flag it finds true, sends the request and shows a blocking dialog.
 * onNetworkResponse hands the returned list to the adapter and closes the dialog. Both the back
 * arrow and the system back button clear all three flags before leaving, so a stale flag cannot
 * choose the list on the next launch.
 */
package com.project.users.dhamultan.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.users.dhamultan.Adapter.VideoGalleryAdapter;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.ComplaintModel;
import com.project.users.dhamultan.Models.VideoGalleryModel;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

import java.util.ArrayList;
import java.util.List;

public class ActivityVideoGallery extends AppCompatActivity implements INetworkResponseListener {
    private List<VideoGalleryModel> videoGalleryModelList;
    private RecyclerView videoGalleryRecycler;
    private VideoGalleryAdapter videoGalleryAdapter;
    private ProgressDialog progressDialog;
    private TextView tv_video_activity;
    ImageView video_back_arrow;

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        tv_video_activity = (TextView) findViewById(R.id.tv_video_activity);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        initview();
        video_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constants.isSectorDevelopment = false;
                Constants.isTVC = false;
                Constants.isGallery = false;
                finish();

            }
        });
        // Flags are checked in the order gallery, sector development, TVC, so the earliest true
        // one wins. If none is true, no request is sent and the dialog never shows.
        if (Constants.isGallery) {
            tv_video_activity.setText("Video Gallery");
            // Nothing is set on this model before it is sent.
            ComplaintModel complaintModel = new ComplaintModel();
            ApiCalls.getInstance(getApplicationContext()).VideoGallery("videogallery", complaintModel, this);
            progressDialog.show();
        } else if (Constants.isSectorDevelopment) {
            tv_video_activity.setText("Sector Development");
            ComplaintModel complaintModel = new ComplaintModel();
            ApiCalls.getInstance(getApplicationContext()).VideoGallery("sectorDevelopement", complaintModel, this);
            progressDialog.show();
        } else if (Constants.isTVC) {
            tv_video_activity.setText("TVC");
            ComplaintModel complaintModel = new ComplaintModel();
            ApiCalls.getInstance(getApplicationContext()).VideoGallery("getTVC", complaintModel, this);
            progressDialog.show();
        }
    }

    private void initview() {
        video_back_arrow = (ImageView) findViewById(R.id.video_back_arrow);
        videoGalleryModelList = new ArrayList<>();
        videoGalleryRecycler = (RecyclerView) findViewById(R.id.VideoGalleryRecycler);
        videoGalleryRecycler.setLayoutManager(new LinearLayoutManager(ActivityVideoGallery.this));
        videoGalleryRecycler.setHasFixedSize(true);
        // The adapter starts on the empty list and is refilled when the response arrives.
        videoGalleryAdapter = new VideoGalleryAdapter(ActivityVideoGallery.this, videoGalleryModelList);
        videoGalleryRecycler.setAdapter(videoGalleryAdapter);
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back arrow, so both ways out reset the selection flags.
        Constants.isSectorDevelopment = false;
        Constants.isTVC = false;
        Constants.isGallery = false;
        super.onBackPressed();
    }


    @Override
    public void onNetworkResponse(int statusCode, String statusMessage, String mApi_name, Object ArrayObject) {

        switch (mApi_name) {
            case "VideoGallery":
                if (statusCode == 200) {
                    // A 200 reply carries the parsed List of VideoGalleryModel as its payload; any
                    // other status shows the server message as a toast.
                    videoGalleryAdapter.updateidlist((List<VideoGalleryModel>) ArrayObject);
                    progressDialog.dismiss();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), statusMessage, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
