/*
 * Lets a member file a complaint by choosing a category, then a subcategory, and typing a message.
 * On creation it requests the category list, picking a category requests that category's
 * subcategories, and the submit button sends the choices and message to the server. Each request
 * goes through the ApiCalls singleton with this fragment as listener, and every reply arrives in
 * onNetworkResponse, switched on its listener tag. One non-cancelable progress dialog is shown
 * before these requests and dismissed when a reply finishes the flow. If loading categories
 * returns status 302, a token renewal is sent and, on success, the category request is repeated.
 */
package com.project.users.dhamultan.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.project.users.dhamultan.Activity.MemberAreaActivity;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Helpers.SharedPreferenceHelper;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.ComplaintCategoryModel;
import com.project.users.dhamultan.Models.ComplaintModel;
import com.project.users.dhamultan.Models.ComplaintSubCategoryModel;
import com.project.users.dhamultan.Models.TokenRefreshModel;
import com.project.users.dhamultan.Models.User;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

import java.util.ArrayList;
import java.util.List;

public class SubmitFragment extends Fragment implements INetworkResponseListener, View.OnClickListener {

    private MaterialSpinner spincategory;
    private MaterialSpinner spinsubcategory;
    private Button btn_submit;
    private ComplaintCategoryModel categoryModel;
    private ComplaintSubCategoryModel subCategoryModel;
    private String Category;
    private String SubCategory;
    /**
     * These flags, not the Category and SubCategory strings, decide whether Validate passes;
     * picking a placeholder row clears a flag but leaves the last chosen string in place.
     */
    private Boolean CategorySelected = false;
    private Boolean SubCategorySelected = false;
    private ProgressDialog progressDialog;
    private EditText message;
    /**
     * In both lists index 0 always holds the placeholder row and server items start at index 1, so
     * the spinners open on the prompt text.
     */
    private List<ComplaintCategoryModel> categorylist = new ArrayList<>();
    private List<ComplaintSubCategoryModel> subcategorylist = new ArrayList<>();
    SharedPreferenceHelper preferenceHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_submit, container, false);
        // Kept for tokenRefresh, which reads the stored user name from it.
        preferenceHelper = new SharedPreferenceHelper(getContext());
        // Order matters: the dialog must exist before complaint() calls show, and the views must
        // be found before listeners are attached to them.
        SetProgressBar();
        initViews(view);
        setonclicklisteners();
        complaint();

        return view;
    }

    private void complaint() {
        // The category request is sent with a model that has no fields set.
        ComplaintCategoryModel model = new ComplaintCategoryModel();
        progressDialog.show();
        ApiCalls.getInstance(getContext()).ComplaintCategory("complaintCategory", model, this);

    }

    /**
     * All three checks run, not just the first failing one, so every missing field gets its error
     * mark in a single tap; the result is true only when none failed.
     */
    private boolean Validate() {

        boolean ret = true;
        if (!this.CategorySelected) {
            spincategory.setError("This field is required.");
            Toast.makeText(getContext(), "Choose Category", Toast.LENGTH_SHORT).show();
            ret = false;
        }
        if (!this.SubCategorySelected) {
            spinsubcategory.setError("This field is required.");
            Toast.makeText(getContext(), "Choose Sub Category", Toast.LENGTH_SHORT).show();
            ret = false;
        }
        if (message.getText().toString().isEmpty()) {
            message.setError("This field is required.");
            ret = false;
        }
        return ret;
    }

    private void getSubCategoryFromCategory(String category) {
        ComplaintCategoryModel model = new ComplaintCategoryModel();
        model.setCategory(category);
        ApiCalls.getInstance(getContext()).ComplaintSubCategory("complaintSubCategory", model, this);
    }

    private void setonclicklisteners() {
        btn_submit.setOnClickListener(this);
        spincategory.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<ComplaintCategoryModel>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, ComplaintCategoryModel item) {
                // The placeholder row is recognised by its text, so this string must match the one
                // placed at index 0 in onNetworkResponse.
                if (!"Select Complaint Category".equals(item.getCategory())) {
                    progressDialog.show();
                    getSubCategoryFromCategory(item.getCategory());
                    Category = item.getCategory();
                    spincategory.setError(null);
                    CategorySelected = true;
                    // The subcategory list is loaded again, so a new one has to be chosen.
                    SubCategorySelected = false;
                } else {
                    CategorySelected = false;
                }
            }
        });
        spinsubcategory.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<ComplaintSubCategoryModel>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, ComplaintSubCategoryModel item) {
                // Same placeholder test as for categories, matched against the text the
                // subcategory reply handler inserts.
                if (!"Select Complaint Sub Category".equals(item.getSub_category())) {
                    SubCategory = item.getSub_category();
                    spinsubcategory.setError(null);
                    SubCategorySelected = true;
                } else {
                    SubCategorySelected = false;
                }
            }
        });
    }

    private void initViews(View view) {
        spincategory = view.findViewById(R.id.spincategory);
        spinsubcategory = view.findViewById(R.id.spinsubcategory);
        btn_submit = view.findViewById(R.id.btn_submit);
        message = view.findViewById(R.id.message);
    }

    /**
     * Not cancelable, so the user cannot dismiss it while a request is still pending; complaint()
     * relies on it already existing.
     */
    private void SetProgressBar() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is registered with this listener, so only that id is handled.
        switch (view.getId()) {
            case R.id.btn_submit:
                if (Validate()) {
                    ComplaintModel model = new ComplaintModel();
                    model.setCategory(Category);
                    model.setSub_category(SubCategory);
                    model.setMessage(message.getText().toString());
                    model.setReference_number("98980");
                    progressDialog.show();
                    ApiCalls.getInstance(getContext()).SubmitComplaint("createComplaint", model, this);
                } else {
                    Toast.makeText(getContext(), "Please fill required data", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Sends the device id and stored user name; the reply is handled under the TokenRefresh tag,
     * which reloads the categories on success.
     */
    private void tokenRefresh() {
        progressDialog.show();
        TokenRefreshModel tokenRefreshModel = new TokenRefreshModel();
        tokenRefreshModel.setDeviceId(Constants.DEVICE_ID);
        tokenRefreshModel.setUsername(preferenceHelper.getUserName());
        ApiCalls.getInstance(FacebookSdk.getApplicationContext())
                .TokenUpdate("renewToken", tokenRefreshModel, this);
    }

    @Override
    public void onNetworkResponse(int statusCode, String message, String listenerTag, Object responseBody) {
        switch (listenerTag) {
            case "ComplaintSubCategory":
                // For this tag the response body is expected to be a list of subcategories; a null
                // list falls through to the submission handling below.
                List<ComplaintSubCategoryModel> subcategorymodel = (List<ComplaintSubCategoryModel>) responseBody;
                if (subcategorymodel != null) {
                    // The list is rebuilt from scratch: cleared, given the placeholder, and shown
                    // with only that row. With three subcategories from the server, a 200 reply
                    // yields four rows, the placeholder at 0 and the three at 1 to 3.
                    subcategorylist.clear();
                    subCategoryModel = new ComplaintSubCategoryModel();
                    subCategoryModel.setSub_category("Select Complaint Sub Category");
                    subcategorylist.add(0, subCategoryModel);
                    spinsubcategory.setItems(subcategorylist);
                    // On any other status only the placeholder remains, so SubCategorySelected
                    // cannot become true until a new category is loaded successfully.
                    if (statusCode == 200) {
                        subcategorylist.addAll(1, subcategorymodel);
                        spinsubcategory.setItems(subcategorylist);
                        progressDialog.dismiss();

                    } else {
                        progressDialog.dismiss();
                    }
                    break;
                }
                // no list: handled like a submission response
            case "ComplaintSubmitted":
                if (statusCode == 200) {
                    Toast.makeText(getContext(), "Complaint Has Been Successfully Registered", Toast.LENGTH_SHORT).show();
                    // After a successful submission the member area screen is opened.
                    startActivity(new Intent(getContext(), MemberAreaActivity.class));
                    progressDialog.dismiss();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
                break;
            case "ComplaintCategory":
                // For this tag the body is expected to be the category list; a null list falls
                // through to the token refresh case.
                List<ComplaintCategoryModel> complaintCategoryModelList = (List<ComplaintCategoryModel>) responseBody;
                if (complaintCategoryModelList != null) {
                    categorylist.clear();
                    categoryModel = new ComplaintCategoryModel();
                    categoryModel.setCategory("Select Complaint Category");
                    categorylist.add(0, categoryModel);
                    spincategory.setItems(categorylist);
                    if (statusCode == 200) {
                        categorylist.addAll(1, complaintCategoryModelList);
                        spincategory.setItems(categorylist);
                        progressDialog.dismiss();
                    } else if (statusCode == 302) {
                        tokenRefresh();
                    } else {
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }
                    break;
                }
                // no list: handled like a token refresh response
            case "TokenRefresh":
                if (statusCode == 200) {
                    // On status 200 the body is taken to be a User; its token is saved through the
                    // shared preference singleton before the categories are requested again.
                    User user = (User) responseBody;
                    SharedPreferenceHelper.getInstance(getContext()).setLoggedInUserToken(user.getToken());
                    Log.e("Token", "Token refreshed");
                    complaint();
                } else {
                    // A failed renewal ends the flow here, so the dialog is dismissed and the
                    // server message shown.
                    progressDialog.dismiss();
                    Toast.makeText(FacebookSdk.getApplicationContext(),
                            message, Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }
}
