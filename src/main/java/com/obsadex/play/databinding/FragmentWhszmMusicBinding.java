/*
 * Holds final references to four ImageViews and two FrameLayouts of one layout. The fields are
 * public and assigned exactly once in the protected constructor.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWhszmMusicBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView ivRecentlyMusic;
  @NonNull public final android.widget.ImageView ivCollectMusic;
  @NonNull public final android.widget.ImageView ivSheetMusic;
  @NonNull public final android.widget.ImageView ivLocalMusic;
  @NonNull public final android.widget.FrameLayout flAd;
  @NonNull public final android.widget.FrameLayout fragmentContainer;

  /**
   * The caller must follow this argument order, because the four ImageView parameters share a type
   * and only position tells them apart. A mismatched order still compiles, so ivLocalMusic could
   * end up holding a different image view.
   */
  protected FragmentWhszmMusicBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivRecentlyMusic, android.widget.ImageView ivCollectMusic, android.widget.ImageView ivSheetMusic, android.widget.ImageView ivLocalMusic, android.widget.FrameLayout flAd, android.widget.FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRecentlyMusic = ivRecentlyMusic;
    this.ivCollectMusic = ivCollectMusic;
    this.ivSheetMusic = ivSheetMusic;
    this.ivLocalMusic = ivLocalMusic;
    this.flAd = flAd;
    this.fragmentContainer = fragmentContainer;
  }
}
