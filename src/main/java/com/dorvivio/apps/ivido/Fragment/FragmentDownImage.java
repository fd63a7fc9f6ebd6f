package com.dorvivio.apps.ivido.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.j;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivio.apps.ivido.R;
import com.squareup.picasso.t;

/**
 * Shows a preview of the image link and passes the same link to the host on download.
 */
public class FragmentDownImage extends j {

    private String imageLink = null;
    private OnPreviewListener listener;
    private View rootView;

    @BindView(R.id.btnDownload)
    Button download;

    @BindView(R.id.imgPreview)
    ImageView preview;

    public FragmentDownImage() {
        // Required empty public constructor
    }


    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        // k() must return a bundle, and its "image_link" is read before views are bound.
        rootView = inflater.inflate(R.layout.fragment_download_image, container, false);
        Bundle bundle = k();
        imageLink = bundle.getString("image_link");
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    public void a(Context context) {
        super.a(context);
        try {
            // The host context must implement OnPreviewListener. Otherwise attaching throws with a
            // message naming the context.
            listener = (OnPreviewListener) context;
        } catch (ClassCastException e){
            throw new ClassCastException(context.toString()
                    + " must implement OnPreviewListener");
        }
    }


    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        // Needs a non-null imageLink, which is set in a(LayoutInflater, ...) before this runs.
        t.b()
                .a(imageLink.toString())
                .c()
                .a(preview);

    }

    @OnClick(R.id.btnDownload)
    public void download(){
        // Passes the same link that was loaded into the preview.
        listener.onDownloadRequested2(imageLink);
    }

    public interface OnPreviewListener {
        public void onDownloadRequested2(String link);
    }
}
