/*
 * Loads a news list from the server into a RecyclerView and asks for write-storage permission.
 * onCreate builds the list and adapter, prepares a non-cancelable loading dialog, sends the
 * NewsFlash request and then shows the dialog. onNetworkResponse dismisses the dialog on both
 * success and failure, and on success passes the returned list to the adapter's updateidlist.
 * Because the adapter starts with an empty list, no rows appear until a successful reply arrives.
 */
package com.project.users.dhamultan.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.users.dhamultan.Adapter.NewsFlashAdapter;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.ComplaintModel;
import com.project.users.dhamultan.Models.NewsFlashModel;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

import java.util.ArrayList;
import java.util.List;

public class NewsFlashActivity extends AppCompatActivity implements View.OnClickListener, INetworkResponseListener {

    /**
     * Request code sent with the storage permission request.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private RecyclerView NewsFlashRecycler;
    private NewsFlashAdapter newsFlashAdapter;
    private List<NewsFlashModel> NewsFlashList;
    private ImageView imv_back_arrow;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_flash);
        initview();
        setonclicklistener();
        // Must run before progressDialog.show below, because the dialog is only created here.
        SetProgressBar();
        ComplaintModel complaintModel = new ComplaintModel();
        // A new ComplaintModel is sent as the request parameter. The reply returns to
        // onNetworkResponse under the name "NewsFlash".
        ApiCalls.getInstance(getApplicationContext()).NewsFlash("newsFlash", complaintModel, this);
        // Shown after the request is issued. Because it cannot be cancelled, it blocks the screen
        // until onNetworkResponse dismisses it.
        progressDialog.show();
        // The permission is requested only when it is not already granted.
        if (!checkPermission()) {
            requestPermission();
        }

    }

    private void SetProgressBar() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    private void setonclicklistener() {
        imv_back_arrow.setOnClickListener(this);
    }

    private void initview() {
        imv_back_arrow = (ImageView) findViewById(R.id.imv_back_arrow);

        // Starts empty and is handed to the adapter. Reply data arrives later through
        // updateidlist.
        NewsFlashList = new ArrayList<>();
        NewsFlashRecycler = (RecyclerView) findViewById(R.id.NewsFlashRecycler);
        NewsFlashRecycler.setLayoutManager(new LinearLayoutManager(this));
        NewsFlashRecycler.setHasFixedSize(true);
        // Draws a divider line between the vertical rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        NewsFlashRecycler.addItemDecoration(dividerItemDecoration);

        newsFlashAdapter = new NewsFlashAdapter(this, NewsFlashList);
        NewsFlashRecycler.setAdapter(newsFlashAdapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.imv_back_arrow:
                super.onBackPressed();
                break;
        }

    }

    private void requestPermission() {
        // When the platform reports that a rationale should be shown, only a long toast appears
        // and no permission dialog is opened. Otherwise the system dialog is requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(NewsFlashActivity.this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onNetworkResponse(int statusCode, String failureResponse, String methodName, Object response) {
        switch (methodName) {
            case "NewsFlash":
                if (statusCode == 200) {
                    // Dismissed in both branches, so the blocking dialog never stays up after a
                    // reply with this name.
                    progressDialog.dismiss();
                    // Unchecked cast. The response for this name is expected to be a list of
                    // NewsFlashModel.
                    List<NewsFlashModel> newsFlashModelList = (List<NewsFlashModel>) response;
                    newsFlashAdapter.updateidlist(newsFlashModelList);
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), failureResponse, Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }
}
