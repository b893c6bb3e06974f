/*
 * Plays the video whose address comes in the "uri" intent extra, using a
 * FullScreenMediaController. The window goes full screen only when the "fullScreenInd" extra is
 * "y".
 */
package com.project.users.dhamultan.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.project.users.dhamultan.Helpers.FullScreenMediaController;
import com.project.users.dhamultan.R;

public class FullScreenVideoActivity extends AppCompatActivity {

    private VideoView videoView;
    private MediaController mediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_full_screen_video);

        videoView = (VideoView) findViewById(R.id.videoView);

        Intent intent = getIntent();
        String fullScreenInd = intent.getStringExtra("fullScreenInd");
        String uriStr = intent.getStringExtra("uri");

        // The comparison is exact, so "Y", any other value or a missing extra keeps the normal
        // window.
        if ("y".equals(fullScreenInd)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // The "uri" extra must be supplied, because the caller's string is parsed directly.
        Uri uri = Uri.parse(uriStr);
        videoView.setVideoURI(uri);

        // Anchoring the controller to the video view places its playback controls over that view.
        mediaController = new FullScreenMediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.start();
    }
}
