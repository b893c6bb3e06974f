package com.project.users.dhamultan.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.project.users.dhamultan.R;

/**
 * Shows the privacy policy. The text is part of the layout, so no request is sent.
 */
public class PrivacyPolicy extends AppCompatActivity implements View.OnClickListener {

    private ImageView imv_back_arrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        imv_back_arrow = findViewById(R.id.imv_back_arrow);
        imv_back_arrow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imv_back_arrow) {
            super.onBackPressed();
        }
    }
}
