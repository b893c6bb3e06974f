/*
 * Shows the installment details layout and has no logic of its own, just inflating the view.
 */
package com.project.users.dhamultan.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.project.users.dhamultan.R;

public class InstallmentDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_installment_details);
    }
}
