/*
 * Keeps final, non-null references to eight views: a status bar View, two TextViews, two
 * LinearLayouts, a RecyclerView and two FrameLayouts. Subclasses find these in the inflated layout
 * and pass them to the constructor, which only assigns them, so all lookup and type casting happen
 * before this class receives the views.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLocalMusicBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers get only View methods unless they cast it.
   */
  @NonNull public final android.view.View statusBarView;
  @NonNull public final android.widget.TextView tvPlayHome;
  @NonNull public final android.widget.LinearLayout llMusicList;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull public final android.widget.LinearLayout llNoPer;
  @NonNull public final android.widget.TextView llStartScanning;
  @NonNull public final android.widget.FrameLayout flAd;
  @NonNull public final android.widget.FrameLayout fragmentContainer;

  protected FragmentLocalMusicBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View statusBarView, android.widget.TextView tvPlayHome, android.widget.LinearLayout llMusicList, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout llNoPer, android.widget.TextView llStartScanning, android.widget.FrameLayout flAd, android.widget.FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBarView = statusBarView;
    this.tvPlayHome = tvPlayHome;
    this.llMusicList = llMusicList;
    this.recyclerView = recyclerView;
    this.llNoPer = llNoPer;
    this.llStartScanning = llStartScanning;
    this.flAd = flAd;
    this.fragmentContainer = fragmentContainer;
  }
}
