/*
 * Holds a ranked feature item's views: a spacer View, an ImageFilterView from ConstraintLayout's
 * utilities, and TextViews for the music name and singer. The constructor passes the component,
 * root and observed-field count to ViewDataBinding first, then assigns each final field once.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFeatureRankBinding extends ViewDataBinding {
  @NonNull public final android.view.View viewInterval;
  @NonNull public final androidx.constraintlayout.utils.widget.ImageFilterView imageView;
  @NonNull public final android.widget.TextView tvMusicName;
  @NonNull public final android.widget.TextView tvSinger;

  protected ItemFeatureRankBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View viewInterval, androidx.constraintlayout.utils.widget.ImageFilterView imageView, android.widget.TextView tvMusicName, android.widget.TextView tvSinger) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewInterval = viewInterval;
    this.imageView = imageView;
    this.tvMusicName = tvMusicName;
    this.tvSinger = tvSinger;
  }
}
