/*
 * Fetches the featured list once, on creation, and shows it in a vertical RecyclerView with
 * dividers. initview creates the backing list and the adapter, SetProgressBar builds the dialog,
 * and then the request is sent. onNetworkResponse either hands the server's list to the adapter or
 * shows the error message, dismissing the dialog in both cases.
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

import com.project.users.dhamultan.Adapter.FeaturedAdapter;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.ComplaintModel;
import com.project.users.dhamultan.Models.FeaturedModel;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists featured items fetched from the server. "Read more" on a card opens PlotDetails.
 */
public class FeaturedActivity extends AppCompatActivity implements View.OnClickListener, INetworkResponseListener {

    private RecyclerView FeaturedRecycler;
    private FeaturedAdapter featuredAdapter;
    /**
     * The list starts empty and is given to the adapter; the server's data is passed through
     * updateidlist rather than added here.
     */
    private List<FeaturedModel> FeaturedList;
    private ImageView imv_back_arrow;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_featured);
        initview();
        setonclicklistener();
        // SetProgressBar must run before progressDialog.show below, or the field would still be
        // null.
        SetProgressBar();
        // The reply is matched under "Featured", not under this request name.
        ComplaintModel complaintModel = new ComplaintModel();
        // The request is sent with an empty ComplaintModel as its body.
        ApiCalls.getInstance(getApplicationContext()).FeaturedProducts("FeaturedProducts", complaintModel, this);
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

        FeaturedList = new ArrayList<>();
        FeaturedRecycler = (RecyclerView) findViewById(R.id.FeaturedRecycler);
        FeaturedRecycler.setLayoutManager(new LinearLayoutManager(this));
        // setHasFixedSize tells the RecyclerView that changes to the adapter's content do not
        // change its own size, so it can skip a full layout pass on updates.
        FeaturedRecycler.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        FeaturedRecycler.addItemDecoration(dividerItemDecoration);

        featuredAdapter = new FeaturedAdapter(this, FeaturedList);
        FeaturedRecycler.setAdapter(featuredAdapter);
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

    @Override
    public void onNetworkResponse(int statusCode, String failureResponse, String methodName, Object response) {
        switch (methodName) {
            case "Featured":
                if (statusCode == 200) {
                    progressDialog.dismiss();
                    // The listener receives an Object, so the response for this tag is cast to
                    // List<FeaturedModel> without a check.
                    List<FeaturedModel> featuredModelList = (List<FeaturedModel>) response;
                    featuredAdapter.updateidlist(featuredModelList);
                } else {
                    // On failure the server's message is shown and the list stays empty.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), failureResponse, Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }
}
