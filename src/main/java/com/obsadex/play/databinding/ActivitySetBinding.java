/*
 * Holds final public references to three TextViews of one inflated layout. A subclass finds the
 * views and passes them in, with the root and local field count. This constructor forwards the
 * root and field count to ViewDataBinding, then stores each view.
 */
package com.obsadex.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBack;

  @NonNull
  public final android.widget.TextView tvCheckMobile;

  @NonNull
  public final android.widget.TextView tvLogout;

  protected ActivitySetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvBack, android.widget.TextView tvCheckMobile, android.widget.TextView tvLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBack = tvBack;
    this.tvCheckMobile = tvCheckMobile;
    this.tvLogout = tvLogout;
  }
}
