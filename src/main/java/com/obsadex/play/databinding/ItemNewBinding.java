/*
 * Holds an item's ImageView and title TextView as public final fields. The constructor assigns
 * them once, after the base binding is set up with the component, root and field count.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemNewBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView imageView;
  @NonNull public final android.widget.TextView titleView;

  protected ItemNewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageView, android.widget.TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleView = titleView;
  }
}
