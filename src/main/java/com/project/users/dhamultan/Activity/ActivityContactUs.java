/*
 * Shows the office's contact screen and turns taps on its phone numbers, email addresses, social
 * icons and location icons into intents handed to other apps. onCreate finds the views, builds a
 * non-cancelable wait dialog and then registers the activity as the click listener for every view
 * it looked up. One onClick switch then routes each tap by view id. Phone and email targets are
 * read from the text currently shown in the tapped TextView, while the web and map targets are
 * fixed strings in the code.
 */
package com.project.users.dhamultan.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.R;

public class ActivityContactUs extends AppCompatActivity implements View.OnClickListener, INetworkResponseListener {

    private ProgressDialog progressDialog;
    private ImageView imv_back_arrow,sitemap,sub_office,social1,social2,social3;
    private TextView phone1,phone2,phone3,email1,email2;
    private EditText ed_Firstname,ed_LastName,ed_Description,ed_Phone;
    private AppCompatButton btnSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // initViews must run before setlisteners, because setlisteners dereferences the fields it
        // fills and would throw a NullPointerException on unset ones.
        initViews();
        SetProgressBar();
        setlisteners();

    }

    private void SetProgressBar() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
    }


    /**
     * Each id must exist in activity_contact_us; otherwise findViewById returns null and
     * setlisteners fails on that field.
     */
    public void initViews(){
        imv_back_arrow = findViewById(R.id.imv_back_arrow);
        phone1 = findViewById(R.id.phone1);
        email1 = findViewById(R.id.email1);
        phone2 = findViewById(R.id.phone2);
        phone3 = findViewById(R.id.phone3);
        email2 = findViewById(R.id.email2);
        social1 = findViewById(R.id.social1);
        social2 = findViewById(R.id.social2);
        social3 = findViewById(R.id.social3);
        sitemap = findViewById(R.id.sitemap);
        sub_office = findViewById(R.id.sub_office);
    }

    public void setlisteners(){
        imv_back_arrow.setOnClickListener(this);
        phone1.setOnClickListener(this);
        email1.setOnClickListener(this);
        phone2.setOnClickListener(this);
        phone3.setOnClickListener(this);
        email2.setOnClickListener(this);
        social1.setOnClickListener(this);
        social2.setOnClickListener(this);
        social3.setOnClickListener(this);
        sitemap.setOnClickListener(this);
        sub_office.setOnClickListener(this);
    }

    /**
     * Required by INetworkResponseListener; nothing shown in this screen starts a request, so
     * there is nothing to handle.
     */
    @Override
    public void onNetworkResponse(int statusCode, String message, String requestTag, Object object) {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){

            case R.id.imv_back_arrow:
                // Calls the superclass back handling directly, so the arrow behaves like the
                // system back button.
                super.onBackPressed();
                break;

            case R.id.phone1:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; Uri.fromParts takes the shown text as the tel part and escapes characters
                // such as spaces.
                intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone1.getText().toString(), null));
                startActivity(intent);
                break;

            case R.id.email1:
                // Builds a mailto URI whose address is the shown email text, followed by subject
                // and body parameters built from encoded empty strings. It is opened with
                // ACTION_VIEW so a mail app can handle it.
                String uriText = "mailto:" + email1.getText().toString() +
                        "?&subject=" + Uri.encode("") +
                        "&body=" + Uri.encode("");
                Intent emailintent = new Intent(Intent.ACTION_VIEW);
                emailintent.setData(Uri.parse(uriText));
                startActivity(emailintent);
                break;

            case R.id.phone2:
                // Same dial flow as phone1, using the second number's text.
                intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone2.getText().toString(), null));
                startActivity(intent);
                break;

            case R.id.phone3:
                intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone3.getText().toString(), null));
                startActivity(intent);
                break;

            case R.id.email2:
                // Same mailto construction as email1, for the second address.
                String uriText1 = "mailto:" + email2.getText().toString() +
                        "?&subject=" + Uri.encode("") +
                        "&body=" + Uri.encode("");
                Intent emailintent1 = new Intent(Intent.ACTION_VIEW);
                emailintent1.setData(Uri.parse(uriText1));
                startActivity(emailintent1);
                break;

            case R.id.social1:
                // Each social icon opens a fixed web address with ACTION_VIEW, leaving the choice
                // of browser or app to the system.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleHousingOffice/"));
                startActivity(intent);
                break;

            case R.id.social2:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/c/ExampleHousingOffice"));
                startActivity(intent);
                break;
            case R.id.social3:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.housing-office.example/"));
                startActivity(intent);
                break;
            case R.id.sitemap:
                // A geo URI at coordinates 0,0 with a q query asks the maps app to search for the
                // text rather than show a point. setPackage limits delivery to that one package,
                // so no other maps handler receives the intent.
                Uri gmmIntentUri = Uri.parse("geo:0,0?q=1600 Example Office, Example School Road, Example City");
                intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
                break;

            case R.id.sub_office:
                // Uses a web maps search URL instead of a geo URI, but is still pinned to the same
                // package, so that app opens the search rather than a browser.
                gmmIntentUri = Uri.parse("https://www.google.com/maps/search/?api=1&query=Example+Sub+Office");
                intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
                break;

        }
    }
}
