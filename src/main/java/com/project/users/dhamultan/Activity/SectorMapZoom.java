/*
 * Fetches the image for one sector map and shows it in a zoomable view. The title in
 * Constants.SECTOR_MAP_TITLE is sent with the request. On a 200 reply, the first entry's title
 * goes to map_title and Glide loads its image path into the ZoomageView, with a spinning drawable
 * as the placeholder. The dialog closes once the load has started, not when the image arrives.
 */
package com.project.users.dhamultan.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.jsibbold.zoomage.ZoomageView;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.MapZoomParam;
import com.project.users.dhamultan.Models.SectorMapImgModel;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

import java.util.List;

public class SectorMapZoom extends AppCompatActivity implements INetworkResponseListener {
    PhotoView imageView;
    CircularProgressDrawable circularProgressDrawable;
    ZoomageView imageZoom;

    ProgressDialog progressDialog;
    TextView map_title;
    ImageView map_back_arrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sctor_map_zoom);
        // start() makes the spinner animate while it stands in as Glide's placeholder.
        circularProgressDrawable = new CircularProgressDrawable(this);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        imageZoom = findViewById(R.id.myZoomageView);
        map_title = findViewById(R.id.map_title);
        map_back_arrow = findViewById(R.id.map_back_arrow);

        // Shown before the request is issued and dismissed only in onNetworkResponse; a tag other
        // than SectorMapsImg leaves it up.
        progressDialog.show();

        MapZoomParam mapZoomParam = new MapZoomParam();
        // The title read from the shared Constants field is the only parameter set before the
        // call.
        mapZoomParam.setTitle(Constants.SECTOR_MAP_TITLE);
        ApiCalls.getInstance(getApplicationContext()).GetSectorMapsImg("sectorMaps",mapZoomParam,this);

        map_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



    }

    @Override
    public void onNetworkResponse(int responseCode, String errorMsg, String TAG, Object response) {

        switch (TAG){
            case "SectorMapsImg":
                if (responseCode == 200) {
                    List<SectorMapImgModel> sectorMapImgModels = (List<SectorMapImgModel>) response;
                    // Only the first entry is used. An empty list throws inside the try.
                    try {
                        map_title.setText(sectorMapImgModels.get(0).getTitle());
                        // fitCenter scales the image to fit the view, ARGB_8888 keeps full colour,
                        // and SIZE_ORIGINAL loads the image at its own size rather than the
                        // view's. Zooming therefore keeps detail, but large maps use more memory.
                        Glide.with(SectorMapZoom.this).load(sectorMapImgModels.get(0).getImagePath()).apply(new RequestOptions().fitCenter().format(DecodeFormat.PREFER_ARGB_8888).override(Target.SIZE_ORIGINAL)).placeholder(circularProgressDrawable).into(imageZoom);

                    } catch (Exception e) {
                        // Errors raised while setting up the load, or an empty list, are shown as a
                        // toast, and the dialog is still dismissed below.
                        Toast.makeText(SectorMapZoom.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    // Dismissed as soon as the load has been started; Glide finishes
                    // asynchronously, and the placeholder covers the wait.
                    progressDialog.dismiss();

                }else{
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),errorMsg,Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
