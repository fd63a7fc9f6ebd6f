/*
 * Shows a preview of an image link and passes that link to the host activity when the download
 * button is clicked. onCreateView reads the link from the fragment's arguments under "image_link",
 * and ButterKnife binds the views there. onViewCreated then loads the link into the preview with
 * Picasso, scaled to fit. onAttach requires the host context to implement OnPreviewListener, and
 * otherwise throws a ClassCastException that names the interface.
 */
package com.dorvivio.apps.ivido.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivio.apps.ivido.R;
import com.squareup.picasso.Picasso;

public class FragmentDownImage extends Fragment {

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        // getArguments() must return a bundle, and its "image_link" is read before views are bound.
        rootView = inflater.inflate(R.layout.fragment_download_image, container, false);
        Bundle bundle = getArguments();
        imageLink = bundle.getString("image_link");
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The listener is the host itself and stays set for the fragment's lifetime.
            // download() relies on it.
            listener = (OnPreviewListener) context;
        } catch (ClassCastException e){
            throw new ClassCastException(context.toString()
                    + " must implement OnPreviewListener");
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs a non-null imageLink, which is set in onCreateView(LayoutInflater, ...) before this runs.
        Picasso.get()
                .load(imageLink)
                .fit()
                .into(preview);

    }

    @OnClick(R.id.btnDownload)
    public void download(){
        // The link is passed exactly as read from the arguments. If "image_link" was absent,
        // Bundle.getString returns null and null is passed.
        listener.onImageDownloadRequested(imageLink);
    }

    /**
     * The host implements this to receive the image link when a download is requested.
     */
    public interface OnPreviewListener {
        public void onImageDownloadRequested(String link);
    }
}
