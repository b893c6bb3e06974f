/*
 * Entry screen offering three routes: login, signup, or skipping straight to MainActivity. Each
 * button calls a helper that starts the chosen activity and finishes this one, so Back from the
 * next screen does not return here.
 */
package com.project.users.dhamultan.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.project.users.dhamultan.R;

public class LoginSignupActivity extends AppCompatActivity {
   Button btnlogin,btnsignup;
   TextView skip;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_signup);
        //Intializing all views here.
        btnlogin=findViewById(R.id.btnlogin);
        btnsignup=findViewById(R.id.btnsignup);
        skip=findViewById(R.id.skip);
        //Creating on click listeners for all views
        btnsignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenSignupScreen();
            }
        });

        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenLoginScreen();
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping opens MainActivity without this screen saving any login state.
                OpenHomeScreen();
            }
        });
    }
    //Function to move to next Screen

    public void OpenLoginScreen() {
        // The login, home and signup helpers differ only in the target class.
        Intent intent = new Intent(this,LoginScreen.class);
        startActivity(intent);
        finish();

    }
    public void OpenHomeScreen() {
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        finish();

    }
    public void OpenSignupScreen() {
        Intent intent = new Intent(this,SignupActivity.class);
        startActivity(intent);
        finish();

    }
}
