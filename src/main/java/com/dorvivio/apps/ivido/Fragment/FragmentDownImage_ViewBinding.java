/*
 * Connects FragmentDownImage's preview and download button to an inflated view and sends clicks on
 * the button to its download() method. The constructor looks up both views by id and throws if
 * either is missing or has the wrong type. It keeps the button so that unbind() can later detach
 * its listener. unbind() clears the fragment's view fields and may run only once; a second call
 * throws IllegalStateException.
 */
package com.dorvivio.apps.ivido.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivio.apps.ivido.R;

public class FragmentDownImage_ViewBinding implements Unbinder {
  private FragmentDownImage target;

  private View downloadView;

  public FragmentDownImage_ViewBinding(FragmentDownImage target, View source) {
    this.target = target;

    target.preview = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'preview'", ImageView.class);
    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnDownload, "field 'download' and method 'download'");
    target.download = butterknife.internal.Utils.castView(view, R.id.btnDownload, "field 'download'", Button.class);
    downloadView = view;
    // The debouncing listener drops rapid repeated taps, so one burst calls download() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentDownImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview = null;
    target.download = null;

    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
