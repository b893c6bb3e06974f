/*
 * Shows the signed-in user's name in a toast, then fetches home content and lists it in a
 * RecyclerView. initViews attaches a HomeAdapter to an initially empty list. onCreate sends the
 * GetHomeContent request only when a connection is available, showing a blocking loading dialog
 * while it waits. onNetworkResponse dismisses that dialog for the HomeContent tag and either
 * passes the returned list to the adapter or shows the response text on a non-200 status.
 */
package com.project.users.dhamultan.Activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.users.dhamultan.Adapter.HomeAdapter;
import com.project.users.dhamultan.Helpers.SharedPreferenceHelper;
import com.project.users.dhamultan.Helpers.UIHelper;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.HomeContentModel;
import com.project.users.dhamultan.Models.LoginModel;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

import java.util.ArrayList;
import java.util.List;

public class ActivityHome extends AppCompatActivity implements INetworkResponseListener, View.OnClickListener {
    private ImageView imv_back_arrow;
    private List<HomeContentModel> HomeContentList;
    private HomeAdapter homeAdapter;
    private SharedPreferenceHelper sharedPrefs;
    private RecyclerView HomeRecycler;
    private SharedPreferences.Editor editor;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        sharedPrefs = new SharedPreferenceHelper(ActivityHome.this);
        Toast.makeText(ActivityHome.this, sharedPrefs.getUserName(), Toast.LENGTH_LONG).show();
        // initViews and SetProgressBar must run before the request below, since the callback uses
        // homeAdapter and progressDialog.
        initViews();
        SetProgressBar();
        // Stores "0" as the first-launch value each time this screen is created.
        SharedPreferenceHelper.getInstance(getApplicationContext()).setFirstLaunch("0");

        LoginModel homeModel = new LoginModel();
        if (UIHelper.getInstance().isInternetAvailable(getApplicationContext())) {
            ApiCalls.getInstance(getApplicationContext()).GetHomeContent("getHomeContent", homeModel, this);
            // The dialog is non-cancelable, so it stays up until a HomeContent callback dismisses
            // it; without a connection it is never shown.
            progressDialog.show();
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void SetProgressBar() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initViews() {
        imv_back_arrow = (ImageView) findViewById(R.id.imv_back_arrow);
        imv_back_arrow.setOnClickListener(this);
        HomeContentList = new ArrayList<>();
        HomeRecycler = findViewById(R.id.recyclerview);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        HomeRecycler.setLayoutManager(layoutManager);
        // setHasFixedSize tells the RecyclerView that content changes do not alter its own size,
        // letting it skip some layout passes.
        HomeRecycler.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        HomeRecycler.addItemDecoration(dividerItemDecoration);
        homeAdapter = new HomeAdapter(this, HomeContentList);
        HomeRecycler.setAdapter(homeAdapter);
    }

    @Override
    public void onNetworkResponse(int statusCode, String response, String requestTag, Object requestObject) {
        // Any other tag is ignored, and the loading dialog stays up.
        switch (requestTag) {
            case "HomeContent":
                if (statusCode == 200) {
                    progressDialog.dismiss();
                    // Unchecked cast of the listener's object to the home content list, which is
                    // then handed to the adapter's updateContentlist.
                    List<HomeContentModel> list = (List<HomeContentModel>) requestObject;
                    homeAdapter.updateContentlist(list);
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), response, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_back_arrow:
                // Same as the system back button, since onBackPressed above only calls super.
                super.onBackPressed();
                break;
        }
    }
}
