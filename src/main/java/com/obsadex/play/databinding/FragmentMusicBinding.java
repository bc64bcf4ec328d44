/*
 * Holds three views as final non-null fields, a status bar View, an ImageView and a PlayerView
 * from this app, all supplied by a subclass and stored unchanged by the constructor.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMusicBinding extends ViewDataBinding {
  @NonNull public final android.view.View statusBarView;
  @NonNull public final android.widget.ImageView ivCover;
  @NonNull public final com.obsadex.play.view.PlayerView playerView;

  protected FragmentMusicBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View statusBarView, android.widget.ImageView ivCover, com.obsadex.play.view.PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBarView = statusBarView;
    this.ivCover = ivCover;
    this.playerView = playerView;
  }
}
