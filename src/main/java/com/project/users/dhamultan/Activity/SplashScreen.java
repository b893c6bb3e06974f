package com.project.users.dhamultan.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Helpers.SharedPreferenceHelper;
import com.project.users.dhamultan.R;

/**
 * Launcher. Shows its layout briefly, then opens LoginSignupActivity on the very first launch
 * (MainActivity stores "0" as the first-launch value) and MainActivity after that, and finishes.
 */
public class SplashScreen extends AppCompatActivity {
    private static final int SPLASH_TIME = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // LoginScreen sends Constants.DEVICE_ID with the log-in, which can come before
        // MainActivity has set it; the renewal later sends this same id.
        Constants.DEVICE_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                if (SharedPreferenceHelper.getInstance(getApplicationContext()).getFirstLaunch().equals("")) {
                    intent = new Intent(SplashScreen.this, LoginSignupActivity.class);
                } else {
                    intent = new Intent(SplashScreen.this, MainActivity.class);
                }
                startActivity(intent);
                finish();
            }
        }, SPLASH_TIME);
    }
}
