/*
 * Signs a user in with a username and password through the backend and routes the result. The
 * login button builds a LoginModel that carries the device id and the FCM token, which onCreate
 * fetches asynchronously into Constants, then calls Apicall; the answer comes back through
 * onNetworkResponse. A 200 answer stores the returned User and token via SharedPreferenceHelper
 * and opens MainActivity. A 120 answer keeps the account's mobile and email in fields and offers a
 * force logout; SendCode turns that into an OTP request whose successful answer opens
 * CodeVerificationActivity. A Facebook login path copies name and email into Constants and sends
 * the user to SignupActivity.
 */
package com.project.users.dhamultan.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.request.RequestOptions;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Helpers.SharedPreferenceHelper;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.LoginModel;
import com.project.users.dhamultan.Models.SendOtpModel;
import com.project.users.dhamultan.Models.User;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

import java.util.Arrays;

import org.json.JSONObject;

public class LoginScreen extends AppCompatActivity implements INetworkResponseListener {
    EditText email, password;
    Button login;
    TextView forgot_password, forgot_username;
    TextView signUp;
    private FirebaseAnalytics mFirebaseAnalytics;
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPrefs;
    ImageView eye, profile_img;
    private LoginModel loginModel;
    private ProgressDialog progressDialog;
    /**
     * Mobile and email taken from a 120 login answer; SendCode builds the OTP request from them,
     * and the SendOtp branch checks mobile before moving on. Both start empty, so that check fails
     * if no 120 answer has filled them.
     */
    String mobile = "", emailOtp = "";
    /**
     * Whether the password is currently shown as plain text; each tap on the eye icon flips it.
     */
    boolean isEyeOpen = false;
    LoginButton fb_button;
    AccessToken accessToken;
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);
        // Must run before any listener can call progressDialog.show(), because the dialog is only
        // created here.
        SetProgressBar();
        sharedPrefs = getApplicationContext().getSharedPreferences("ApplicationPreferences", Context.MODE_PRIVATE);
         editor = sharedPrefs.edit();
        login = (Button) findViewById(R.id.login);
        forgot_password = (TextView) findViewById(R.id.forgot_password);
        forgot_username = (TextView) findViewById(R.id.forgot_username);
        email = (EditText) findViewById(R.id.email);
        fb_button = (LoginButton) findViewById(R.id.login_button);
        signUp = (TextView) findViewById(R.id.signup);
        password = (EditText) findViewById(R.id.password);
        profile_img = (ImageView) findViewById(R.id.logo_img);
        // The Facebook button starts hidden and is made visible again only after a Graph request
        // completes in the login callback below.
        fb_button.setVisibility(View.GONE);
        eye = (ImageView) findViewById(R.id.ic_eye_login);
        eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip first, then apply: true shows plain text with the open-eye icon, and false
                // restores masking with the crossed-out icon.
                isEyeOpen = !isEyeOpen;
                if (isEyeOpen) {
                    eye.setImageResource(R.drawable.ic_remove_red_eye_black_24dp);
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else if (!isEyeOpen) {
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eye.setImageResource(R.drawable.ic_visibility_off_black_24dp);

                }
            }
        });

        forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginScreen.this, ForgotPassword.class);
                startActivity(intent);
            }
        });
        forgot_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Username recovery has no in-app flow here; the dialog only shows a support
                // message and closes on Ok.
                new SweetAlertDialog(LoginScreen.this, SweetAlertDialog.NORMAL_TYPE).setContentText("Please contact our support at 555-010-0199 for assistance.")
                        .setConfirmText("Ok")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });
        FirebaseInstanceId.getInstance().getToken();
        // Fetches the FCM registration token asynchronously and stores it in Constants.FCM_TOKEN,
        // which the login request reads. A login submitted before this completes sends whatever
        // FCM_TOKEN held at that moment.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                // On failure the stored token is left unchanged.
                if (!task.isSuccessful()) {
                    return;
                }

                String token = task.getResult().getToken();
                Log.e("FCM Token",token);
                Constants.FCM_TOKEN=token;
            }
        });
        // The SDK is initialised before the callback manager and the login button are configured
        // below.
        FacebookSdk.sdkInitialize(getApplicationContext());
        Log.e("AppLog", "key:" + FacebookSdk.getApplicationSignature(this));
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetAvailable()) {
                    // Both fields must be non-empty. The text is not trimmed, so whitespace-only
                    // input passes this check and is sent as typed.
                    if (!"".equals(email.getText().toString()) && !"".equals(password.getText().toString())) {
                        loginModel = new LoginModel();
                        loginModel.setPassword(password.getText().toString());
                        loginModel.setUsername(email.getText().toString());
                        loginModel.setDevice_id(Constants.DEVICE_ID);
                        loginModel.setDevice_type("android");
                        // A normal login sends force_login false; SendCode sends true on the
                        // force-logout path.
                        loginModel.setForce_login(false);
                        loginModel.setFcm_token(Constants.FCM_TOKEN);
                        // The dialog stays up until the Login branch of onNetworkResponse
                        // dismisses it.
                        progressDialog.show();
                        Apicall(loginModel);

                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid username or password", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetAvailable()) {
                    Intent intent = new Intent(LoginScreen.this, SignupActivity.class);
                    startActivity(intent);
                    // finish() removes the login screen from the back stack, so Back from signup
                    // does not return here.
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();

                }
            }
        });

        // Facebook Login here
        callbackManager = CallbackManager.Factory.create();
        // Any cached access token is read here.
        accessToken = AccessToken.getCurrentAccessToken();
        fb_button.setReadPermissions("user_friends");
        fb_button.setReadPermissions("public_profile");
        fb_button.setReadPermissions("email");
        fb_button.setReadPermissions("user_birthday");
        fb_button.setReadPermissions(Arrays.asList("public_profile", "email", "user_birthday", "user_friends"));
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        fb_button.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                fb_button.setVisibility(View.GONE);
                // On success the profile is fetched with the new token; only the fields named in
                // the parameters below are requested.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(final JSONObject object, GraphResponse response) {
                                Log.v("LoginActivity", response.toString());
                                try {
                                    // getString throws when a key is missing, so a profile without
                                    // a birthday skips storing both names. Email is read in its
                                    // own try, so a missing email only skips Constants.EMAIL. A
                                    // null object is caught by the outer catch in the same way.
                                    String first_name = object.getString("first_name");
                                    String last_name = object.getString("last_name");
                                    String b_day = object.getString("birthday");
                                    Constants.FIRST_NAME = first_name;
                                    Constants.LAST_NAME = last_name;

                                    try {
                                        Constants.EMAIL = object.getString("email");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The Facebook session is ended at once; only the values copied
                                // into Constants carry over to SignupActivity.
                                LoginManager.getInstance().logOut();
                                fb_button.setVisibility(View.VISIBLE);
                                new SweetAlertDialog(LoginScreen.this, SweetAlertDialog.SUCCESS_TYPE).setTitleText("Facebook Login Success!")
                                        .setContentText("Please complete the remaining signup fields.")
                                        .setConfirmText("Ok")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                Intent mIntent = new Intent(LoginScreen.this, SignupActivity.class);
                                                startActivity(mIntent);
                                                finish();

                                            }
                                        })
                                        .show();
                            }
                        });
                // Parameters must be set before executeAsync; the callback above runs when the
                // response arrives.
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,first_name,last_name,email,gender,birthday");
                request.setParameters(parameters);
                request.executeAsync();
            }


            @Override
            public void onCancel() {
                Log.v("LoginActivity", "cancel");
            }

            @Override
            public void onError(FacebookException exception) {
                Log.v("LoginActivity", String.valueOf(exception.getCause()));
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result so the Facebook login started from fb_button reaches its registered
        // callback; without this, onSuccess, onCancel and onError never run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests name, email and id for the given token and builds a picture URL from the id. The
     * values are only logged; on any read error it returns without doing anything else.
     */
    private void loadUserProfile(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken,new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(final JSONObject object, GraphResponse response) {
                try {
                    String first_name = object.getString("first_name");
                    String lastName = object.getString("last_name");
                    String email = object.getString("email");
                    String id = object.getString("id");
                    String image_url = "https://graph.facebook.com/" + id + "/picture?type=normal";
                    Log.e("FB_USER", "Name: " + first_name + lastName + "Email: " + email + "Id: " + id);
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.dontAnimate();
                } catch (Exception ex) {
                    return;
                }
            }
        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "first_name,last_name,email,id");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * The dialog is non-cancelable, so it stays up until a response branch dismisses it.
     */
    private void SetProgressBar() {
        progressDialog = new ProgressDialog(LoginScreen.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    public void Apicall(LoginModel model) {
        // This activity is passed as the listener, so the answer arrives in onNetworkResponse.
        ApiCalls.getInstance(getApplicationContext()).Login("generateToken", model, this);
    }

    public boolean isInternetAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // isConnectedOrConnecting also counts a network that is still connecting, so a request can
        // still fail after this returns true.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Requests a one-time code for the mobile and email saved from the 120 answer. The auth code
     * is mobile, then emailOtp, then the fixed suffix, passed through Constants.encodeAuth. For
     * example, mobile "123" and email "x" give "123x" followed by the suffix.
     */
    private void SendCode() {
        // The dialog is dismissed by the SendOtp branch of onNetworkResponse.
        progressDialog.show();
        String code = mobile + emailOtp + "YOUR_AUTH_SALT";
        SendOtpModel sendOtpModel = new SendOtpModel();
        sendOtpModel.setMobileNumber(mobile);
        sendOtpModel.setEmail(emailOtp);
        sendOtpModel.setAuth_code(Constants.encodeAuth(code));
        sendOtpModel.setForce_login(true);

        ApiCalls.getInstance(LoginScreen.this).SendOtp("getOTP", sendOtpModel, this);
    }


    @Override
    public void onNetworkResponse(int resultCode, String status, final String requestName, Object response) {
        // The response is chosen by requestName; names other than SendOtp and Login are ignored.
        switch (requestName) {
            case "SendOtp":
                if (resultCode == 200) {
                    Toast.makeText(getApplicationContext(), status, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    // mobile is only filled by a 120 login answer; when it is empty, verification
                    // cannot go ahead, so only a toast is shown.
                    if (mobile.isEmpty()) {
                        Toast.makeText(getApplicationContext(), "Something went wrong please try again later.", Toast.LENGTH_SHORT).show();
                    } else {
                        // Sets the shared Constants state that CodeVerificationActivity is opened
                        // with: force logout on, the other mode flags off, the typed credentials
                        // and the OTP contact details kept, and the other email fields cleared.
                        Constants.isForceLogout=true;
                        Constants.isEditProfile = false;
                        Constants.isForgotPass=false;
                        Constants.isNonMember = false;
                        Constants.isMember = false;
                        Constants.USER_NAME_F = email.getText().toString();
                        Constants.USER_Password_F = password.getText().toString();
                        Constants.USER_MOBILE_F = mobile;
                        Constants.USER_EMAIL_F = emailOtp;
                        Constants.FORGOT_EMAIL = "";
                        Constants.MemberEmail = "";
                        Constants.EDIT_EMAIL = "";
                        Intent intent = new Intent(LoginScreen.this, CodeVerificationActivity.class);
                        startActivity(intent);
                        finish();
                    }

                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), status, Toast.LENGTH_SHORT).show();
                }
                break;
            case "Login":
                if (resultCode == 200) {
                    progressDialog.dismiss();
                    // The response is cast to User, so a 200 answer must carry a User object.
                    User user  =(User) response;
                    // Token, user and login state "1" are saved before MainActivity starts. The
                    // stored username is the typed text, trimmed.
                    SharedPreferenceHelper.getInstance(LoginScreen.this).setLoggedInUserToken(user.getToken());
                    SharedPreferenceHelper.getInstance(LoginScreen.this).setLoggedInUser(user);
                    SharedPreferenceHelper.getInstance(LoginScreen.this).setLoginState("1");
                    SharedPreferenceHelper.getInstance(LoginScreen.this).setUserName(email.getText().toString().trim());
                    SharedPreferenceHelper.getInstance(LoginScreen.this).setFirstName(user.getFirst_name());
                    SharedPreferenceHelper.getInstance(LoginScreen.this).setLastName(user.getLast_name());
                    SharedPreferenceHelper.getInstance(LoginScreen.this).setEmail(user.getEmail());
                    SharedPreferenceHelper.getInstance(LoginScreen.this).setProfilePic(user.getProfile_pic());
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("login_state","1");
                    startActivity(intent);
                    // finish() keeps Back from returning to the login form after a successful
                    // login.
                    finish();
                } else if (resultCode == 120) {
                    // A 120 answer also carries a User; its mobile and email are kept for SendCode
                    // before the dialog asks whether to proceed.
                    User user = (User) response;
                    mobile = user.getMobile();
                    emailOtp = user.getEmail();
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginScreen.this);
                    // The progress dialog is dismissed before the alert is shown, so the alert is
                    // not covered.
                    progressDialog.dismiss();
                    builder.setTitle("Force LogOut")
                            .setMessage(status + " Do you want to logout from all other devices?")

                            .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // YES starts the OTP request; Cancel leaves the screen as it
                                    // is, so the user can try again.
                                    SendCode();
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // do nothing
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), status, Toast.LENGTH_SHORT).show();

                }
                break;

        }

    }
}
