/*
 * Keeps final references to a banner and two RecyclerViews of one fragment layout. They are filled
 * once through the protected constructor that FragmentNewsBindingImpl calls with the views it has
 * located.
 */
package com.obsadex.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNewsBinding extends ViewDataBinding {
  @NonNull
  public final com.youth.banner.Banner newsBanner;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView newsMusicList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView newsList;

  /**
   * Arguments arrive in slot order 1, 2, 3. Because newsMusicList and newsList are both
   * RecyclerViews, only this order keeps them from being swapped.
   */
  protected FragmentNewsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.youth.banner.Banner newsBanner, androidx.recyclerview.widget.RecyclerView newsMusicList, androidx.recyclerview.widget.RecyclerView newsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsBanner = newsBanner;
    this.newsMusicList = newsMusicList;
    this.newsList = newsList;
  }
}
