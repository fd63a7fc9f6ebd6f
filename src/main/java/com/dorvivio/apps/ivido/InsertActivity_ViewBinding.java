/*
 * Binds InsertActivity's link field and search button by ID and routes button clicks to
 * findImageButton. unbind clears both fields and removes the click listener, and a second unbind
 * throws.
 */
package com.dorvivio.apps.ivido;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InsertActivity_ViewBinding implements Unbinder {
  private InsertActivity target;

  /**
   * Kept so that unbind can detach the listener from the same view.
   */
  private View findImageButtonView;

  public InsertActivity_ViewBinding(final InsertActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.findImageButton, "field 'find' and method 'findImageButton'");
    target.find = Utils.castView(view, R.id.findImageButton, "field 'find'", ImageView.class);
    findImageButtonView = view;
    // The debouncing listener ignores a click that arrives right after another one, so rapid taps
    // start only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findImageButton();
      }
    });
    target.linkField = Utils.findRequiredViewAsType(source, R.id.etLinkInstagram, "field 'linkField'", EditText.class);
  }

  @Override
  public void unbind() {
    InsertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.find = null;
    target.linkField = null;

    findImageButtonView.setOnClickListener(null);
    findImageButtonView = null;
  }
}
