package com.project.users.dhamultan.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.project.users.dhamultan.R;

/**
 * Shows the challan document whose URL OnlinePaymentActivity passes under CHALLAN_URL.
 */
public class InstallmentPayment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installment_payment);
        WebView webView = findViewById(R.id.challan_web_view);
        // The document opens in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("CHALLAN_URL"));
    }
}
