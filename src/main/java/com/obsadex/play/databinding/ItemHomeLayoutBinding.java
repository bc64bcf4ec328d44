/*
 * Holds the home list item's six views: an ImageFilterView image, TextViews for the music name and
 * singer, ImageViews for the collect and more controls, and a FrameLayout ad slot. The constructor
 * first sets up ViewDataBinding with the component, root and observed-field count. It then assigns
 * each public final field once, so callers read the views directly instead of searching the tree.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHomeLayoutBinding extends ViewDataBinding {
  @NonNull public final androidx.constraintlayout.utils.widget.ImageFilterView imageView;
  @NonNull public final android.widget.TextView tvMusicName;
  @NonNull public final android.widget.TextView tvSinger;
  @NonNull public final android.widget.ImageView ivCollect;
  @NonNull public final android.widget.ImageView ivMore;
  @NonNull public final android.widget.FrameLayout flAd;

  protected ItemHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.utils.widget.ImageFilterView imageView, android.widget.TextView tvMusicName, android.widget.TextView tvSinger, android.widget.ImageView ivCollect, android.widget.ImageView ivMore, android.widget.FrameLayout flAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.tvMusicName = tvMusicName;
    this.tvSinger = tvSinger;
    this.ivCollect = ivCollect;
    this.ivMore = ivMore;
    this.flAd = flAd;
  }
}
