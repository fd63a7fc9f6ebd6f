/*
 * Binds FragmentInsert's learn button and routes its clicks to learn(), throwing if the view id is
 * missing or not a Button. unbind() clears the field and the click listener, and a second call
 * throws IllegalStateException.
 */
package com.dorvivio.apps.ivido.Fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivio.apps.ivido.R;

public class FragmentInsert_ViewBinding implements Unbinder {
  private FragmentInsert target;

  private View learnView;

  public FragmentInsert_ViewBinding(FragmentInsert target, View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.learnButton, "field 'learn' and method 'learn'");
    target.learn = butterknife.internal.Utils.castView(view, R.id.learnButton, "field 'learn'", Button.class);
    learnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.learn();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentInsert target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.learn = null;

    learnView.setOnClickListener(null);
    learnView = null;
  }
}
