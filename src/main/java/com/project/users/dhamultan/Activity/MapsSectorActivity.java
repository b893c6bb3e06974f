/*
 * Shows a scrolling list of sector map thumbnails fetched from the backend. onCreate builds the
 * views and an adapter over an empty list, shows a blocking progress dialog and starts the
 * request. onNetworkResponse receives the list under the SectorMaps name, hands it to the adapter,
 * attaches the adapter and dismisses the dialog, or shows the status as a toast on failure.
 */
package com.project.users.dhamultan.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.users.dhamultan.Adapter.SectorMapsAdapter;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.ComplaintModel;
import com.project.users.dhamultan.Models.SectorMapModel;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

import java.util.ArrayList;
import java.util.List;

public class MapsSectorActivity extends AppCompatActivity implements View.OnClickListener, INetworkResponseListener {
    private ImageView imv_back_arrow;
    private List<SectorMapModel> sectorMapModelList;
    private RecyclerView sectorrecycler;
    private ProgressDialog progressDialog;
    private SectorMapsAdapter sectorMapsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps_sector);
        // initview must run first, because setonclicklistener and the response handler use the
        // views and the adapter it creates.
        initview();
        setonclicklistener();
        //Setting Progress Bar
        SetProgressBar();
        progressDialog.show();
        // No fields are set on the model that is sent with this request.
        ComplaintModel complaintModel = new ComplaintModel();
        ApiCalls.getInstance(getApplicationContext()).GetSectorMaps("sectorMapThumbs", complaintModel, this);
        // Runs from the recycler's message queue. The adapter is only set on the recycler in
        // onNetworkResponse, so at this point it refreshes only the adapter's own empty list.
        sectorrecycler.post(new Runnable() {
            @Override
            public void run() {
                sectorMapsAdapter.notifyDataSetChanged();
            }
        });


    }

    private void SetProgressBar() {
        progressDialog = new ProgressDialog(MapsSectorActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    private void setonclicklistener() {
        imv_back_arrow.setOnClickListener(this);
    }

    private void initview() {
        imv_back_arrow = findViewById(R.id.imv_back_arrow);
        sectorMapModelList = new ArrayList<>();
        sectorrecycler = (RecyclerView) findViewById(R.id.SectorRecycler);
        sectorrecycler.setLayoutManager(new LinearLayoutManager(this));
        sectorrecycler.setItemAnimator(new DefaultItemAnimator());
        // Lets RecyclerView skip re-measuring itself when items change.
        sectorrecycler.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        sectorrecycler.addItemDecoration(dividerItemDecoration);
        // The adapter starts over the empty list and is attached only when data arrives.
        sectorMapsAdapter = new SectorMapsAdapter(this, sectorMapModelList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_back_arrow:
                // The back arrow behaves like the system Back button.
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void onNetworkResponse(int resultCode, String status, final String requestName, Object response) {
        switch (requestName) {
            case "SectorMaps":
                if (resultCode == 200) {
                    // The response is cast unchecked to a list of SectorMapModel. This local
                    // shadows the field, which stays empty, so the adapter gets the list through
                    // updateidlist.
                    List<SectorMapModel> sectorMapModelList = (List<SectorMapModel>) response;
                    sectorMapsAdapter.updateidlist(sectorMapModelList);
                    // The adapter is attached only here, after data has arrived; each successful
                    // response sets it again.
                    sectorrecycler.setAdapter(sectorMapsAdapter);
                    sectorMapsAdapter.notifyDataSetChanged();
                    // The dialog is dismissed on both outcomes, so the screen never stays blocked
                    // after a SectorMaps answer.
                    progressDialog.dismiss();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), status, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
