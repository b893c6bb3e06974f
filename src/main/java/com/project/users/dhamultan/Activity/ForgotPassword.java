/*
 * Runs the forgot-password flow in two network steps. A valid form is sent as a
 * ForgotPasswordParms request, and its answer arrives in onNetworkResponse. A successful
 * "ForgotPassword" answer saves the returned token and copies the account's mobile, CNIC and email
 * into static Constants fields, which SendCode then reads to request an OTP. A successful
 * "SendOtp" answer resets the shared mode flags, opens CodeVerificationActivity and closes this
 * screen. A modal progress dialog covers each request and is dismissed in every response branch.
 */
package com.project.users.dhamultan.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.hbb20.CountryCodePicker;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Helpers.SharedPreferenceHelper;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.ForgotPassResponse;
import com.project.users.dhamultan.Models.ForgotPasswordParms;
import com.project.users.dhamultan.Models.SendOtpModel;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

public class ForgotPassword extends AppCompatActivity implements INetworkResponseListener {
    ImageView back;
    AppCompatButton submit;
    EditText userName, cnic, mobile;
    ProgressDialog progressDialog;
    private CountryCodePicker ccp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        back = findViewById(R.id.back_forgot);
        cnic = findViewById(R.id.forgot_cnic);
        mobile = findViewById(R.id.forgot_mobile);
        userName = findViewById(R.id.forgot_username);
        submit = findViewById(R.id.submit_email);
        ccp = findViewById(R.id.ccp_forgot);
        // The picker starts on country code 92. The listener switches the hint between
        // "3XXXXXXXXX" for PK and "XXXXXXXXXX" for other countries, and both are 10 characters,
        // matching the 10-digit minimum in ValidateData.
        ccp.setCountryForPhoneCode(92);
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                if (!ccp.getSelectedCountryNameCode().equals("PK"))
                    mobile.setHint("XXXXXXXXXX");
                else
                    mobile.setHint("3XXXXXXXXX");
            }
        });

        // The dialog has to exist before the click handler below can call show or dismiss on it.
        SetProgressBar();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                        if (ValidateData()) {
                            progressDialog.show();
                            ForgotPasswordParms parms = new ForgotPasswordParms();
                            // The username and mobile are sent exactly as typed, while the CNIC is
                            // trimmed. The picker's country code is not added to the mobile here.
                            parms.setAuthPass("AUTH_PASS_PLACEHOLDER");
                            parms.setUsername(userName.getText().toString());
                            parms.setCnic(cnic.getText().toString().trim());
                            parms.setMobile(mobile.getText().toString());
                            // Passing this activity as the listener routes the reply back to
                            // onNetworkResponse.
                            ApiCalls.getInstance(ForgotPassword.this).ForgotPass("forgotPassword", parms, ForgotPassword.this);
                        } else
                            progressDialog.dismiss();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The checks run in a fixed order and stop at the first failure, which shows a toast and sets
     * an error on that field. For example, a filled username with CNIC "12345" fails the third
     * check (5 < 13). Only minimum lengths are enforced, so longer values pass.
     */
    private boolean ValidateData() {
        if ("".equals(userName.getText().toString())) {
            Toast.makeText(this, "Please Enter User Name", Toast.LENGTH_SHORT).show();
            userName.setError("Enter User Name");
            return false;
        } else if ("".equals(cnic.getText().toString())) {
            Toast.makeText(this, "Please Enter CNIC.", Toast.LENGTH_SHORT).show();
            cnic.setError("Enter CNIC");
            return false;
        } else if (cnic.getText().toString().length() < 13) {
            cnic.setError("Please enter valid CNIC");
            Toast.makeText(this, "CNIC minimum length should be 13 digits", Toast.LENGTH_LONG).show();
            return false;
        } else if ("".equals(mobile.getText().toString())) {
            Toast.makeText(this, "Please Enter Mobile Number", Toast.LENGTH_SHORT).show();
            mobile.setError("Enter mobile number.");
                    return false;
        } else if (mobile.getText().toString().length() < 10) {
            mobile.setError("Please enter valid mobile");
            Toast.makeText(this, "Mobile number minimum length should be 10 digits", Toast.LENGTH_LONG).show();
            return false;
        }else {

            return true;
        }


    }

    /**
     * This must run only after the ForgotPassword response has stored FORGOT_MOBILE and
     * FORGOT_EMAIL, because it reads them. The auth code is built by concatenating mobile, email
     * and the pass, then passing the result through Constants.encodeAuth.
     */
    private void SendCode() {
        progressDialog.show();
        String forgotAuth = Constants.FORGOT_MOBILE + Constants.FORGOT_EMAIL + "AUTH_PASS_PLACEHOLDER";
        SendOtpModel sendOtpModel = new SendOtpModel();
        sendOtpModel.setForce_login(true);
        sendOtpModel.setMobileNumber(Constants.FORGOT_MOBILE);
        sendOtpModel.setEmail(Constants.FORGOT_EMAIL);
        sendOtpModel.setAuth_code(Constants.encodeAuth(forgotAuth));
        ApiCalls.getInstance(ForgotPassword.this).SendOtp("getOTP", sendOtpModel, ForgotPassword.this);
    }


    @Override
    public void onNetworkResponse(int responseCode, String message, String CallApi, Object json) {
        // The reply is chosen by the CallApi name, and any name not listed is ignored.
        switch (CallApi) {


            case "ForgotPassword":
                if (responseCode == 200) {
                    ForgotPassResponse forgotPassResponse = (ForgotPassResponse) json;
                    // The token is saved before the OTP request goes out.
                    SharedPreferenceHelper.getInstance(this).setLoggedInUserToken(forgotPassResponse.getToken());
                    Constants.FORGOT_MOBILE = forgotPassResponse.getMobile();
                    Constants.FORGOT_CNIC = forgotPassResponse.getCnic();
                    Constants.FORGOT_EMAIL = forgotPassResponse.getEmail();
                    SendCode();
                    progressDialog.dismiss();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(ForgotPassword.this, message, Toast.LENGTH_SHORT).show();

                }
                break;

            case "SendOtp":
                if (responseCode == 200) {
                    Toast.makeText(ForgotPassword.this, message, Toast.LENGTH_SHORT).show();
                    // Before CodeVerificationActivity opens, only isForgotPass is set to true, and
                    // the other mode flags and email fields in Constants are cleared.
                    Constants.isForgotPass = true;
                    Constants.isEditProfile = false;
                    Constants.isForceLogout = false;
                    Constants.isNonMember = false;
                    Constants.isMember = false;
                    Constants.USER_EMAIL_F = "";
                    Constants.MemberEmail = "";
                    Constants.EDIT_EMAIL = "";
                    startActivity(new Intent(ForgotPassword.this, CodeVerificationActivity.class));
                    // Finishing removes this screen from the back stack, so back from verification
                    // does not return here.
                    finish();
                    progressDialog.dismiss();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(ForgotPassword.this, message, Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * A non-cancelable dialog keeps the user from dismissing it while a request is still running.
     */
    private void SetProgressBar() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    /**
     * Removes every '-', '+', '.', '^', ':' and ',' from the number, so "300-123.4567" becomes
     * "3001234567". It then passes the result through EditProfile.trimLeadingZeros and prefixes
     * the picker's code with a plus sign.
     */
    private String addcountryCodeAndTrim(String number) {
        String phone = number.replaceAll("[-+.^:,]", "");
        Log.e("Trim Zero Num", EditProfile.trimLeadingZeros(phone));
        return ccp.getSelectedCountryCodeWithPlus().trim() + EditProfile.trimLeadingZeros(phone);
    }
}
