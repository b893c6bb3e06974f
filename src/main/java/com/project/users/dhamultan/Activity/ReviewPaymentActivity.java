package com.project.users.dhamultan.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.project.users.dhamultan.R;

/**
 * The bank payment screen: inflates activity_bank_payment (the layout name differs from the class
 * name) and shows the challan number it receives under CHALLAN_NO.
 */
public class ReviewPaymentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_payment);
        ((TextView) findViewById(R.id.challan_no)).setText(getIntent().getStringExtra("CHALLAN_NO"));
    }
}
