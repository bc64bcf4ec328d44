/*
 * Declares the local screen's single bound view, the ImageView with id must_back_any, set once by
 * ActivityLocalBindingImpl.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLocalBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView mustBackAny;

  protected ActivityLocalBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView mustBackAny) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mustBackAny = mustBackAny;
  }
}
