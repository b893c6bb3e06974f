/*
 * Fetches the user's plots, lets one be chosen, and opens OnlinePaymentActivity with the member ID
 * found for it. onCreate sets up the dialog and the list, then calls getPlots if a connection is
 * available. Every reply comes back through onNetworkResponse, which switches on the tag the call
 * passes back. A 302 for the plot list starts a token renewal, and a successful renewal stores the
 * new token and asks for the plots again. A GetInstallments reply supplies the member ID that is
 * sent on to the payment screen.
 */
package com.project.users.dhamultan.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.project.users.dhamultan.Adapter.PlotSelectionAdapter;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Helpers.SharedPreferenceHelper;
import com.project.users.dhamultan.Helpers.UIHelper;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.InstallmentsListModel;
import com.project.users.dhamultan.Models.LoginModel;
import com.project.users.dhamultan.Models.MyPlotsModel;
import com.project.users.dhamultan.Models.TokenRefreshModel;
import com.project.users.dhamultan.Models.User;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

import java.util.ArrayList;
import java.util.List;

public class PlotSelectionForPayment extends AppCompatActivity implements INetworkResponseListener {
    private RecyclerView PlotRecycler;
    private PlotSelectionAdapter PlotAdapter;
    private List<MyPlotsModel> PlotContentList;
    /**
     * Static, so the reference is held on the class, and each onCreate replaces it with a dialog
     * bound to the new activity.
     */
    public static ProgressDialog progressDialog;
    /**
     * Filled from a GetInstallments reply and sent as MEMBER_ID; it stays empty until a reply with
     * rows arrives.
     */
    private  String memberId="";

    SharedPreferenceHelper sharedPrefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_l);
        sharedPrefs = new SharedPreferenceHelper(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        initViews();
        // Without a connection no request is made and the list stays empty; the dialog has not
        // been shown yet, so dismiss only makes sure it is closed.
        if (UIHelper.getInstance().isInternetAvailable(getApplicationContext())) {
            getPlots();
        }else {
            Toast.makeText(getApplicationContext(),"No Internet Connection",Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }

    private void initViews() {
        PlotContentList = new ArrayList<>();
        PlotRecycler = (RecyclerView) findViewById(R.id.PlotSelectionRecycler);
        PlotRecycler.setLayoutManager(new LinearLayoutManager(this));
        PlotRecycler.setHasFixedSize(true);
        // Passing this as the third argument gives the adapter a reference to this activity as an
        // INetworkResponseListener, besides the list it shows.
        PlotAdapter = new PlotSelectionAdapter(this,PlotContentList,this);
        PlotRecycler.setAdapter(PlotAdapter);
    }
    private void getPlots(){
        // An empty LoginModel is passed; no field is set on it before the call.
        LoginModel loginModel = new LoginModel();
        ApiCalls.getInstance(getApplicationContext()).GetMyPlotsContent("getPlots", loginModel, this);
        // Non-cancelable, so it blocks the screen until one of the response branches dismisses it.
        progressDialog.show();
    }
    /**
     * Runs after a 302, while the dialog is still up; the renewal request carries the constant
     * device ID and the user name read from shared preferences.
     */
    private void tokenRefresh(){
        progressDialog.show();
        TokenRefreshModel tokenRefreshModel = new TokenRefreshModel();
        tokenRefreshModel.setDeviceId(Constants.DEVICE_ID);
        String userName = sharedPrefs.getUserName();
        tokenRefreshModel.setUsername(userName);
        ApiCalls.getInstance(getApplicationContext()).TokenUpdate("renewToken", tokenRefreshModel,this);
    }

    /**
     * Has the public void (View) shape that a layout onClick attribute needs; it only closes this
     * screen.
     */
    public void back_plot_selection(View view) {
        finish();
    }

    @Override
    public void onNetworkResponse(int responseCode, String errorMsg, String TAG, Object response) {
        switch (TAG){
            case "MyPlots":
                if (responseCode == 200) {
                    // The cast is unchecked: the listener passes the result as Object, so this
                    // branch relies on the MyPlots reply carrying a List of MyPlotsModel.
                    List<MyPlotsModel> adapterContentList = (List<MyPlotsModel>) response;
                    PlotAdapter.updateContentlist(adapterContentList);
                    progressDialog.dismiss();
                }else if (responseCode == 302) {
                    // A 302 is treated as an expired token. The dialog is left showing, and the
                    // plots are requested again only after renewal succeeds.
                    tokenRefresh();
                }else{
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),errorMsg,Toast.LENGTH_SHORT).show();
                }
                break;
            case "TokenRefresh": {
                if (responseCode == 200) {
                    User user = (User) response;
                    // The new token is stored before getPlots is called again. A failed renewal
                    // only shows the error and does not retry.
                    SharedPreferenceHelper.getInstance(this).setLoggedInUserToken(user.getToken());
                    Log.e("Token", user.getToken());
                    getPlots();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
                break;
            case "GetInstallments":
                if (responseCode == 200) {

                    try {
                        Gson gsonConverter = new Gson();
                        JsonObject jsonObject = (JsonObject) response;

                        Gson gson = new GsonBuilder().setPrettyPrinting().create();
                        Log.d("+++++", "onNetworkResponse: "+gson.toJson(jsonObject));

                        JsonArray jsonArray = jsonObject.get("Table2").getAsJsonArray();
                        // Each row is serialised back to a string and parsed into
                        // InstallmentsListModel, and memberId is overwritten each time, so the
                        // last row wins: rows with MemberID 7 then 9 leave "9". An empty Table2
                        // keeps the earlier value, which is "" on a first reply.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JsonObject insideJson = jsonArray.get(i).getAsJsonObject();
                            String model = insideJson.toString();
                            InstallmentsListModel installmentsListModels = gsonConverter.fromJson(model, InstallmentsListModel.class);
                            memberId = "" + installmentsListModels.getMemberID();
                        }

                        Log.e("Main ", "called");

                         progressDialog.dismiss();

                        Intent intent = new Intent(PlotSelectionForPayment.this, OnlinePaymentActivity.class);
                        intent.putExtra("APP_ID", Constants.AppID);
                        intent.putExtra("MEMBER_ID", memberId);
                        // The shared static flag is set before the payment screen starts.
                        Constants.isOnline = true;
                        startActivity(intent);

                    } catch (Exception e) {

                        // Any failure, such as a missing Table2 or a bad cast, is only printed,
                        // and the non-cancelable dialog is closed.
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }

                } else {
                    progressDialog.dismiss();
                    Toast.makeText(PlotSelectionForPayment.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
