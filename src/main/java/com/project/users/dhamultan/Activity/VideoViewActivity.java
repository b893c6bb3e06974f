/*
 * Plays the video whose id is in Constants.VideoID, under a heading chosen from shared Constants
 * flags. onCreate sets the heading, then starts asynchronous player initialization with this
 * activity as the listener. The result arrives at onInitializationSuccess, which loads the video,
 * or at onInitializationFailure, which shows a toast.
 */
package com.project.users.dhamultan.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.R;

public class VideoViewActivity extends YouTubeBaseActivity
        implements YouTubePlayer.OnInitializedListener {
    private TextView activity_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        activity_title = findViewById(R.id.tv_video_view);
        // Flags are checked in this order and the first true one wins; if none is set the layout's
        // own text stays.
        if (Constants.isGallery) {
            activity_title.setText("Video Gallery");
        } else if (Constants.isSectorDevelopment) {
            activity_title.setText("Sector Development");
        } else if (Constants.isTVC) {
            activity_title.setText("TVC");
        }
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_player_view);
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        Toast.makeText(this, "Failed to initialize.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // Nothing to configure or load without a player.
        if (null == youTubePlayer) return;
        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        // wasRestored is true when the player was restored. A load happens only on a fresh start, so a
        // restored player keeps its state.
        if (!wasRestored) {
            youTubePlayer.loadVideo(Constants.VideoID);
        }
    }

    /**
     * Public with a View parameter, the form an XML android:onClick handler needs; it just
     * finishes the activity.
     */
    public void back_video_view(View view) {
        finish();
    }
}
