/*
 * Looks up the splash image by ID and stores it in SplashScreen's splashImage field. unbind clears
 * that field once, and a second call throws because target is already null.
 */
package com.dorvivio.apps.ivido;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashScreen_ViewBinding implements Unbinder {
  private SplashScreen target;

  public SplashScreen_ViewBinding(SplashScreen target, View source) {
    this.target = target;

    target.splashImage = Utils.findRequiredViewAsType(source, R.id.imgSplash, "field 'splashImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashImage = null;
  }
}
