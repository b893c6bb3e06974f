/*
 * Shows the signed-in user's name, email and picture above a menu of account screens, all opened
 * through one shared click handler. When Constants.EDIT_DP is set, the profile is requested from
 * the server. Otherwise it is read from values already held by SharedPreferenceHelper. A
 * successful server reply fills the views and writes the same four values back to that store. A
 * user whose member field is "0" gets a shorter menu. onCreate must run initview before
 * setonclicklistener, because the listeners are attached to the views that initview looks up.
 */
package com.project.users.dhamultan.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Helpers.SharedPreferenceHelper;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.UpdateProfileModel;
import com.project.users.dhamultan.Models.User;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberAreaActivity extends AppCompatActivity implements View.OnClickListener, INetworkResponseListener {
    private LinearLayout editprof, myplots, complaint, uploadchallan, passwordchange, online_payment;
    private ImageView imv_back_arrow;
    private TextView tV_name, Tv_Email, editProfile;
    private CircleImageView iV_image;
    SharedPreferenceHelper sharedPrefs;
    private User loggedInUser;
    /**
     * Spinner used as Glide's placeholder. It is built only in the cached-profile branch of
     * initview, and the server-reply path in onNetworkResponse reuses this same field.
     */
    CircularProgressDrawable circularProgressDrawable;
    private LinearLayout memer_area_height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_area);
        // Created before initview, because initview reads the name, email, picture and member flag
        // from it.
        sharedPrefs = new SharedPreferenceHelper(this);
        initview();
        setonclicklistener();

    }

    private void setonclicklistener() {
        imv_back_arrow.setOnClickListener(this);
        myplots.setOnClickListener(this);
        passwordchange.setOnClickListener(this);
        uploadchallan.setOnClickListener(this);
        online_payment.setOnClickListener(this);
        complaint.setOnClickListener(this);
        editprof.setOnClickListener(this);
    }

    private void initview() {
        loggedInUser = SharedPreferenceHelper.getInstance(this).getLoggedInUser();
        imv_back_arrow = (ImageView) findViewById(R.id.imv_back_arrow);
        myplots = (LinearLayout) findViewById(R.id.myplots);
        passwordchange = (LinearLayout) findViewById(R.id.passwordchange);
        uploadchallan = (LinearLayout) findViewById(R.id.uploadchallan);
        complaint = (LinearLayout) findViewById(R.id.complaint);
        editprof = (LinearLayout) findViewById(R.id.editprof);
        iV_image = findViewById(R.id.iV_image);
        tV_name = findViewById(R.id.tV_name);
        Tv_Email = findViewById(R.id.Tv_Email);
        editProfile = findViewById(R.id.edit_profile);
        memer_area_height=(LinearLayout)findViewById(R.id.memer_area_height);
        online_payment = findViewById(R.id.online_payment);

        // Picks where the header comes from. If true, the views keep their layout values until the
        // server reply arrives in onNetworkResponse. If false, they are filled at once from stored
        // values.
        if (Constants.EDIT_DP) {
            getProfile();
        } else {
            // First and last name are joined with a single space, so "A" and "B" show as "A B".
            tV_name.setText(sharedPrefs.getFirstName() + " " + sharedPrefs.getLastName());
            Tv_Email.setText(sharedPrefs.getEmail());
            // A 5-pixel stroke with a 30-pixel radius, started so it animates while Glide loads
            // the picture. If the load fails, ic_person is shown instead.
            circularProgressDrawable = new CircularProgressDrawable(this);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.start();
            Glide.with(this)
                    .load(sharedPrefs.getProfilePic())
                    .placeholder(circularProgressDrawable)
                    .error(R.drawable.ic_person)
                    .into(iV_image);
        }

        // Member value "0" hides the plots, challan, complaint and payment rows. Only the
        // edit-profile and password rows stay reachable, and the edit row's label is set to "Edit
        // Profile".
        if (sharedPrefs.getLoggedInUser().getMember().equals("0")){
            editProfile.setText("Edit Profile");
            myplots.setVisibility(View.GONE);
            uploadchallan.setVisibility(View.GONE);
            complaint.setVisibility(View.GONE);
            online_payment.setVisibility(View.GONE);


        }

    }

    @Override
    public void onBackPressed() {
        // In the server-profile mode, back opens MainActivity and finishes this screen instead of
        // returning to whatever was below it. Flags are set to 0, so no launch flags are applied.
        if (Constants.EDIT_DP) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(0);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sends an empty UpdateProfileModel with this activity as listener. The reply is delivered to
     * onNetworkResponse.
     */
    public void getProfile() {
        UpdateProfileModel updateProfileModel = new UpdateProfileModel();
        ApiCalls.getInstance(getApplicationContext()).GetUserProfile("getUserProfile", updateProfileModel, this);
    }

    @Override
    public void onClick(View view) {
        // Each menu row starts its own screen. Rows hidden for non-members are GONE, so they
        // cannot be tapped and never reach this switch.
        switch (view.getId()) {
            case R.id.imv_back_arrow:
                if (Constants.EDIT_DP) {
                    Intent intent = new Intent(this, MainActivity.class);
                    // With CLEAR_TOP, if MainActivity is already in the task, the activities above
                    // it are removed rather than a second copy being stacked on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    // Outside the server-profile mode, the arrow behaves like the system back
                    // button.
                    super.onBackPressed();
                }
                break;
            case R.id.myplots:
                Intent intentplot = new Intent(getApplicationContext(), PlotsActivity.class);
                startActivity(intentplot);
                break;
            case R.id.passwordchange:
                Intent intentpassword = new Intent(getApplicationContext(), ChangePassword.class);
                startActivity(intentpassword);
                break;
            case R.id.uploadchallan:
                Intent intentchallan = new Intent(getApplicationContext(), ChallanActivity.class);
                startActivity(intentchallan);
                break;
            case R.id.complaint:
                Intent intentcomplnt = new Intent(getApplicationContext(), ActivityCompliant.class);
                startActivity(intentcomplnt);
                break;
            case R.id.editprof:
                Intent intenteditprof = new Intent(getApplicationContext(), EditProfile.class);
                startActivity(intenteditprof);
                break;
            case R.id.online_payment:
                Intent payment = new Intent(getApplicationContext(), PlotSelectionForPayment.class);
                startActivity(payment);
                break;
        }

    }


    @Override
    public void onNetworkResponse(int statusCode, String failureResponse, String methodName, Object response) {
        // Dispatches on the name the reply carries. Any name other than the one case below falls
        // through with no effect.
        switch (methodName) {
            case "GetUserProfileData":
                if (statusCode == 200) {
                    // The response is cast to the model type. The null check that follows keeps a
                    // null body from touching the views.
                    UpdateProfileModel updateProfileModel = (UpdateProfileModel) response;
                    if (updateProfileModel != null) {
                        tV_name.setText(updateProfileModel.getFirst_name() + " " + updateProfileModel.getLast_name());
                        Tv_Email.setText(updateProfileModel.getEmail());
                        Glide.with(this)
                                .load(updateProfileModel.getProfile_pic())
                                .placeholder(circularProgressDrawable)
                                .error(R.drawable.ic_person)
                                .into(iV_image);
                        // Writes the fresh values back so that later reads through
                        // SharedPreferenceHelper, including this screen's stored-value branch,
                        // show them.
                        SharedPreferenceHelper.getInstance(this).setFirstName(updateProfileModel.getFirst_name());
                        SharedPreferenceHelper.getInstance(this).setLastName(updateProfileModel.getLast_name());
                        SharedPreferenceHelper.getInstance(this).setEmail(updateProfileModel.getEmail());
                        SharedPreferenceHelper.getInstance(this).setProfilePic(updateProfileModel.getProfile_pic());

                    }
                } else {
                    // On any non-200 status, the server's failure text is shown briefly and the
                    // header is left unchanged.
                    Toast.makeText(getApplicationContext(), failureResponse, Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}
