/*
 * Exposes the single FrameLayout of an ad item as adContainer, stored once by the constructor
 * after the base binding gets the component, root and field count.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAdBinding extends ViewDataBinding {
  @NonNull public final android.widget.FrameLayout adContainer;

  protected ItemAdBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
  }
}
