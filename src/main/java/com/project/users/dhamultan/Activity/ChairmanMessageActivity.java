/*
 * Fetches the chairman and director messages from the server and shows each person's text, name
 * and photo. onCreate sets up the dialog, the views and a spinning placeholder drawable, then
 * sends the request with an empty ComplaintCategoryModel. onNetworkResponse fills both cards from
 * the returned list. The first list entry goes to the chairman views and the second to the
 * director views.
 */
package com.project.users.dhamultan.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.ChairmanMessageModel;
import com.project.users.dhamultan.Models.ComplaintCategoryModel;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

import java.util.List;

public class ChairmanMessageActivity extends AppCompatActivity implements INetworkResponseListener, View.OnClickListener {
    /**
     * Spinner shown in both image views while Glide loads; it is started once and shared by the
     * two requests.
     */
    CircularProgressDrawable circularProgressDrawable;
    ProgressDialog progressDialog;
    private TextView chairman_message, director_message, chairman_title, director_title, chairman_name, director_name;
    private ImageView imv_back_arrow;
    private ImageView chairman_pic, director_pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chairman_message);

        progressDialog = new ProgressDialog(ChairmanMessageActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        initViews();
        // A stroke of 5 and a radius of 30 set the spinner's size. start is needed, or the
        // placeholder stays still.
        circularProgressDrawable = new CircularProgressDrawable(this);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();
        setlisteners();
        chairman_message.getJustificationMode();
        director_message.getJustificationMode();
        // Shown before the request, so the screen stays blocked until the response handler
        // dismisses it.
        progressDialog.show();
        ComplaintCategoryModel complaintCategoryModel = new ComplaintCategoryModel();
        ApiCalls.getInstance(ChairmanMessageActivity.this).GetChairmanMessage("messages", complaintCategoryModel, this);
    }

    public void initViews() {
        imv_back_arrow = findViewById(R.id.imv_back_arrow);
        chairman_message = findViewById(R.id.chairman_message);
        director_message = findViewById(R.id.director_message);
        chairman_title = findViewById(R.id.chairman_title);
        chairman_name = findViewById(R.id.chairman_name);
        director_name = findViewById(R.id.director_name);
        director_pic = findViewById(R.id.director_pic);
        chairman_pic = findViewById(R.id.chairman_pic);
    }

    public void setlisteners() {
        imv_back_arrow.setOnClickListener(this);
    }

    /**
     * Only the back arrow uses this listener, and it takes the ordinary back path.
     */
    @Override
    public void onClick(View v) {
        int key = v.getId();
        if (key == R.id.imv_back_arrow) {
            super.onBackPressed();
        }
    }

    @Override
    public void onNetworkResponse(int statusCode, String statusMessage, String mApi_name, Object arrayObject) {
        // Only a response named "ComplaintCategory" is handled; any other name leaves the dialog
        // showing.
        switch (mApi_name) {
            case "ComplaintCategory":
                if (statusCode == 200) {

                    // Expects at least two entries; with fewer, get(1) throws and nothing here
                    // catches it.
                    List<ChairmanMessageModel> chairmanMessageModelList = (List<ChairmanMessageModel>) arrayObject;
                    Log.e("Chairman Message: ", chairmanMessageModelList.get(0).getMsg());
                    chairman_message.setText(chairmanMessageModelList.get(0).getMsg());
                    chairman_name.setText(chairmanMessageModelList.get(0).getName());
                    // override(600, 200) has Glide size the decoded image to 600 by 200 pixels
                    // before placing it in the view.
                    Glide.with(ChairmanMessageActivity.this).load(chairmanMessageModelList.get(0).getImagePath())
                            .placeholder(circularProgressDrawable)
                            .apply(new RequestOptions()
                                    .override(600, 200))
                            .into(chairman_pic);
                    director_message.setText(chairmanMessageModelList.get(1).getMsg());
                    director_name.setText(chairmanMessageModelList.get(1).getName());
                    Glide.with(ChairmanMessageActivity.this).load(chairmanMessageModelList.get(1).getImagePath())
                            .placeholder(circularProgressDrawable)
                            .apply(new RequestOptions()
                                    .override(600, 200))
                            .into(director_pic);

                    // Dismissed once both loads are queued; Glide finishes them later and shows
                    // the spinner meanwhile.
                    progressDialog.dismiss();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(ChairmanMessageActivity.this, statusMessage, Toast.LENGTH_LONG).show();
                }
        }
    }
}
