/*
 * Signs up an existing member through a chain of network calls. A Login click validates the form
 * and, when both password fields match, requests the member's data by CNIC. A successful
 * MemberPhone reply stores the first record's mobile and email in static Constants fields, which
 * the verification and OTP requests then read. After verification succeeds, an OTP is requested.
 * When that succeeds, the entered values and a set of mode flags are written to Constants,
 * CodeVerificationActivity is started and the host activity is finished. Each step starts only
 * from the previous step's 200 reply, and a failure stops the chain with a toast.
 */
package com.project.users.dhamultan.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.project.users.dhamultan.Activity.CodeVerificationActivity;
import com.project.users.dhamultan.Activity.PrivacyPolicy;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.MemberCnic;
import com.project.users.dhamultan.Models.ResultArray;
import com.project.users.dhamultan.Models.SendOtpModel;
import com.project.users.dhamultan.Models.SignupModel;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignupMember extends Fragment implements INetworkResponseListener, View.OnClickListener {

    private EditText MemUsername, MemCNIC, MemPassword, MemConfirmPassword;
    /**
     * Visibility state of the password field, flipped on each tap of its eye icon; true means the
     * text is shown plainly.
     */
    private boolean isOpenMP = false;
    /**
     * The same visibility state for the confirm-password field.
     */
    private boolean isOpenMC = false;
    private AppCompatButton Login;
    private TextView privacy_link;
    private ProgressDialog progressDialog;
    private SignupModel signupModel;
    private MemberCnic memberCnic;
    /**
     * Mobile number taken from the member lookup, kept so the SendOtp step can copy it into
     * Constants.MEMBER_MOBILE.
     */
    public String Phone;
    private ImageView ic_eye_MP, ic_eye_MC;
    private CheckBox privacy_check;

    public SignupMember() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_signup_member, container, false);
        // Views are looked up before any listener is attached, because every listener below uses
        // them.
        initViews(view);
        SetProgressBar();
        setonclicklistener();
        ic_eye_MP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The state is flipped first, so the branch below applies the new state: true
                // reveals the text with the open-eye icon, and false masks it with the crossed-out
                // icon.
                isOpenMP = !isOpenMP;

                if (isOpenMP) {
                    ic_eye_MP.setImageResource(R.drawable.ic_remove_red_eye_black_24dp);
                    MemPassword.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());

                } else if (!isOpenMP) {
                    MemPassword.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    ic_eye_MP.setImageResource(R.drawable.ic_visibility_off_black_24dp);
                }
            }
        });
        ic_eye_MC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                isOpenMC = !isOpenMC;

                if (isOpenMC) {
                    ic_eye_MC.setImageResource(R.drawable.ic_remove_red_eye_black_24dp);
                    MemConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());

                } else if (!isOpenMC) {
                    MemConfirmPassword.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    ic_eye_MC.setImageResource(R.drawable.ic_visibility_off_black_24dp);
                }
            }
        });
        privacy_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only opens the policy screen; acceptance is read from privacy_check during
                // validation.
                Intent intent = new Intent(getContext(), PrivacyPolicy.class);
                getContext().startActivity(intent);

            }
        });

        return view;
    }


    private void initViews(View view) {
        MemUsername = view.findViewById(R.id.mem_username);
        MemPassword = view.findViewById(R.id.mem_password);
        MemConfirmPassword = view.findViewById(R.id.mem_confirm_password);
        MemCNIC = view.findViewById(R.id.mem_cnic);
        Login = view.findViewById(R.id.mem_login);
        ic_eye_MP = view.findViewById(R.id.ic_eye_memp);
        ic_eye_MC = view.findViewById(R.id.ic_eye_memc);
        privacy_check = view.findViewById(R.id.checkBox_member);
        privacy_link = view.findViewById(R.id.privacy_policy);
    }

    private void setonclicklistener() {

        Login.setOnClickListener(this);
    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty CNIC, password and user
     * name; then a CNIC under 13 characters, a password under 8, the password pattern, an empty
     * confirmation and the unchecked privacy box. Each failure shows a toast, and every one except
     * the privacy box also sets an inline error. For example, CNIC "12345" with an empty password
     * reports the missing password, not the short CNIC.
     */
    private boolean ValidateMember() {
        if ("".equals(MemCNIC.getText().toString())) {
            MemCNIC.setError("Enter CNIC");
            Toast.makeText(getContext(), "Please fill CNIC field", Toast.LENGTH_SHORT).show();
            return false;
        }else if ("".equals(MemPassword.getText().toString())) {
            MemPassword.setError("Enter Password");
            Toast.makeText(getContext(), "Please fill Password field", Toast.LENGTH_SHORT).show();
            return false;
        } else if ("".equals(MemUsername.getText().toString())) {
            MemUsername.setError("Enter User Name");
            Toast.makeText(getContext(), "Please fill User Name field", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (MemCNIC.getText().toString().length() < 13) {
            MemCNIC.setError("Please enter a valid CNIC");
            Toast.makeText(getContext(), "CNIC minimum length should be 13 digits", Toast.LENGTH_LONG).show();
            return false;
        }
        else if (MemPassword.getText().toString().length() < 8) {
            MemPassword.setError("Please enter valid password");
            Toast.makeText(getContext(), "Password minimum length should be 8 digits", Toast.LENGTH_LONG).show();
            return false;
        } else if (!isValidPassword(MemPassword.getText().toString())) {
            MemPassword.setError("Please enter valid password");
            Toast.makeText(getContext(), "Password must contain at least 1 uppercase, 1 number and 1 symbol ", Toast.LENGTH_LONG).show();
            return false;
        } else if ("".equals(MemConfirmPassword.getText().toString())) {
            MemConfirmPassword.setError("Enter Confirm Password");
            Toast.makeText(getContext(), "Please fill Confirm Password field", Toast.LENGTH_SHORT).show();
            return false;
        }else if(!privacy_check.isChecked()){
            Toast.makeText(getContext(), "Please check privacy policy", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
    /**
     * Uses an exact, case-sensitive String.equals comparison; a null first argument would throw.
     */
    public boolean Matches(String a, String b) {
        if (a.equals(b)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The pattern needs at least one digit, one uppercase letter, one of @#$%^&+=!, no whitespace
     * and four or more characters; ValidateMember already rejects passwords under 8. "Abcdefg1!"
     * passes, "abcdefg1!" fails for lacking an uppercase letter, and "Abc defg1!" fails because of
     * the space. The pattern is compiled again on every call.
     */
    public static boolean isValidPassword(final String password) {

        Pattern pattern;
        Matcher matcher;
        final String passw_PATTERN = "^(?=.*[0-9])(?=.*[A-Z])"
                + "(?=.*[@#$%^&+=!])(?=\\S+$).{4,}$";
        pattern = Pattern.compile(passw_PATTERN);
        matcher = pattern.matcher(password);
        return matcher.matches();

    }
    private void SetProgressBar() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    /**
     * First network step: the member's data is requested with the CNIC exactly as typed, with no
     * trimming.
     */
    private void HitPhoneApi() {
        memberCnic = new MemberCnic();
        memberCnic.setCnic(MemCNIC.getText().toString());
        memberCnic.setAuth_pass("YOUR_AUTH_PASS");
        progressDialog.show();
        ApiCalls.getInstance(getContext()).GetMemberPhone("getMemberData", memberCnic, this);
    }

    private void HitApi() {


        signupModel = new SignupModel();
        // Unlike HitPhoneApi, this step passes the CNIC through Constants.trimNumeric. The mobile
        // comes from Constants.MemberPhone, so this must run only after a MemberPhone reply has
        // set it.
        String cnic = Constants.trimNumeric(MemCNIC.getText().toString());
        signupModel.setCnic(cnic);
        signupModel.setUsername(MemUsername.getText().toString());
        signupModel.setMobile(Constants.MemberPhone);
        signupModel.setAuth_pass("YOUR_AUTH_PASS");
        progressDialog.show();
        ApiCalls.getInstance(getContext()).MemberVerification("MemberVerification", signupModel, this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mem_login:

                if (ValidateMember()) {

                    // Passwords are compared only after the whole form validates; a mismatch shows
                    // a toast and sends nothing.
                    if(Matches(MemPassword.getText().toString(), MemConfirmPassword.getText().toString())){

                        HitPhoneApi();

                    } else {
                        Toast.makeText(getContext(), "Password does not match", Toast.LENGTH_LONG).show();
                    }
                }

                break;
        }
    }


    private void SendCode() {
        progressDialog.show();
        SendOtpModel sendOtpModel = new SendOtpModel();


        // The auth code joins phone, email and the auth pass in that order before
        // Constants.encodeAuth encodes it; phone and email come from the member lookup.
        String authCode = Constants.MemberPhone + Constants.MemberEmail + "YOUR_AUTH_PASS";

        sendOtpModel.setMobileNumber(Constants.MemberPhone);
        sendOtpModel.setEmail(Constants.MemberEmail);
        sendOtpModel.setForce_login(false);
        sendOtpModel.setAuth_code(Constants.encodeAuth(authCode));
        ApiCalls.getInstance(getContext()).SendOtp("getOTP", sendOtpModel, this);

    }


    @Override
    public void onNetworkResponse(int statusCode, String info, String apiName, Object response) {
        switch (apiName){
            case "MemberVerification":
                if(statusCode == 200){

                    // The dialog is dismissed, and SendCode then shows it again for the OTP
                    // request.
                    progressDialog.dismiss();
                    SendCode();

                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
                }

                break;
            case "MemberPhone":

                // Only the first record is used, so an empty or null list is answered as a failure.
                if (statusCode == 200 && response != null && !((List<?>) response).isEmpty()) {
                    List<ResultArray> models = (List<ResultArray>) response;
                    // Mobile and email go into static Constants fields because HitApi and SendCode
                    // read them from there rather than from parameters.
                    Constants.MemberPhone = models.get(0).getMobile();
                    Constants.MemberEmail = models.get(0).getEmail();
                    Phone = models.get(0).getMobile();

                    Log.e("Member phone", Constants.MemberPhone);
                    HitApi();

                    progressDialog.dismiss();

                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
                }
                break;
            case "SendOtp":
                try {
                    if (statusCode == 200) {
                        progressDialog.dismiss();
                        String responseValue;

                        // String.valueOf turns a null response into the text "null" instead of
                        // throwing.
                        responseValue = String.valueOf(response);

                        Toast.makeText(getContext(), responseValue, Toast.LENGTH_SHORT).show();
                        // The entered form values and the looked-up mobile are left in static
                        // Constants fields before the next activity starts.
                        Constants.MEMBER_USER_NAME = MemUsername.getText().toString();
                        Constants.MEMBER_CNIC = MemCNIC.getText().toString();
                        Constants.MEMBER_PASSWORD = MemPassword.getText().toString();
                        Constants.MEMBER_MOBILE = Phone;

                        // Only isMember is set true; the other mode flags and the email fields are
                        // cleared, so no earlier flow's state carries over.
                        Constants.isMember = true;
                        Constants.isEditProfile = false;
                        Constants.isForgotPass = false;
                        Constants.isForceLogout = false;
                        Constants.isNonMember = false;
                        Constants.USER_EMAIL_F = "";
                        Constants.FORGOT_EMAIL = "";
                        Constants.EDIT_EMAIL = "";
                        startActivity(new Intent(getContext(), CodeVerificationActivity.class));
                        getActivity().finish();

                    }
                    else {
                        progressDialog.dismiss();
                        Toast.makeText(getContext(), info, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }

                break;
        }
    }

    private String addcountryCodeAndTrim(String contact) {
        contact = contact.replaceAll("[-+.^:,]", "");
        contact = contact.replaceFirst("^0+(?!$)", "");
        contact = "+92" + contact;
        return contact;
    }


}
