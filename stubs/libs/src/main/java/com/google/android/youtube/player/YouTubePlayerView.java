// Stand-in for the YouTube Android Player API's YouTubePlayerView, which no registry serves: a
// plain View that draws no video (the real player is rendered by the device's YouTube service,
// which is not rebuilt here); initialize hands the listener a player that records the id of the
// video loaded into it.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {
    private String videoId;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void loadVideo(String id) {
                videoId = id;
            }

            @Override
            public void setPlayerStyle(PlayerStyle style) {
            }
        }, false);
    }

    /** The id of the video last loaded into this view's player, or null. */
    public String getVideoId() {
        return videoId;
    }
}
