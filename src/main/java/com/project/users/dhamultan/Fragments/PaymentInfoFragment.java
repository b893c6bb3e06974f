package com.project.users.dhamultan.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.project.users.dhamultan.R;

/**
 * The page PaymentActivity shows in its container; it only inflates its layout.
 */
public class PaymentInfoFragment extends Fragment {

    public PaymentInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_info, container, false);
    }
}
