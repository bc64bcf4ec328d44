/*
 * Keeps one text view and one image view of a single layout as final fields. The subclass hands
 * them in once it has found them in the inflated tree.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSetTimerBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView tvTiming;
  @NonNull public final android.widget.ImageView iv;

  protected ItemSetTimerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTiming, android.widget.ImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTiming = tvTiming;
    this.iv = iv;
  }
}
