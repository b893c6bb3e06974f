/*
 * Shows the images in Constants.albumImages as a grid titled with Constants.ALBUM_TITLE, with a
 * back arrow that finishes the activity. The caller must fill these Constants fields before this
 * screen starts.
 */
package com.project.users.dhamultan.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.project.users.dhamultan.Adapter.GalleryViewAdapter;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.R;

public class ImagesGalleryView extends AppCompatActivity {

    private GridView gridView;
    private GalleryViewAdapter viewAdapter;
    private ProgressDialog progressDialog;

    private ImageView gallery_back_arrow;
    private TextView grid_gallery_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_images_gallery_view);

        gridView = (GridView) findViewById(R.id.gallery_grid);
        grid_gallery_title = findViewById(R.id.grid_gallery_title);
        gallery_back_arrow = findViewById(R.id.gallery_back_arrow);

        grid_gallery_title.setText(Constants.ALBUM_TITLE);
        gallery_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter reads the shared album list at creation, so the grid shows whatever
        // albumImages holds at that moment.
        gridView.setAdapter(new GalleryViewAdapter(ImagesGalleryView.this, Constants.albumImages));
    }
}
