/*
 * Overrides start and pause so each one runs the base playback call first and then tells an
 * optional listener, meaning the callback sees the state already changed. With no listener set,
 * both behave exactly as in VideoView.
 */
package com.project.users.dhamultan.Helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that tells its PlayPauseListener when playback starts or pauses.
 */
public class CustomVideoView extends VideoView {

    /**
     * Null until setPlayPauseListener is called; a second call replaces the first listener.
     */
    private PlayPauseListener mListener;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPlayPauseListener(PlayPauseListener listener) {
        mListener = listener;
    }

    @Override
    public void start() {
        // Base playback starts before the listener is told.
        super.start();
        if (mListener != null) {
            mListener.onPlay();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (mListener != null) {
            mListener.onPause();
        }
    }

    public interface PlayPauseListener {
        void onPlay();

        void onPause();
    }
}
