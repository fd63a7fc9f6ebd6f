/*
 * Connects FragmentDownVideo's video player and download button to an inflated view and sends
 * button clicks to its download() method. The constructor looks up required views by id and throws
 * if one is missing or of the wrong type. It keeps the button so unbind() can detach its listener.
 * unbind() may run only once: it clears the fragment's fields, and a second call throws
 * IllegalStateException.
 */
package com.dorvivio.apps.ivido.Fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.dorvivio.apps.ivido.R;

public class FragmentDownVideo_ViewBinding implements Unbinder {
  private FragmentDownVideo target;

  private View downloadView;

  public FragmentDownVideo_ViewBinding(FragmentDownVideo target, View source) {
    this.target = target;

    target.videoPlayer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoPlayer'", VideoView.class);
    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.downloadVideo, "field 'download' and method 'download'");
    target.download = butterknife.internal.Utils.castView(view, R.id.downloadVideo, "field 'download'", Button.class);
    downloadView = view;
    // The debouncing listener drops rapid repeated taps, so the host gets a single download
    // request per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentDownVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.download = null;

    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
