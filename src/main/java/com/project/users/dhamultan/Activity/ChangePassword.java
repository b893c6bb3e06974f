/*
 * Checks the three password fields locally and, if they pass, sends the old and new password to
 * the server through ApiCalls. The progress dialog goes up just before the request, and
 * onNetworkResponse dismisses it, toasts the server's message and closes the screen on status 200.
 */
package com.project.users.dhamultan.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.ChangePasswordModel;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

/**
 * Changes the logged-in user's password: old, new and confirmation. The server checks the old
 * one.
 */
public class ChangePassword extends AppCompatActivity implements INetworkResponseListener, View.OnClickListener {
    private EditText oldPassword, newPassword, confirmPassword;
    private AppCompatButton submit;
    private ImageView back;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        oldPassword = (EditText) findViewById(R.id.old_password);
        newPassword = (EditText) findViewById(R.id.new_password);
        confirmPassword = (EditText) findViewById(R.id.confirm_password);
        submit = (AppCompatButton) findViewById(R.id.btn_change_password);
        back = (ImageView) findViewById(R.id.imv_back_arrow);
        submit.setOnClickListener(this);
        back.setOnClickListener(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_back_arrow:
                finish();
                break;
            case R.id.btn_change_password:
                // The confirmation is only compared locally; the model carries just the old and
                // the new password.
                if (Validate()) {
                    ChangePasswordModel model = new ChangePasswordModel();
                    model.setOld_password(oldPassword.getText().toString());
                    model.setNew_password(newPassword.getText().toString());
                    // The dialog is shown only after validation passes, so a rejected form never
                    // leaves it up.
                    progressDialog.show();
                    ApiCalls.getInstance(this).ChangePassword("ChangePassword", model, this);
                }
                break;
        }
    }

    /**
     * Same rules as a new password at sign-up: 8 characters or more, an uppercase letter, a
     * number and a symbol; the confirmation must match.
     */
    private boolean Validate() {
        // Checks run in order and stop at the first failure, so only one field shows an error at a
        // time. For example, "abc" as the new password fails the length check and never reaches
        // the pattern check.
        if (oldPassword.getText().toString().isEmpty()) {
            oldPassword.setError("This field is required.");
            return false;
        }
        if (newPassword.getText().toString().length() < 8) {
            newPassword.setError("Enter a valid password");
            Toast.makeText(this, "Password minimum length should be 8 digits", Toast.LENGTH_LONG).show();
            return false;
        }
        // The pattern check is delegated to NewPasswordActivity.isValidPassword, so a change there
        // changes this screen too.
        if (!NewPasswordActivity.isValidPassword(newPassword.getText().toString())) {
            newPassword.setError("Please enter valid password");
            Toast.makeText(this, "Password must contain at least 1 uppercase, 1 number and 1 symbol ", Toast.LENGTH_LONG).show();
            return false;
        }
        // The two fields are compared exactly, with no trimming, so a trailing space in one of
        // them fails the match.
        if (!newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
            confirmPassword.setError("Password does not match");
            return false;
        }
        return true;
    }

    @Override
    public void onNetworkResponse(int statusCode, String message, String requestName, Object response) {
        switch (requestName) {
            case "PasswordChanged":
                // The dialog is dismissed before the status check, so it also closes on failure;
                // on any status other than 200 the screen stays open so the user can correct the
                // entry.
                progressDialog.dismiss();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                if (statusCode == 200) {
                    finish();
                }
                break;
        }
    }
}
