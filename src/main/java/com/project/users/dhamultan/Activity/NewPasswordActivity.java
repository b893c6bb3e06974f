/*
 * Final step of a password reset. The user types a new password twice, and the app sends it
 * together with the CNIC and mobile number held in Constants.FORGOT_CNIC and
 * Constants.FORGOT_MOBILE. Submit runs Validate and then Matches, and issues the ResetPass request
 * only when both pass. onNetworkResponse then either returns to LoginScreen or shows the server's
 * failure text. Two eye icons switch each field between masked and plain text.
 */
package com.project.users.dhamultan.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.ResetPasswordParms;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewPasswordActivity extends AppCompatActivity implements INetworkResponseListener {
    EditText password, confirmPassword;
    AppCompatButton submit;
    /**
     * Visibility state for each field. Both start false and are flipped on every tap of the
     * matching eye icon.
     */
    private boolean isOpenNP = false, isOpenNC = false;
    private ImageView ic_eye_NP, ic_eye_NC, backNewPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);

        password = (EditText) findViewById(R.id.new_password_forgot);
        confirmPassword = (EditText) findViewById(R.id.confirm_password_forgot);
        submit = (AppCompatButton) findViewById(R.id.btn_changePassword_forgot);
        ic_eye_NP = (ImageView) findViewById(R.id.ic_eye_new_np);
        ic_eye_NC = (ImageView) findViewById(R.id.ic_eye_confirm_nc);
        backNewPass = (ImageView) findViewById(R.id.imv_back_new_pass);
        ic_eye_NP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After flipping, true shows plain text with the open-eye icon, and false masks
                // the text again with the crossed-eye icon. The else-if condition is always true
                // when it is reached.
                isOpenNP = !isOpenNP;
                if (isOpenNP) {
                    ic_eye_NP.setImageResource(R.drawable.ic_remove_red_eye_black_24dp);
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else if (!isOpenNP) {
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ic_eye_NP.setImageResource(R.drawable.ic_visibility_off_black_24dp);
                }
            }
        });
        ic_eye_NC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same toggle as the new-password field, applied to the confirmation field with
                // its own flag.
                isOpenNC = !isOpenNC;
                if (isOpenNC) {
                    ic_eye_NC.setImageResource(R.drawable.ic_remove_red_eye_black_24dp);
                    confirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else if (!isOpenNC) {
                    confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ic_eye_NC.setImageResource(R.drawable.ic_visibility_off_black_24dp);
                }

            }
        });


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validate marks the first failing field and stops. The two entries are compared
                // only after every check in Validate passes.
                if (Validate()) {
                    String pass = password.getText().toString();
                    String confirm = confirmPassword.getText().toString();

                    // Exact, case-sensitive comparison, so "Abcdef1!" and "abcdef1!" count as
                    // different.
                    if (Matches(pass, confirm)) {
                        ResetPasswordParms resetPasswordParms = new ResetPasswordParms();
                        resetPasswordParms.setCnic(Constants.FORGOT_CNIC);
                        resetPasswordParms.setMobile(Constants.FORGOT_MOBILE);
                        resetPasswordParms.setNewPasswd(password.getText().toString());
                        // The reply comes back to onNetworkResponse under the name
                        // "ResetPassword".
                        ApiCalls.getInstance(NewPasswordActivity.this).ResetPass("resetPassword", resetPasswordParms, NewPasswordActivity.this);

                    }

                    else {
                        Toast.makeText(getApplicationContext(), "Password does not match", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        backNewPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onNetworkResponse(int statusCode, String failureResponse, String methodName, Object response) {
        // Only "ResetPassword" is handled. Any other method name is ignored.
        switch (methodName) {
            case "ResetPassword":
                if (statusCode == 200) {
                    Toast.makeText(getApplicationContext(), "Password Successfully Changed", Toast.LENGTH_SHORT).show();
                    Intent newpass = new Intent(getApplicationContext(), LoginScreen.class);
                    // Opens LoginScreen with CLEAR_TOP and finishes this screen, so back does not
                    // return to the reset form.
                    newpass.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(newpass);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), failureResponse, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Checks run in this order: password empty, confirmation empty, password shorter than 8
     * characters, then the pattern. For example, "abc" stops at the length check, and "abcdefgh"
     * passes the length check but fails the pattern. The confirmation field is only checked for
     * emptiness here.
     */
    public boolean Validate() {
        if (password.getText().toString().isEmpty()) {
            password.setError("This field is required.");
            return false;
        }
        if (confirmPassword.getText().toString().isEmpty()) {
            confirmPassword.setError("This field is required.");
            return false;
        }
        if (password.getText().toString().length() < 8) {
            password.setError("Enter a valid password");
            Toast.makeText(this, "Password minimum length should be 8 digits", Toast.LENGTH_LONG).show();
            return false;
        }

        if (!isValidPassword(password.getText().toString())) {
            password.setError("Please enter valid password");
            Toast.makeText(this, "Password must contain at least 1 uppercase, 1 number and 1 symbol ", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public boolean Matches(String password, String confirmPass) {
        if (password.equals(confirmPass)) {
            return true;
        } else
            return false;

    }

    /**
     * The pattern uses lookaheads to require a digit, an uppercase A–Z letter and one of
     * @#$%^&+=!, with no whitespace anywhere and at least 4 characters in total. "Passw0rd!"
     * passes, "Passw0rd" fails for lack of a symbol, and "Pass w0rd!" fails because of the space.
     * Validate checks the 8-character minimum before calling this. The pattern is compiled on
     * every call.
     */
    public static boolean isValidPassword(String password) {
        Pattern pPattern = Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[@#$%^&+=!])(?=\\S+$).{4,}$");
        Matcher mMatcher = pPattern.matcher(password);
        return mMatcher.matches();
    }
}
