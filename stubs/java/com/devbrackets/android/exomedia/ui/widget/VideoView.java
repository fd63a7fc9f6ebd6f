/*
 * Stand-in for ExoMedia 4.x's VideoView, which no registry here serves. It hands playback on to
 * Android's own android.widget.VideoView (setVideoURI, setVideoPath and start come from there) and
 * adds ExoMedia's form of setOnPreparedListener.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

/**
 * Unlike ExoMedia's VideoView, a RelativeLayout, this stub is itself an android.widget.VideoView.
 */
public class VideoView extends android.widget.VideoView {

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                listener.onPrepared();
            }
        });
    }
}
