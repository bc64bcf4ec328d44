/*
 * Gives typed references to one image view and two text views of a single layout, so callers read
 * them as fields instead of searching by id. A subclass finds the views and hands them in.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRingBellBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView imageView;
  @NonNull public final android.widget.TextView tvTitle;
  @NonNull public final android.widget.TextView tvContent;

  protected ItemRingBellBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageView, android.widget.TextView tvTitle, android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
  }
}
