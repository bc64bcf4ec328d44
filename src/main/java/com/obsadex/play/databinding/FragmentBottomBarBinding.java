/*
 * Holds final public references to a cover ImageView, title and artist TextViews, and play and
 * next ImageViews of one layout. A subclass finds them in the inflated tree. This constructor
 * hands the root and local field count to ViewDataBinding before storing them.
 */
package com.obsadex.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBottomBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivNext;

  protected FragmentBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover, TextView tvTitle, TextView tvArtist, ImageView ivPlay, ImageView ivNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
    this.tvArtist = tvArtist;
    this.ivPlay = ivPlay;
    this.ivNext = ivNext;
  }
}
