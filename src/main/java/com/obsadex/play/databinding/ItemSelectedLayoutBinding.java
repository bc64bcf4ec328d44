/*
 * Holds a cover image and two text views of one layout as final fields. The subclass passes them
 * in after finding them, so code can set them without searching the tree.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSelectedLayoutBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView ivCover;
  @NonNull public final android.widget.TextView tvTitle;
  @NonNull public final android.widget.TextView tvSinger;

  protected ItemSelectedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCover, android.widget.TextView tvTitle, android.widget.TextView tvSinger) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
    this.tvSinger = tvSinger;
  }
}
