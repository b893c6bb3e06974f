/*
 * Fetches a JSON object of named arrays and shows one group for each top-level key. onCreate finds
 * the views, wires the back arrow, builds the dialog and sends the request. onNetworkResponse then
 * wraps each key and its array in a JSONArrayWithName and passes the grouped list to
 * RealEstateCityWiseAdapter. The static sortJsonArrayByKey orders an array's objects by one field,
 * with numbers placed before text.
 */
package com.project.users.dhamultan.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.project.users.dhamultan.Adapter.RealEstateCityWiseAdapter;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.ComplaintModel;
import com.project.users.dhamultan.Models.JSONArrayWithName;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class RealEstateActivity extends AppCompatActivity implements INetworkResponseListener , View.OnClickListener {
    private ProgressDialog progressDialog;
    private ImageView imv_back_arrow;
    private List<JSONArrayWithName> cityGroupList;
    private RecyclerView AgentsRecycler;
    private RealEstateCityWiseAdapter realEstateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_estate);
        // The order matters: initview finds imv_back_arrow, which setonclicklistener needs, and
        // SetProgressBar must create the dialog before show is called.
        initview();
        setonclicklistener();
        SetProgressBar();
        // An exception while building or sending the request is shown as a long toast. The dialog
        // is not shown in that case, because show comes after the call.
        try {
            ComplaintModel complaintModel = new ComplaintModel();
            ApiCalls.getInstance(getApplicationContext()).GetRealEstateAgents("stateAgents", complaintModel, this);

            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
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
        cityGroupList = new ArrayList<>();
        AgentsRecycler = (RecyclerView) findViewById(R.id.AgentsRecycler);
        AgentsRecycler.setLayoutManager(new LinearLayoutManager(this));
        AgentsRecycler.setHasFixedSize(true);
        realEstateAdapter = new RealEstateCityWiseAdapter(this, cityGroupList);
        AgentsRecycler.setAdapter(realEstateAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_back_arrow:
                super.onBackPressed();
                break;
        }

    }

    @Override
    public void onNetworkResponse(int responseCode, String errorMsg, String TAG, Object response) {
        switch (TAG) {
            case "RealEstateAgents":
                if (responseCode == 200) {
                    progressDialog.dismiss();
                    JsonObject realestateModel = (JsonObject) response;

                    // Keys keep their order in the JSON object.
                    List<String> keys = new ArrayList<>(realestateModel.keySet());

                    for (int i = 0; i < keys.size(); i++) {
                        JSONArrayWithName jsonArrayWithName = new JSONArrayWithName();
                        // Every value must be a JSON array, because getAsJsonArray casts and
                        // throws otherwise. A reply {"A":[...],"B":[...]} gives two groups, named
                        // A and B.
                        jsonArrayWithName.setJsonArray(realestateModel.getAsJsonArray(keys.get(i)));
                        jsonArrayWithName.setName(keys.get(i));
                        // Entries are appended to the same list the adapter was built with, and
                        // the list is not cleared first.
                        cityGroupList.add(jsonArrayWithName);
                    }
                    realEstateAdapter.updateidlist(cityGroupList);

                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Orders the objects in jsonArray by the value of field key. A value that reads as an int goes
     * into a numeric TreeMap and any other value into a text TreeMap, so numbers come first in
     * ascending order and text follows in string order. Objects without the field are dropped, and
     * an object whose value repeats an earlier one replaces it. Example: values 10, "b", 2, "a"
     * give 2, 10, "a", "b".
     */
    public static JsonArray sortJsonArrayByKey(JsonArray jsonArray, String key) {
        JsonArray sortedJsonArray = new JsonArray();
        JsonObject jsonObject = null;
        TreeMap<Integer, JsonObject> intSortedData = new TreeMap<Integer, JsonObject>();
        TreeMap<String, JsonObject> sortedData = new TreeMap<String, JsonObject>();
        for (int i = 0; i < jsonArray.size(); i++) {
            try {
                jsonObject = jsonArray.get(i).getAsJsonObject();
            } catch (Exception ex) {

            }
            // Walks every entry of the object, and only the entry named key is used.
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                if (entry.getKey().equals(key)) {
                    try {
                        // getAsInt also accepts numeric strings such as "7" and truncates decimals
                        // such as 2.5 to 2, so those values sort as numbers. An object, array or
                        // null value fails both reads, and its element is dropped.
                        intSortedData.put(entry.getValue().getAsInt(), jsonObject);
                    } catch (Exception ex) {
                        try {
                            sortedData.put(entry.getValue().getAsString(), jsonObject);
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
        for (int keyEntity : intSortedData.keySet()) {
            sortedJsonArray.add(intSortedData.get(keyEntity));
        }

        for (String keyEntity : sortedData.keySet()) {
            sortedJsonArray.add(sortedData.get(keyEntity));
        }
        return sortedJsonArray;
    }
}
