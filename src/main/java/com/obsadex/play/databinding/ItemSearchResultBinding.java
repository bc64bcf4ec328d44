/*
 * Keeps direct references to the views of one layout as final fields: an icon, name and singer
 * text views, a favourite image and a frame container. The subclass resolves each one from the
 * inflated tree and passes it in, so callers never look them up by id.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchResultBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView ivIcon;
  @NonNull public final android.widget.TextView tvMusicName;
  @NonNull public final android.widget.TextView tvSinger;
  @NonNull public final android.widget.ImageView ivFavorite;
  @NonNull public final android.widget.FrameLayout flAd;

  protected ItemSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, android.widget.TextView tvMusicName, android.widget.TextView tvSinger, android.widget.ImageView ivFavorite, android.widget.FrameLayout flAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvMusicName = tvMusicName;
    this.tvSinger = tvSinger;
    this.ivFavorite = ivFavorite;
    this.flAd = flAd;
  }
}
