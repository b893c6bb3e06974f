/*
 * Loads the installment schedule and payment summary for one application, identified by the
 * integer "app_id" extra, and shows them as a list plus a set of totals. onCreate builds the views
 * and progress dialog through initViews, then sends the installments request. The reply comes back
 * through onNetworkResponse, which fills the shared InstallmentsLists and the summary text views.
 * The radio group records the chosen challan nature both locally and in Constants, and the
 * generate button hands the member and application IDs to OnlinePaymentActivity. A second response
 * branch saves a returned challan body to disk and opens it as a PDF.
 */
package com.project.users.dhamultan.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.project.users.dhamultan.Adapter.InstallmentsAdapter;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Helpers.DirectoryHelper;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.GenerateChallanModel;
import com.project.users.dhamultan.Models.InstallmentModel;
import com.project.users.dhamultan.Models.InstallmentsListModel;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class ActivityInstallmentsDetails extends AppCompatActivity implements INetworkResponseListener {

    private AppCompatButton generateChallan;
    /**
     * Backing list handed to the adapter when it is built; installment rows parsed from the
     * response are appended here.
     */
    private List<InstallmentsListModel> InstallmentsLists;
    private InstallmentsAdapter installmentsAdapter;
    private TextView totalOutstainding, sumOutStaindingSurcharge, sumOutStaindingInstallments,
            sumDues, sumPaid, outStandingBalance, sumSurcharge, sumSurchargePaid;
    private RadioGroup radio;
    /**
     * Challan nature picked in the radio group, "1" or "2"; it stays empty until the user checks a
     * button.
     */
    private String RadioSelection = "";
    private ProgressDialog progressDialog;
    /**
     * Member ID taken from the parsed installment rows; it is empty until the installments
     * response arrives, so tapping generate earlier sends an empty ID.
     */
    private String MemberId = "";
    private int App_ID;
    ImageView ic_installment_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_installments_details);
        ic_installment_back= (ImageView) findViewById(R.id.ic_installment_back);

        // initViews must run first: it reads App_ID from the intent and creates progressDialog,
        // and the next lines use both.
        initViews();
        progressDialog.show();
        InstallmentModel installmentModel = new InstallmentModel();
        installmentModel.setApp_id(String.valueOf(App_ID));
        // The reply arrives later in onNetworkResponse, which dismisses the dialog on both the
        // success path and the failure path.
        ApiCalls.getInstance(getApplicationContext()).GetInstallments("getInstallments", installmentModel, ActivityInstallmentsDetails.this);
        ic_installment_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void initViews() {

        InstallmentsLists = new ArrayList<>();
        // Falls back to 0 when the launching intent carries no "app_id" extra.
        App_ID = getIntent().getIntExtra("app_id", 0);
        Log.e("App ID: ", "" + App_ID);

        SetProgressBar();

        generateChallan = findViewById(R.id.generatechallan);
        totalOutstainding = findViewById(R.id.total_outstandings);
        sumOutStaindingSurcharge = findViewById(R.id.sum_outstanding_surcharge);
        sumOutStaindingInstallments = findViewById(R.id.sum_outstanding_installments);
        sumDues = findViewById(R.id.sum_dues);
        sumPaid = findViewById(R.id.sum_paid);
        outStandingBalance = findViewById(R.id.sum_outstanding_balance);
        sumSurcharge = findViewById(R.id.sum_surcharge);
        sumSurchargePaid = findViewById(R.id.sum_surcharge_payment);
        radio = findViewById(R.id.radiogroup);

        RecyclerView installmentRecycler = (RecyclerView) findViewById(R.id.installmentDetails);
        installmentRecycler.setHasFixedSize(true);
        installmentRecycler.setLayoutManager(new LinearLayoutManager(ActivityInstallmentsDetails.this));
        installmentRecycler.addItemDecoration(new DividerItemDecoration(ActivityInstallmentsDetails.this, DividerItemDecoration.VERTICAL));

        // The adapter gets the same list object that the response handler later fills.
        installmentsAdapter = new InstallmentsAdapter(InstallmentsLists, R.layout.layoutinstallments, getApplicationContext());
        installmentRecycler.setAdapter(installmentsAdapter);

        // The position of the checked button selects the challan nature ("1" or "2")
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int check) {
                // Maps the checked ID to the button's position. If the check is cleared, the ID is
                // -1, the lookup gives null and the index is -1, so neither case runs and the last
                // selection stays.
                View radiobutton = radio.findViewById(check);
                int index = radio.indexOfChild(radiobutton);
                switch (index) {
                    case 0:
                        RadioSelection = "1";
                        // Also written to the static Constants.ChallanNature, which outlives this
                        // activity.
                        Constants.ChallanNature = "1";
                        break;
                    case 1:
                        RadioSelection = "2";
                        Constants.ChallanNature = "2";
                        break;

                }
            }
        });

        generateChallan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // App_ID travels as a string, so an "app_id" of 42 becomes "42". MemberId is
                // whatever the last parsed row supplied.
                Intent mIntent = new Intent(ActivityInstallmentsDetails.this, OnlinePaymentActivity.class);
                mIntent.putExtra("MEMBER_ID", MemberId);
                mIntent.putExtra("APP_ID", App_ID + "");
                // Clears the shared isOnline flag before the payment screen starts.
                Constants.isOnline = false;
                startActivity(mIntent);
            }
        });
    }

    /**
     * Requests a challan for App_ID with the current nature; if no button was checked, the empty
     * RadioSelection is sent as is.
     */
    private void CallApi() {
        GenerateChallanModel generateChallanModel = new GenerateChallanModel();
        generateChallanModel.setApp_id(String.valueOf(App_ID));
        generateChallanModel.setChallannature(RadioSelection);
        ApiCalls.getInstance(getApplicationContext()).GenerateChallan("getchallan", generateChallanModel, ActivityInstallmentsDetails.this);
    }

    /**
     * The dialog is non-cancelable, so the user cannot close it; the only dismiss calls are in the
     * response handler.
     */
    private void SetProgressBar() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    @Override
    public void onNetworkResponse(int statusCode, String statusMessage, String mApi_name, Object arrayObject) {

        // Branches on the API name reported with the response, so each request type gets its own
        // handling.
        switch (mApi_name) {
            case "GenerateChallan":

                if (statusCode == 200) {
                    // A successful challan reply carries the raw response body, which is written
                    // to disk; the PDF is opened only if that write reports success.
                    ResponseBody responseBody = (ResponseBody) arrayObject;
                    boolean writtenToDisk;
                    try {
                        writtenToDisk = DirectoryHelper.getInstance(this).saveFileToDisk(responseBody);
                        if (writtenToDisk) {
                            DirectoryHelper.getInstance(this).openPDFFile();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, statusMessage, Toast.LENGTH_SHORT).show();
                }

                break;

            case "GetInstallments":
                if (statusCode == 200) {
                    // Dismissed before parsing, so a parse failure below still leaves the screen
                    // usable.
                    progressDialog.dismiss();
                    try {
                        Gson gson = new Gson();
                        JsonObject jsonObject = (JsonObject) arrayObject;
                        Gson prettyGson = new GsonBuilder().setPrettyPrinting().create();
                        // The pretty-printed copy exists only for the debug log.
                        String prettyJson = prettyGson.toJson(jsonObject);
                        Log.d("+++++", "onNetworkResponse: " + prettyJson);

                        // Each element of the "Table2" array becomes one InstallmentsListModel
                        // through Gson; a missing "Table2" throws and is caught below.
                        JsonArray ApplicationsArray = jsonObject.get("Table2").getAsJsonArray();
                        for (int j = 0; j < ApplicationsArray.size(); j++) {

                            JsonObject applicationsObject = ApplicationsArray.get(j).getAsJsonObject();
                            InstallmentsListModel installmentsListModel = gson.fromJson(applicationsObject.toString(), InstallmentsListModel.class);
                            // Overwritten on every row, so the member ID of the last row is the
                            // one kept.
                            MemberId = installmentsListModel.getMemberID() + "";
                            InstallmentsLists.add(installmentsListModel);
                        }
                        // Rows are appended to the existing list rather than replacing it, and the
                        // adapter is then told about the filled list.
                        installmentsAdapter.upDateOverDueClientsList(InstallmentsLists);

                        JsonObject summaryObject = jsonObject.get("Summary").getAsJsonObject();

                        Log.e("sumDues", String.valueOf(summaryObject.get("sumDues")));
                        Log.e("sumDues", "" + summaryObject.get("sumPaid "));

                        // JsonElement.toString returns JSON text, so a string value 1500 arrives
                        // as "\"1500\"" and stripping the quotes leaves 1500; numbers pass through
                        // unchanged. Keys are matched exactly, and several below end with a space.
                        String dues = summaryObject.get("sumDues").toString().replace("\"", "");
                        sumDues.setText(dues);

                        String paid = summaryObject.get("sumPaid ").toString().replace("\"", "");
                        sumPaid.setText(paid);

                        // Outstanding balance and outstanding installments both read the
                        // "sumOutstandingInstlmt " key, so the two views always show the same
                        // text.
                        String balance = summaryObject.get("sumOutstandingInstlmt ").toString().replace("\"", "");
                        outStandingBalance.setText(balance);

                        String surcharge = summaryObject.get("sumSchg ").toString().replace("\"", "");
                        sumSurcharge.setText(surcharge);

                        String surchargePaid = summaryObject.get("sumSchgPaid ").toString().replace("\"", "");
                        sumSurchargePaid.setText(surchargePaid);

                        String sumOutstandingSchg = summaryObject.get("sumOutstandingSchg").toString().replace("\"", "");
                        sumOutStaindingSurcharge.setText(sumOutstandingSchg);

                        String sumOutstandingInstlmt = summaryObject.get("sumOutstandingInstlmt ").toString().replace("\"", "");
                        sumOutStaindingInstallments.setText(sumOutstandingInstlmt);

                        String totalOutstanding = summaryObject.get("totalOutstanding").toString().replace("\"", "");
                        totalOutstainding.setText(totalOutstanding);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), statusMessage, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
