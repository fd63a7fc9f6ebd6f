package com.dorvivio.apps.ivido.Fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.dorvivio.apps.ivido.R;

public class FragmentInsert_ViewBinding implements Unbinder {
  private FragmentInsert target;

  private View learnView;

  /**
   * learnButton is bound both to the learn field and to a click listener calling learn(). The view
   * is kept in learnView.
   */
  public FragmentInsert_ViewBinding(FragmentInsert target, View source) {
    this.target = target;

    View view;
    view = butterknife.a.b.a(source, R.id.learnButton, "field 'learn' and method 'learn'");
    target.learn = butterknife.a.b.b(view, R.id.learnButton, "field 'learn'", Button.class);
    learnView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.learn();
      }
    });
  }
}
