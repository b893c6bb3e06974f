/*
 * Only inflates the activity_review_payment_details layout; it reads no intent extras and sends no
 * request.
 */
package com.project.users.dhamultan.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.project.users.dhamultan.R;

public class ReviewPaymentDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_payment_details);
    }
}
