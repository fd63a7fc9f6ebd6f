package com.dorvivio.apps.ivido.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.dorvivio.apps.ivido.R;

public class FragmentDownImage_ViewBinding implements Unbinder {
  private FragmentDownImage target;

  private View downloadView;

  /**
   * Finds preview by id in source. The download view is both assigned to the field and wired to
   * download().
   */
  public FragmentDownImage_ViewBinding(FragmentDownImage target, View source) {
    this.target = target;

    target.preview = butterknife.a.b.a(source, R.id.imgPreview, "field 'preview'", ImageView.class);
    View view;
    view = butterknife.a.b.a(source, R.id.btnDownload, "field 'download' and method 'download'");
    target.download = butterknife.a.b.b(view, R.id.btnDownload, "field 'download'", Button.class);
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
