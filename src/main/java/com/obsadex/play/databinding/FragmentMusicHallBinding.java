/*
 * Holds twelve views as final non-null fields: an ImageView, nine LinearLayouts numbered 1 to 9,
 * and two FrameLayouts. A subclass resolves the views from the inflated layout and passes them up;
 * the constructor stores each one once, so no field changes after construction.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMusicHallBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView ivSearch;
  /**
   * Typed LinearLayout, as are the other eight ivMusicHall fields, unlike the ImageView ivSearch
   * above.
   */
  @NonNull public final android.widget.LinearLayout ivMusicHall1;
  @NonNull public final android.widget.LinearLayout ivMusicHall2;
  @NonNull public final android.widget.LinearLayout ivMusicHall3;
  @NonNull public final android.widget.LinearLayout ivMusicHall4;
  @NonNull public final android.widget.LinearLayout ivMusicHall5;
  @NonNull public final android.widget.LinearLayout ivMusicHall6;
  @NonNull public final android.widget.LinearLayout ivMusicHall7;
  @NonNull public final android.widget.LinearLayout ivMusicHall8;
  @NonNull public final android.widget.LinearLayout ivMusicHall9;
  @NonNull public final android.widget.FrameLayout flAd;
  @NonNull public final android.widget.FrameLayout fragmentContainer;

  /**
   * Nine LinearLayout parameters in a row mean a swap between any two still compiles; only the
   * order of the numeric suffixes, 1 through 9, shows that each lands in its matching field.
   */
  protected FragmentMusicHallBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivSearch, android.widget.LinearLayout ivMusicHall1, android.widget.LinearLayout ivMusicHall2, android.widget.LinearLayout ivMusicHall3, android.widget.LinearLayout ivMusicHall4, android.widget.LinearLayout ivMusicHall5, android.widget.LinearLayout ivMusicHall6, android.widget.LinearLayout ivMusicHall7, android.widget.LinearLayout ivMusicHall8, android.widget.LinearLayout ivMusicHall9, android.widget.FrameLayout flAd, android.widget.FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearch = ivSearch;
    this.ivMusicHall1 = ivMusicHall1;
    this.ivMusicHall2 = ivMusicHall2;
    this.ivMusicHall3 = ivMusicHall3;
    this.ivMusicHall4 = ivMusicHall4;
    this.ivMusicHall5 = ivMusicHall5;
    this.ivMusicHall6 = ivMusicHall6;
    this.ivMusicHall7 = ivMusicHall7;
    this.ivMusicHall8 = ivMusicHall8;
    this.ivMusicHall9 = ivMusicHall9;
    this.flAd = flAd;
    this.fragmentContainer = fragmentContainer;
  }
}
