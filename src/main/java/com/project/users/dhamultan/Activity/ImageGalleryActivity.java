/*
 * Lists image gallery entries fetched from the server in a vertical RecyclerView. onCreate builds
 * the views, adapter and dialog, then sends an "imagegallery" request with an empty ComplaintModel
 * and shows a loading dialog. The reply comes back through onNetworkResponse under the name
 * "ImageGallery". On success it hands the list to the adapter with updateidlist, otherwise it
 * shows the server message, and both branches dismiss the dialog.
 */
package com.project.users.dhamultan.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.users.dhamultan.Adapter.ImageGalleryAdapter;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.ComplaintModel;
import com.project.users.dhamultan.Models.ImageGalleryModel;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

import java.util.ArrayList;
import java.util.List;

public class ImageGalleryActivity extends AppCompatActivity implements View.OnClickListener, INetworkResponseListener {

    private ImageView imv_back_arrow;
    private ImageGalleryAdapter imageGalleryAdapter;
    private RecyclerView ImageGalleryRecycler;
    private ProgressDialog progressDialog;
    private List<ImageGalleryModel> ImageGalleryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        // The order matters: initview must find the back arrow before setonclicklistener uses it,
        // and SetProgressBar must create the dialog before show is called below.
        initview();
        setonclicklistener();
        SetProgressBar();

        ComplaintModel complaintModel = new ComplaintModel();
        // The application context is used for the ApiCalls instance, while this activity still
        // receives the reply.
        ApiCalls.getInstance(getApplicationContext()).ImageGallery("imagegallery", complaintModel, this);
        progressDialog.show();
    }

    private void setonclicklistener() {
        imv_back_arrow.setOnClickListener(this);
    }

    private void SetProgressBar() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    private void initview() {
        imv_back_arrow = findViewById(R.id.imv_back_arrow);
        // The adapter starts with an empty list, so nothing is shown until a successful response
        // arrives.
        ImageGalleryList = new ArrayList<>();
        ImageGalleryRecycler = findViewById(R.id.ImageGalleryRecycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ImageGalleryActivity.this);
        ImageGalleryRecycler.setLayoutManager(mLayoutManager);
        // Declaring a fixed size tells the RecyclerView that adapter changes do not alter its own
        // dimensions.
        ImageGalleryRecycler.setHasFixedSize(true);
        imageGalleryAdapter = new ImageGalleryAdapter(ImageGalleryActivity.this, ImageGalleryList);
        ImageGalleryRecycler.setAdapter(imageGalleryAdapter);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener, and it takes the normal back
        // action.
        if (view.getId() == R.id.imv_back_arrow) {
            super.onBackPressed();
        }
    }

    @Override
    public void onNetworkResponse(int responseCode, String message, String CallApi, Object json) {

        switch (CallApi) {

            case "ImageGallery":
                if (responseCode == 200) {
                    progressDialog.dismiss();
                    // The response object is cast unchecked to a list of ImageGalleryModel. This
                    // local variable hides the field of the same name.
                    List<ImageGalleryModel> ImageGalleryList = (List<ImageGalleryModel>) json;
                    imageGalleryAdapter.updateidlist(ImageGalleryList);
                } else {
                    progressDialog.dismiss();
                    // The toast shows whatever message the network layer supplied with the failed
                    // response.
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }

                break;

            default:
                break;
        }
    }
}
