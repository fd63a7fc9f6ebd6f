package com.dorvivio.apps.ivido.Fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.dorvivio.apps.ivido.R;

/**
 * Plays the video link and passes that link to the host on download. onPrepared() is the callback from OnPreparedListener.
 */
public class FragmentDownVideo extends Fragment implements OnPreparedListener {

    private String videoLink = null;
    private OnDownloadVideoListener listener;
    private View rootView;


    @BindView(R.id.videoView)
    VideoView videoPlayer;

    @BindView(R.id.downloadVideo)
    Button download;

    public FragmentDownVideo() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_download_video, container, false);
        Bundle bundle = getArguments();
        // The bundle from getArguments() must be present, and "video_link" is the only place videoLink is
        // set.
        videoLink = bundle.getString("video_link");
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void setupPlayer(){
        // The listener is set before the URI, so onPrepared() is in place when preparation finishes.
        videoPlayer.setOnPreparedListener(this);
        videoPlayer.setVideoURI(Uri.parse(videoLink));
    }


    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host context must implement OnDownloadVideoListener. Otherwise attaching throws
            // with a message naming the context.
            listener = (OnDownloadVideoListener) context;
        } catch (ClassCastException e){
            throw new ClassCastException(context.toString()
                    + " must implement OnDownloadVideoListener");
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

       // Runs after the views are bound, so videoPlayer is already assigned.
       setupPlayer();

    }

    @OnClick(R.id.downloadVideo)
    public void download(){
        // Sends the link from the arguments, not anything read back from the player.
        listener.onVideoDownloadRequested(videoLink);
    }



    @Override
    public void onPrepared() {
        videoPlayer.start();
    }

    public interface OnDownloadVideoListener {
        public void onVideoDownloadRequested(String link);
    }
}
