/*
 * Only inflates the activity_qrcode layout; it sends no request and handles no input.
 */
package com.project.users.dhamultan.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.project.users.dhamultan.R;

public class QRCodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
    }
}
