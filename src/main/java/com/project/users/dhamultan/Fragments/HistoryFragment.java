/*
 * Shows the user's complaint history in a list with a divider between rows. onCreateView builds
 * the list over an empty backing list, prepares a non-cancelable loading dialog and then requests
 * the history. onNetworkResponse handles replies by API name. A 302 on the history call starts a
 * token renewal, and a successful renewal stores the new token and requests the history again. The
 * history and renewal requests share one loading dialog, which each success or failure branch of
 * the two handled replies dismisses.
 */
package com.project.users.dhamultan.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.project.users.dhamultan.Adapter.ComplaintHistoryAdapter;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Helpers.SharedPreferenceHelper;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.ComplaintHistoryModel;
import com.project.users.dhamultan.Models.ComplaintModel;
import com.project.users.dhamultan.Models.TokenRefreshModel;
import com.project.users.dhamultan.Models.User;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends Fragment implements INetworkResponseListener {

    /**
     * Created once in initviews over complaintList; each successful history result is handed to it
     * through updateidlist.
     */
    private ComplaintHistoryAdapter complaintHistoryAdapter;
    private RecyclerView ComplaintHistoryRecycler;
    private List<ComplaintHistoryModel> complaintList;
    /**
     * One dialog shared by the history and renewal requests; SetProgressBar must run before
     * getHistory, because getHistory calls show() on it.
     */
    private ProgressDialog progressDialog;
    /**
     * Created in onCreateView before any request is sent, so tokenRefresh can read the stored user
     * name if a 302 arrives.
     */
    SharedPreferenceHelper sharedPreferenceHelper;

    public HistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        sharedPreferenceHelper = new SharedPreferenceHelper(getContext());
        // The adapter is set up before the request goes out, so a history response always has an
        // adapter to update.
        initviews(view);
        SetProgressBar();
        getHistory();
        return view;
    }

    /**
     * When the fragment becomes visible, the soft keyboard is hidden first for this fragment's
     * window and then for the activity's focused view. If either view is null, the resulting
     * exception is swallowed, any remaining hide call is skipped and the visibility change still
     * completes.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (isVisibleToUser) {
                InputMethodManager inputMethodManager;
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception ex) {
        }
    }

    private void getHistory() {
        progressDialog.show();
        // The request is sent with a ComplaintModel whose fields are left unset here.
        ComplaintModel model = new ComplaintModel();
        ApiCalls.getInstance(getContext()).ComplaintHistory("getComplaintHistory", model, this);

    }

    //Refresh Token
    private void tokenRefresh() {
        // Reached only from a 302 history reply, while the dialog is still showing, so the renewal
        // keeps the same dialog on screen.
        progressDialog.show();

        TokenRefreshModel tokenRefreshModel = new TokenRefreshModel();
        tokenRefreshModel.setDeviceId(Constants.DEVICE_ID);
        tokenRefreshModel.setUsername(sharedPreferenceHelper.getUserName());
        // The renewal call uses the application context from FacebookSdk rather than getContext(),
        // which getHistory uses.
        ApiCalls.getInstance(FacebookSdk.getApplicationContext()).TokenUpdate("renewToken", tokenRefreshModel, this);

    }

    private void SetProgressBar() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }


    private void initviews(View view) {
        complaintList = new ArrayList<>();
        ComplaintHistoryRecycler = view.findViewById(R.id.historyrecycler);
        // Fixed size tells RecyclerView that adapter changes do not change the size of the list
        // view itself.
        ComplaintHistoryRecycler.setHasFixedSize(true);
        ComplaintHistoryRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        ComplaintHistoryRecycler.addItemDecoration(dividerItemDecoration);
        complaintHistoryAdapter = new ComplaintHistoryAdapter(getContext(), complaintList);
        ComplaintHistoryRecycler.setAdapter(complaintHistoryAdapter);
    }


    @Override
    public void onNetworkResponse(int statusCode, String info, String apiName, Object response) {
        // Replies are matched on the apiName that ApiCalls reports; any other name is ignored and
        // leaves the dialog as it is.
        switch (apiName) {
            case "ComplaintHistory":
                // A 200 hands the list to the adapter. A 302 starts a token renewal and keeps the
                // dialog up. Any other status dismisses the dialog and shows the server's info
                // text.
                if (statusCode == 200) {
                    // If a 200 arrives with a null body, nothing is updated.
                    List<ComplaintHistoryModel> complaints = (List<ComplaintHistoryModel>) response;
                    progressDialog.dismiss();
                    if (complaints != null) {
                        complaintHistoryAdapter.updateidlist(complaints);
                    }
                } else if (statusCode == 302) {

                    //Refresh Token
                    tokenRefresh();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), info, Toast.LENGTH_LONG).show();
                }
                break;

            case "TokenRefresh":
                if (statusCode == 200) {
                    User user = (User) response;
                    // The token is stored through the shared helper instance before the history
                    // request is sent again. Each further 302 starts another renewal, so the cycle
                    // repeats until history returns another status or the renewal fails.
                    SharedPreferenceHelper.getInstance(getContext()).setLoggedInUserToken(user.getToken());
                    Log.e("Token", "Token refreshed");
                    getHistory();

                } else {
                    progressDialog.dismiss();
                    Toast.makeText(FacebookSdk.getApplicationContext(), info, Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

}
