/*
 * Holds direct references to six views of one fragment layout, so callers reach them without
 * looking them up again. FragmentMyPlayListBindingImpl locates the views and passes them into the
 * protected constructor, which stores each one in a final field that never changes afterwards.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMyPlayListBinding extends ViewDataBinding {
  @NonNull public final android.widget.LinearLayout llAddSheet;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull public final android.widget.LinearLayout llEmpty;
  @NonNull public final android.widget.TextView tvAddSheet;
  @NonNull public final android.widget.FrameLayout flAd;
  @NonNull public final android.widget.FrameLayout fragmentContainer;

  /**
   * Parameter order must match the order in which the subclass passes its casts. Swapping the two
   * LinearLayout arguments would still compile but would bind llAddSheet to the wrong view.
   */
  protected FragmentMyPlayListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llAddSheet, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout llEmpty, android.widget.TextView tvAddSheet, android.widget.FrameLayout flAd, android.widget.FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAddSheet = llAddSheet;
    this.recyclerView = recyclerView;
    this.llEmpty = llEmpty;
    this.tvAddSheet = tvAddSheet;
    this.flAd = flAd;
    this.fragmentContainer = fragmentContainer;
  }
}
