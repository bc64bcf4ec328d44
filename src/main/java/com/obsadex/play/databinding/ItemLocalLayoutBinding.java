/*
 * Holds a local list item's icon and more ImageViews, title and singer TextViews, and an ad
 * FrameLayout. The constructor sets up ViewDataBinding with the component, root and observed-field
 * count before storing each view in its public final field.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLocalLayoutBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView ivIcon;
  @NonNull public final android.widget.TextView tvTitle;
  @NonNull public final android.widget.TextView tvSinger;
  @NonNull public final android.widget.ImageView ivMore;
  @NonNull public final android.widget.FrameLayout flAd;

  protected ItemLocalLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, android.widget.TextView tvTitle, android.widget.TextView tvSinger, android.widget.ImageView ivMore, android.widget.FrameLayout flAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvSinger = tvSinger;
    this.ivMore = ivMore;
    this.flAd = flAd;
  }
}
