/*
 * Shows upcoming projects as a vertical list with dividers, filled from one backend request.
 * onCreate creates the RecyclerView with an empty UpcomingAdapter, hooks the back arrow to this
 * activity's onClick and prepares a progress dialog. It then asks ApiCalls.UpcomingProjects for
 * data, passing this activity as the callback. onNetworkResponse closes the dialog and, on status
 * 200, replaces the adapter's list with the received one; otherwise the server's message is
 * toasted and the list stays as it was.
 */
package com.project.users.dhamultan.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.users.dhamultan.Adapter.UpcomingAdapter;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.ComplaintModel;
import com.project.users.dhamultan.Models.UpcomingModel;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

import java.util.ArrayList;
import java.util.List;

public class UpcomingProjectsActivity extends AppCompatActivity implements View.OnClickListener, INetworkResponseListener {

    private RecyclerView UpcomingRecycler;
    /**
     * Empty list handed to the adapter at creation; the response list replaces it rather than
     * being added to it.
     */
    private List<UpcomingModel> UpcomingModelList;
    private UpcomingAdapter upcomingAdapter;
    private ProgressDialog progressDialog;
    private ImageView imv_back_arrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_projects);
        initview();
        setonclicklistener();
        // SetProgressBar must run before show() at the end of onCreate, and initview before
        // setonclicklistener, or the dialog or the back arrow is still null.
        SetProgressBar();
        ComplaintModel complaintModel = new ComplaintModel();
        ApiCalls.getInstance(getApplicationContext()).UpcomingProjects("getupcomingprojects",
                complaintModel, UpcomingProjectsActivity.this);
        progressDialog.show();
    }

    private void setonclicklistener() {
        imv_back_arrow.setOnClickListener(this);
    }

    private void SetProgressBar() {
        progressDialog = new ProgressDialog(UpcomingProjectsActivity.this);
        progressDialog.setMessage("Loading...");
        // Not cancelable, so the user can't dismiss it; only onNetworkResponse closes it.
        progressDialog.setCancelable(false);
    }

    private void initview() {
        imv_back_arrow = findViewById(R.id.imv_back_arrow);
        UpcomingModelList = new ArrayList<>();
        UpcomingRecycler = findViewById(R.id.upcomingprojectsRecycler);
        UpcomingRecycler.setLayoutManager(new LinearLayoutManager(UpcomingProjectsActivity.this));
        UpcomingRecycler.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(UpcomingProjectsActivity.this, DividerItemDecoration.VERTICAL);
        UpcomingRecycler.addItemDecoration(dividerItemDecoration);
        upcomingAdapter = new UpcomingAdapter(UpcomingProjectsActivity.this, UpcomingModelList);
        UpcomingRecycler.setAdapter(upcomingAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_back_arrow:
                // Calls the superclass back handling directly, closing this screen as the system
                // back button would.
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void onNetworkResponse(int statusCode, String message, String REQUEST_TAG, Object data) {
        switch (REQUEST_TAG) {
            // Only a response tagged "UpcomingProjects" is acted on; other tags leave the screen
            // unchanged.
            case "UpcomingProjects":
                if (statusCode == 200) {
                    progressDialog.dismiss();
                    List<UpcomingModel> demoList = (List<UpcomingModel>) data;
                    upcomingAdapter.updateidlist(demoList);
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
