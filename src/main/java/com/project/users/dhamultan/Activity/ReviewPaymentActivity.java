package com.project.users.dhamultan.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.project.users.dhamultan.R;

/**
 * Only inflates activity_bank_payment; the layout name differs from the class name.
 */
public class ReviewPaymentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_payment);
    }
}
