package com.dorvivio.apps.ivido.Fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.dorvivio.apps.ivido.R;

public class FragmentDownVideo_ViewBinding implements Unbinder {
  private FragmentDownVideo target;

  private View downloadView;

  /**
   * Finds videoPlayer by id in source. The download view is both assigned to the field and wired
   * to download().
   */
  public FragmentDownVideo_ViewBinding(FragmentDownVideo target, View source) {
    this.target = target;

    target.videoPlayer = butterknife.a.b.a(source, R.id.videoView, "field 'videoPlayer'", VideoView.class);
    View view;
    view = butterknife.a.b.a(source, R.id.downloadVideo, "field 'download' and method 'download'");
    target.download = butterknife.a.b.b(view, R.id.downloadVideo, "field 'download'", Button.class);
    // The same view object is kept in downloadView.
    downloadView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.download();
      }
    });
  }
}
