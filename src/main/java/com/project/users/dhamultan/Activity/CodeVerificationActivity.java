/*
 * Ends each code-based flow. It shows where the code went, sends the typed code to the server, and
 * lets the user ask for a fresh code by SMS or e-mail. The flags and the flow's data are static
 * fields in Constants, shared with the screen that started the flow, so they must be set before
 * this activity is created. The flags are tested in a fixed order (member, non-member, forgot
 * password, force log-out, edit profile), so if more than one is set the first one wins. Every
 * server reply comes back to onNetworkResponse, which dismisses the dialog and branches on the
 * request name.
 */
package com.project.users.dhamultan.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Helpers.SharedPreferenceHelper;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.LoginModel;
import com.project.users.dhamultan.Models.SendOtpEmailParm;
import com.project.users.dhamultan.Models.SendOtpModel;
import com.project.users.dhamultan.Models.SignupModel;
import com.project.users.dhamultan.Models.UpdateProfileModel;
import com.project.users.dhamultan.Models.User;
import com.project.users.dhamultan.Models.VerifyOtpModel;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

/**
 * Where every code flow ends. The caller sets one of Constants.isMember, isNonMember,
 * isForgotPass, isForceLogout and isEditProfile and leaves the flow's data in Constants. Once
 * the typed code is verified, the flow goes on: sign-up registers the user, forgot password opens
 * NewPasswordActivity, force log-out logs in again, edit profile saves the profile.
 */
public class CodeVerificationActivity extends AppCompatActivity implements INetworkResponseListener, View.OnClickListener {
    private ImageView back;
    private TextView sentTo, resendSms, resendEmail;
    private EditText code;
    private AppCompatButton verify;
    private ProgressDialog progressDialog;
    /**
     * These start empty, so when no flag is set the code is checked against an empty number and
     * address.
     */
    private String mobile = "", email = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_verification);
        back = (ImageView) findViewById(R.id.imv_back_code);
        sentTo = (TextView) findViewById(R.id.code_sent_to);
        code = (EditText) findViewById(R.id.verification_code);
        verify = (AppCompatButton) findViewById(R.id.btn_verify);
        resendSms = (TextView) findViewById(R.id.resend_sms);
        resendEmail = (TextView) findViewById(R.id.resend_email);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        // The mobile number and e-mail address the code went to, as the flow's caller left them.
        if (Constants.isMember) {
            mobile = Constants.MEMBER_MOBILE;
            email = Constants.MemberEmail;
        } else if (Constants.isNonMember) {
            // The non-member and edit-profile flows pass the number in the intent; the other flows
            // read it from Constants.
            mobile = getIntent().getStringExtra("phoneNumber");
            email = Constants.NON_MEMBER_EMAIL;
        } else if (Constants.isForgotPass) {
            mobile = Constants.FORGOT_MOBILE;
            email = Constants.FORGOT_EMAIL;
        } else if (Constants.isForceLogout) {
            mobile = Constants.USER_MOBILE_F;
            email = Constants.USER_EMAIL_F;
        } else if (Constants.isEditProfile) {
            mobile = getIntent().getStringExtra("Mobile_Edit");
            email = Constants.EDIT_EMAIL;
        }
        // getStringExtra returns null when the extra is absent, and a Constants field may be null
        // too; both become "" so email.isEmpty() in the resend branch does not throw and the
        // prompt text has no "null".
        if (mobile == null) {
            mobile = "";
        }
        if (email == null) {
            email = "";
        }
        // Only the mobile number is shown, even when an e-mail address is also known.
        sentTo.setText("Enter the code sent to " + mobile);

        back.setOnClickListener(this);
        verify.setOnClickListener(this);
        resendSms.setOnClickListener(this);
        resendEmail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_back_code:
                finish();
                break;
            case R.id.btn_verify:
                // The code is trimmed before the empty check and before sending, so a code typed
                // with surrounding spaces is accepted.
                if ("".equals(code.getText().toString().trim())) {
                    code.setError("Enter the code");
                } else {
                    VerifyOtpModel model = new VerifyOtpModel();
                    // Both the mobile number and the e-mail address go with the code, the same
                    // pair it was sent to.
                    model.setMobile_number(mobile);
                    model.setEmail(email);
                    model.setOtp(code.getText().toString().trim());
                    progressDialog.show();
                    ApiCalls.getInstance(this).VerifyOtp("VerifyOtp", model, this);
                }
                break;
            case R.id.resend_sms:
                SendOtpModel sendOtpModel = new SendOtpModel();
                sendOtpModel.setMobileNumber(mobile);
                sendOtpModel.setEmail(email);
                // The auth code is the mobile number, the e-mail address and a fixed string,
                // concatenated in that order and passed through Constants.encodeAuth.
                sendOtpModel.setAuth_code(Constants.encodeAuth(mobile + email + "YOUR_AUTH_PASS"));
                // Forgot password and force log-out are for existing accounts, as their callers
                // sent them.
                sendOtpModel.setForce_login(Constants.isForgotPass || Constants.isForceLogout);
                progressDialog.show();
                ApiCalls.getInstance(this).SendOtp("getOTP", sendOtpModel, this);
                break;
            case R.id.resend_email:
                // The address falls back to an empty string when the flow supplied none, and then
                // no request is sent.
                if (email.isEmpty()) {
                    Toast.makeText(this, "No e-mail address for this account", Toast.LENGTH_SHORT).show();
                } else {
                    SendOtpEmailParm parm = new SendOtpEmailParm();
                    parm.setEmail(email);
                    // The force-login flag follows the same rule as in the SMS resend.
                    parm.setForceLogin(Constants.isForgotPass || Constants.isForceLogout);
                    progressDialog.show();
                    ApiCalls.getInstance(this).SendOtpOnEmail("SendOtpOnEmail", parm, this);
                }
                break;
        }
    }

    /**
     * Runs once the code is verified; the flag set by the caller picks the next step.
     */
    private void Proceed() {
        if (Constants.isMember) {
            SignupModel model = new SignupModel();
            model.setUsername(Constants.MEMBER_USER_NAME);
            // Constants.trimNumeric is applied to the CNIC before it is sent, in both sign-up
            // branches.
            model.setCnic(Constants.trimNumeric(Constants.MEMBER_CNIC));
            model.setMobile(Constants.MEMBER_MOBILE);
            model.setEmail(Constants.MemberEmail);
            model.setPassword(Constants.MEMBER_PASSWORD);
            model.setAuth_pass("YOUR_AUTH_PASS");
            // Member sign-up sends "1" with only user name, CNIC, mobile, e-mail and password; the
            // non-member branch sends "0" with the full profile.
            model.setMember("1");
            progressDialog.show();
            ApiCalls.getInstance(this).RegisterUser("RegisterUser", model, this);
        } else if (Constants.isNonMember) {
            SignupModel model = new SignupModel();
            model.setUsername(Constants.NON_MEMBER_USER_NAME);
            model.setCnic(Constants.trimNumeric(Constants.NON_MEMBER_CNIC));
            model.setMobile(Constants.NON_MEMBER_PHONE);
            model.setPassword(Constants.NON_MEMBER_PASSWORD);
            model.setFirst_name(Constants.NON_MEMBER_FIRST_NAME);
            model.setLast_name(Constants.NON_MEMBER_LAST_NAME);
            model.setEmail(Constants.NON_MEMBER_EMAIL);
            model.setDob(Constants.NON_MEMBER_DOB);
            model.setGender(Constants.NON_MEMBER_GENDER);
            model.setCountry(Constants.NON_MEMBER_COUNTRY);
            model.setMobile_cc(Constants.NON_MEMBER_MOBILE_CC);
            model.setCity(Constants.NON_MEMBER_CITY);
            model.setAddress(Constants.NON_MEMBER_ADDRESS);
            model.setAuth_pass("YOUR_AUTH_PASS");
            model.setMember("0");
            progressDialog.show();
            ApiCalls.getInstance(this).RegisterUser("RegisterUser", model, this);
        } else if (Constants.isForgotPass) {
            // The reset token from forgotPassword is already stored; NewPasswordActivity uses it.
            startActivity(new Intent(this, NewPasswordActivity.class));
            finish();
        } else if (Constants.isForceLogout) {
            LoginModel loginModel = new LoginModel();
            loginModel.setUsername(Constants.USER_NAME_F);
            loginModel.setPassword(Constants.USER_Password_F);
            loginModel.setDevice_id(Constants.DEVICE_ID);
            loginModel.setDevice_type("android");
            // Logs in again with the credentials the force log-out flow left in Constants, marked
            // as a forced log-in and carrying this device's id and FCM token.
            loginModel.setForce_login(true);
            loginModel.setFcm_token(Constants.FCM_TOKEN);
            progressDialog.show();
            ApiCalls.getInstance(getApplicationContext()).Login("generateToken", loginModel, this);
        } else if (Constants.isEditProfile) {
            UpdateProfileModel model = new UpdateProfileModel();
            model.setFirst_name(Constants.EDIT_NAME_F);
            model.setLast_name(Constants.EDIT_NAME_L);
            model.setAddress(Constants.EDIT_ADDRESS);
            model.setCountry(Constants.EDIT_COUNTRY);
            model.setCity(Constants.EDIT_CITY);
            model.setGender(Constants.EDIT_GENDER);
            // The e-mail saved is EDIT_EMAIL, the same address used for the code on this screen.
            model.setEmail(Constants.EDIT_EMAIL);
            model.setMobile(Constants.EDIT_PHONE);
            model.setMobile_cc(Constants.EDIT_MOBILE_CC);
            progressDialog.show();
            ApiCalls.getInstance(getApplicationContext()).UpdateProfile("updateUserProfile", model, this);
        }
    }

    @Override
    public void onNetworkResponse(int statusCode, String message, String requestName, Object response) {
        // Dismissed first for every reply; Proceed shows the dialog again when it starts the next
        // request.
        progressDialog.dismiss();
        switch (requestName) {
            case "VerifyOtp":
                if (statusCode == 200) {
                    // Only a 200 moves the flow on; any other status shows the server's message
                    // and the user can retry or resend.
                    Proceed();
                } else {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
                break;
            case "SendOtp":
            case "SendOtpEmail":
                // Resend replies only show the message; the typed code and the flow state are left
                // unchanged.
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                break;
            case "RegisterUser":
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                // A successful registration goes to LoginScreen, where the new user signs in with
                // the chosen password.
                if (statusCode == 200) {
                    startActivity(new Intent(this, LoginScreen.class));
                    finish();
                }
                break;
            case "Login":
                if (statusCode == 200) {
                    // Stored as LoginScreen stores a log-in.
                    User user = (User) response;
                    SharedPreferenceHelper.getInstance(this).setLoggedInUserToken(user.getToken());
                    SharedPreferenceHelper.getInstance(this).setLoggedInUser(user);
                    SharedPreferenceHelper.getInstance(this).setLoginState("1");
                    SharedPreferenceHelper.getInstance(this).setUserName(Constants.USER_NAME_F.trim());
                    SharedPreferenceHelper.getInstance(this).setFirstName(user.getFirst_name());
                    SharedPreferenceHelper.getInstance(this).setLastName(user.getLast_name());
                    SharedPreferenceHelper.getInstance(this).setEmail(user.getEmail());
                    SharedPreferenceHelper.getInstance(this).setProfilePic(user.getProfile_pic());
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    // MainActivity receives the log-in state in the intent as well as in the
                    // stored preferences.
                    intent.putExtra("login_state", "1");
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
                break;
            case "UpdateProfile":
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                if (statusCode == 200) {
                    Intent back = new Intent(this, MemberAreaActivity.class);
                    // CLEAR_TOP brings an existing MemberAreaActivity to the front and closes the
                    // activities above it in the task, including this one's flow.
                    back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(back);
                    finish();
                }
                break;
        }
    }
}
