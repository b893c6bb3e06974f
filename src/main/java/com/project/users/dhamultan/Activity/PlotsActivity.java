/*
 * Fetches a list of MyPlotsModel items and shows them in a vertical list with dividers. onCreate
 * builds the dialog and the list, then calls getPlots if a connection is available, and
 * onNetworkResponse switches on the returned tag. A MyPlots 200 fills the adapter and a 302 starts
 * a token renewal. A successful renewal stores the new token and requests the plots again, while
 * any other code closes the dialog and shows the error as a toast. The back arrow uses the normal
 * back behaviour.
 */
package com.project.users.dhamultan.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.users.dhamultan.Adapter.MyPlotsAdapter;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Helpers.SharedPreferenceHelper;
import com.project.users.dhamultan.Helpers.UIHelper;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.LoginModel;
import com.project.users.dhamultan.Models.MyPlotsModel;
import com.project.users.dhamultan.Models.TokenRefreshModel;
import com.project.users.dhamultan.Models.User;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

import java.util.ArrayList;
import java.util.List;

public class PlotsActivity extends AppCompatActivity implements INetworkResponseListener ,View.OnClickListener {
    private ImageView imv_back_arrow;
    private RecyclerView PloyRecycler;
    private MyPlotsAdapter PlotAdapter;
    private List<MyPlotsModel> PlotContentList;
    ProgressDialog progressDialog;

    SharedPreferenceHelper sharedPrefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plots);
        sharedPrefs = new SharedPreferenceHelper(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        initViews();
        // Without a connection no request is sent and the list stays empty.
        if (UIHelper.getInstance().isInternetAvailable(getApplicationContext())) {
            getPlots();
        }else {
            Toast.makeText(getApplicationContext(),"No Internet Connection",Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }

    private void initViews() {
        // The arrow must be found before its listener is set; clicks reach onClick in this
        // activity.
        imv_back_arrow = (ImageView) findViewById(R.id.imv_back_arrow);
        imv_back_arrow.setOnClickListener(this);
        PlotContentList = new ArrayList<>();
        PloyRecycler = (RecyclerView) findViewById(R.id.PlotRecycler);
        PloyRecycler.setLayoutManager(new LinearLayoutManager(this));
        PloyRecycler.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this , DividerItemDecoration.VERTICAL);
        PloyRecycler.addItemDecoration(dividerItemDecoration);
        // The adapter starts with an empty list and gets the reply through updateContentlist.
        PlotAdapter = new MyPlotsAdapter(this,PlotContentList);
        PloyRecycler.setAdapter(PlotAdapter);
    }
    private void getPlots(){
        LoginModel loginModel = new LoginModel();
        ApiCalls.getInstance(getApplicationContext()).GetMyPlotsContent("getPlots", loginModel, this);
        // Shown after the request is issued; being non-cancelable, it stays up until a response
        // branch dismisses it.
        progressDialog.show();
    }
    /**
     * Called while the dialog is still open from the 302 reply; it sends the constant device ID
     * and the stored user name to renew the token.
     */
    private void tokenRefresh(){
        progressDialog.show();
        TokenRefreshModel tokenRefreshModel = new TokenRefreshModel();
        tokenRefreshModel.setDeviceId(Constants.DEVICE_ID);
        String userName = sharedPrefs.getUserName();
        tokenRefreshModel.setUsername(userName);
        ApiCalls.getInstance(getApplicationContext()).TokenUpdate("renewToken", tokenRefreshModel,this);
    }
    @Override
    public void onNetworkResponse(int responseCode, String errorMsg, String TAG, Object response) {
        switch (TAG){
            case "MyPlots":
                if (responseCode == 200) {
                    // The cast is unchecked; this branch relies on the MyPlots reply carrying a
                    // List of MyPlotsModel.
                    List<MyPlotsModel> adapterContentList = (List<MyPlotsModel>) response;
                    PlotAdapter.updateContentlist(adapterContentList);
                    progressDialog.dismiss();
                }else if (responseCode == 302) {
                    tokenRefresh();
                }else{
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),errorMsg,Toast.LENGTH_SHORT).show();
                }
                break;
            // If renewal fails, the user only sees the error toast and the plots are not requested
            // again.
            case "TokenRefresh": {
                if (responseCode == 200) {
                    User user = (User) response;
                    // The new token is stored before getPlots repeats the request.
                    SharedPreferenceHelper.getInstance(this).setLoggedInUserToken(user.getToken());
                    Log.e("Token", user.getToken());
                    getPlots();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; clicks on other views fall through with no effect.
        switch (v.getId()){
            case R.id.imv_back_arrow:
                super.onBackPressed();
                break;
        }
    }
}
