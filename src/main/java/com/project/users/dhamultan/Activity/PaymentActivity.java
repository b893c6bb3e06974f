/*
 * Hosts PaymentInfoFragment in its container and passes activity results on to every attached
 * fragment. onCreate prepares a loading dialog, adds the fragment unless one tagged
 * TAG_FRAGMENT_MAIN already exists, and wires the back arrow. onResume creates a
 * MessageSignatureResultReceiver once and sets this activity as its receiver.
 */
package com.project.users.dhamultan.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.project.users.dhamultan.Fragments.PaymentInfoFragment;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.receivers.MessageSignatureResultReceiver;

import java.util.List;

public class PaymentActivity extends AppCompatActivity implements INetworkResponseListener, MessageSignatureResultReceiver.Receiver {
    public static final String TAG_FRAGMENT_MESSGAGE_SIGNATURE_HEADLESS = "TAG_FRAGMENT_MESSGAGE_SIGNATURE_HEADLESS";
    /**
     * Tag used to look up the hosted fragment. When the activity is recreated, the fragment
     * restored by the FragmentManager is found and reused instead of a second one being added.
     */
    private static final String TAG_FRAGMENT_MAIN = "TAG_FRAGMENT_MAIN";
    private ProgressDialog progressDialog;
    LinearLayout layout;
    private ImageView imv_back_arrow;
    private MessageSignatureResultReceiver resultReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        SetProgressBar();
        imv_back_arrow = (ImageView) findViewById(R.id.imv_back_arrow);

        pullAmountFragment();

        imv_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the superclass back handling directly from the arrow.
                PaymentActivity.super.onBackPressed();
            }
        });
    }

    private void SetProgressBar() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    /**
     * Only "GetInstallments" is handled. The dialog is dismissed either way, and a failure also
     * shows the server text.
     */
    @Override
    public void onNetworkResponse(int statusCode, String failureResponse, String methodName, Object response) {
        switch (methodName) {
            case "GetInstallments":
                if (statusCode == 200) {
                    progressDialog.dismiss();

                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), failureResponse, Toast.LENGTH_SHORT).show();
                }
                break;

        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but the null guard in registerResultReceiver keeps a single
        // receiver instance.
        registerResultReceiver();
    }


    private void pullAmountFragment() {
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        PaymentInfoFragment paymentInfoFragment =
                (PaymentInfoFragment) supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_MAIN);
        if (paymentInfoFragment == null) {
            paymentInfoFragment = new PaymentInfoFragment();
            // replace removes any other fragment in the container before adding this one under the
            // tag.
            supportFragmentManager.beginTransaction().replace(R.id.web_checkout_fragment_container,
                    paymentInfoFragment, TAG_FRAGMENT_MAIN).commit();
        }
    }

    private void registerResultReceiver() {
        if (resultReceiver != null) {
            return;
        }
        // The Handler is built on the thread running onResume, the main thread, so results posted
        // through it arrive there.
        resultReceiver = new MessageSignatureResultReceiver(new Handler());
        resultReceiver.setReceiver(this);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle data) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment that asked gets its own request code through super. Every attached fragment
        // also gets the result whatever the request code, so each fragment must filter by code
        // itself.
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment currentFragment : fragmentList) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
