/*
 * Fetches SectorDevelopmentModel items and shows them in a vertical list with dividers. onCreate
 * finds the views, wires the back arrow and builds the dialog before it sends the request.
 * onNetworkResponse closes the dialog and then either passes the list to the adapter or shows the
 * error as a toast.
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

import com.project.users.dhamultan.Adapter.SectorDevelopmentAdapter;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.ComplaintModel;
import com.project.users.dhamultan.Models.SectorDevelopmentModel;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

import java.util.ArrayList;
import java.util.List;

public class SectorDevelopmentActivity extends AppCompatActivity implements View.OnClickListener, INetworkResponseListener {
    private ProgressDialog progressDialog;
    private List<SectorDevelopmentModel> sectorDevelopmentModelList;
    private RecyclerView SectorRecycler;
    private SectorDevelopmentAdapter sectorDevelopmentAdapter;
    private ImageView imv_back_arrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sector_development);
        // initview must run before setonclicklistener, which uses the arrow it finds, and
        // SetProgressBar must run before the show below.
        initview();
        setonclicklistener();
        SetProgressBar();
        // An empty ComplaintModel is passed as the request argument; no field is set on it.
        ComplaintModel complaintModel = new ComplaintModel();
        ApiCalls.getInstance(getApplicationContext()).SectorDevelopment("sectorDevelopment", complaintModel, this);
        // Non-cancelable, so it stays up until onNetworkResponse dismisses it in either branch.
        progressDialog.show();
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
        sectorDevelopmentModelList = new ArrayList<>();
        SectorRecycler = (RecyclerView) findViewById(R.id.SectorDevelopmentRecycler);
        SectorRecycler.setLayoutManager(new LinearLayoutManager(this));
        SectorRecycler.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this , DividerItemDecoration.VERTICAL);
        SectorRecycler.addItemDecoration(dividerItemDecoration);
        // The adapter starts with an empty list and gets the reply through updateidlist.
        sectorDevelopmentAdapter = new SectorDevelopmentAdapter(this,sectorDevelopmentModelList);
        SectorRecycler.setAdapter(sectorDevelopmentAdapter);
    }


    @Override
    public void onClick(View v) {
        // Only the back arrow is handled, using the normal back behaviour.
        switch (v.getId()){
            case R.id.imv_back_arrow:
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void onNetworkResponse(int responseCode, String errorMsg, String TAG, Object response) {
        switch (TAG){
            // Only the exact tag SectorDevelopment is matched. A reply carrying any other tag is
            // ignored, and the dialog stays up.
            case "SectorDevelopment":
                if (responseCode == 200) {
                    progressDialog.dismiss();
                    // The cast is unchecked; the reply must carry a List of
                    // SectorDevelopmentModel.
                    List<SectorDevelopmentModel> sectorsmodel = (List<SectorDevelopmentModel>) response;
                    sectorDevelopmentAdapter.updateidlist(sectorsmodel);
                }else{
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),errorMsg,Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
