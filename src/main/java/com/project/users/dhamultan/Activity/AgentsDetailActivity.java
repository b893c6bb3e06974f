/*
 * Displays a list of real estate entries passed in by the launching screen, with no network call
 * of its own. initview reads the toolbar title from the "Title" extra and the list from the
 * serializable "LIST" extra, then gives that list to the adapter. The back arrow leaves through
 * the normal back handling.
 */
package com.project.users.dhamultan.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.users.dhamultan.Adapter.RealEstateAdapter;
import com.project.users.dhamultan.Models.RealEstateModel;
import com.project.users.dhamultan.R;

import java.util.ArrayList;
import java.util.List;

public class AgentsDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private RealEstateAdapter realEstateAdapter;
    /**
     * Empty starting list given to the adapter before the passed-in list replaces it.
     */
    private List<RealEstateModel> RealEstateModelList;
    private RecyclerView AgentsRecycler;
    private ImageView imv_back_arrow;
    private List<RealEstateModel> Reallist;
    private ProgressDialog progressDialog;
    private TextView tv_tool_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_agents_detail);

        initview();
        setonclicklistener();
        SetProgressBar();
    }

    private void initview() {

        imv_back_arrow = (ImageView) findViewById(R.id.imv_back_arrow);
        tv_tool_text = (TextView) findViewById(R.id.tv_tool_text);
        Intent data = getIntent();
        String title = data.getStringExtra("Title");
        tv_tool_text.setText(title);

        RealEstateModelList = new ArrayList<>();
        AgentsRecycler = (RecyclerView) findViewById(R.id.AgentsRecycler);
        AgentsRecycler.setLayoutManager(new LinearLayoutManager(AgentsDetailActivity.this));
        AgentsRecycler.setHasFixedSize(true);

        // Draws a horizontal line between the rows of the vertical list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        AgentsRecycler.addItemDecoration(dividerItemDecoration);

        realEstateAdapter = new RealEstateAdapter(AgentsDetailActivity.this, RealEstateModelList);
        AgentsRecycler.setAdapter(realEstateAdapter);

        // The extra must be a serialized List of RealEstateModel; a missing extra yields null,
        // which is passed to the adapter unchanged.
        Reallist = (List<RealEstateModel>) data.getSerializableExtra("LIST");
        realEstateAdapter.updateidlist(Reallist);
    }

    private void setonclicklistener() {
        imv_back_arrow.setOnClickListener(this);
    }

    private void SetProgressBar() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener, so other IDs are ignored.
        int key = view.getId();
        if (key == R.id.imv_back_arrow) {
            // Calls the superclass back handling directly, so it behaves like the system back
            // button.
            super.onBackPressed();
        }
    }
}
