/*
 * Holds three views fixed at construction: the ShapeLinearLayout tab container, a RelativeLayout
 * and the ViewPager2. All three are final and non-null, so screens can read them right after
 * inflation.
 */
package com.obsadex.play.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.allen.library.shape.ShapeLinearLayout;

/** Views of the main screen: the bottom tab bar (ll_tab_host) and the page pager (vp_fragments). */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull public final ShapeLinearLayout tabContainer;
  @NonNull public final RelativeLayout rootLayout;
  @NonNull public final ViewPager2 viewPager;

  /**
   * A subclass must pass the views in this order, which is not alphabetical.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeLinearLayout tabContainer, RelativeLayout rootLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabContainer = tabContainer;
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
  }
}
