/*
 * Shows a list of TVCModel rows fetched from the backend. onCreate builds the RecyclerView with an
 * empty list and adapter, wires the back arrow and prepares a non-cancelable progress dialog. It
 * then calls ApiCalls.GetTVC with this activity as listener and shows the dialog. The result comes
 * back through onNetworkResponse, which dismisses the dialog and either passes the received list
 * to the adapter or shows the server message as a toast.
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

import com.project.users.dhamultan.Adapter.TVCAdapter;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.ComplaintModel;
import com.project.users.dhamultan.Models.TVCModel;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

import java.util.ArrayList;
import java.util.List;

public class TVCActivity extends AppCompatActivity implements INetworkResponseListener, View.OnClickListener {

    /**
     * Starts empty and is only the adapter's initial list; updateidlist later swaps in the list
     * from the response.
     */
    private List<TVCModel> TvcModelList;
    private RecyclerView TVCRecycler;
    private TVCAdapter tvcadapter;
    private ProgressDialog progressDialog;
    private ImageView imv_back_arrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvc);
        // Order matters: initview finds imv_back_arrow, which setonclicklistener then uses, and
        // SetProgressBar must create the dialog before it is shown below.
        initview();
        setonclicklistener();
        SetProgressBar();
        ComplaintModel complaintModel = new ComplaintModel();
        ApiCalls.getInstance(getApplicationContext()).GetTVC("gettvc",
                complaintModel, TVCActivity.this);
        // Because the dialog can't be cancelled, it stays up until onNetworkResponse dismisses it
        // on either branch.
        progressDialog.show();
    }

    private void SetProgressBar() {
        progressDialog = new ProgressDialog(TVCActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    private void setonclicklistener() {
        imv_back_arrow.setOnClickListener(this);
    }

    private void initview() {
        imv_back_arrow = findViewById(R.id.imv_back_arrow);
        TvcModelList = new ArrayList<>();
        TVCRecycler = findViewById(R.id.TvcRecycler);
        TVCRecycler.setLayoutManager(new LinearLayoutManager(TVCActivity.this));
        TVCRecycler.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(TVCActivity.this, DividerItemDecoration.VERTICAL);
        TVCRecycler.addItemDecoration(dividerItemDecoration);
        tvcadapter = new TVCAdapter(TVCActivity.this, TvcModelList);
        TVCRecycler.setAdapter(tvcadapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_back_arrow:
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void onNetworkResponse(int statusCode, String message, String REQUEST_TAG, Object data) {
        // Only responses tagged "Get_Tvc" are handled; any other tag does nothing.
        switch (REQUEST_TAG) {
            case "Get_Tvc":
                if (statusCode == 200) {
                    progressDialog.dismiss();
                    // The cast only checks that data is a List, since generic element types are
                    // erased at runtime.
                    List<TVCModel> demoList = (List<TVCModel>) data;
                    tvcadapter.updateidlist(demoList);
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }
}
