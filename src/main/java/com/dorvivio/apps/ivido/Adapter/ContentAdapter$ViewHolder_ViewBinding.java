/*
 * Wires a row holder of ContentAdapter to its row layout. The constructor looks up seven views in
 * the inflated row by ID and stores each one in the holder's matching field, and unbind later sets
 * them all to null. A lookup throws when a view is missing or has another type, so the row layout
 * must carry every ID used here.
 */
package com.dorvivio.apps.ivido.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.dorvivio.apps.ivido.R;

public class ContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContentAdapter.ViewHolder target;

  /**
   * This must run before the holder attaches its click listeners, because those listeners are set
   * on the fields filled here.
   */
  public ContentAdapter$ViewHolder_ViewBinding(ContentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.itemimageView, "field 'imageView'", ImageView.class);
    target.open = Utils.findRequiredViewAsType(source, R.id.itemOpen, "field 'open'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.itemTrash, "field 'delete'", ImageView.class);
    target.download = Utils.findRequiredViewAsType(source, R.id.itemDownload, "field 'download'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.itemDate, "field 'date'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.itemvideoView, "field 'videoView'", VideoView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.itemLine, "field 'line'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContentAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.open = null;
    target.delete = null;
    target.download = null;
    target.date = null;
    target.videoView = null;
    target.line = null;
  }
}
