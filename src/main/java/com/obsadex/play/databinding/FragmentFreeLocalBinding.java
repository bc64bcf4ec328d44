/*
 * Exposes thirteen views of one layout as final public fields: like, often and recent
 * LinearLayouts each paired with a count TextView, a play LinearLayout with an ImageView, a
 * RecyclerView, an empty LinearLayout with a TextView, and two FrameLayouts. A subclass finds the
 * views in the inflated tree and passes them in declaration order. The constructor forwards the
 * root and local field count to ViewDataBinding, then stores each view.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFreeLocalBinding extends ViewDataBinding {
  @NonNull public final android.widget.LinearLayout layoutLike;
  @NonNull public final android.widget.TextView tvLoveCount;
  @NonNull public final android.widget.LinearLayout layoutOften;
  @NonNull public final android.widget.TextView tvOftenCount;
  @NonNull public final android.widget.LinearLayout layoutRecent;
  @NonNull public final android.widget.TextView tvRecentCount;
  @NonNull public final android.widget.LinearLayout layoutPlay;
  @NonNull public final android.widget.ImageView ivPlayAll;
  /**
   * Named recycleView, matching the recycle_view id that the subclass maps to this field.
   */
  @NonNull public final androidx.recyclerview.widget.RecyclerView recycleView;
  @NonNull public final android.widget.LinearLayout layoutEmpty;
  /**
   * Declared as a TextView, so the view mapped from ll_start_scanning must be a TextView or the
   * subclass cast fails.
   */
  @NonNull public final android.widget.TextView llStartScanning;
  @NonNull public final android.widget.FrameLayout flAd;
  @NonNull public final android.widget.FrameLayout fragmentContainer;

  protected FragmentFreeLocalBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layoutLike, android.widget.TextView tvLoveCount, android.widget.LinearLayout layoutOften, android.widget.TextView tvOftenCount, android.widget.LinearLayout layoutRecent, android.widget.TextView tvRecentCount, android.widget.LinearLayout layoutPlay, android.widget.ImageView ivPlayAll, androidx.recyclerview.widget.RecyclerView recycleView, android.widget.LinearLayout layoutEmpty, android.widget.TextView llStartScanning, android.widget.FrameLayout flAd, android.widget.FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLike = layoutLike;
    this.tvLoveCount = tvLoveCount;
    this.layoutOften = layoutOften;
    this.tvOftenCount = tvOftenCount;
    this.layoutRecent = layoutRecent;
    this.tvRecentCount = tvRecentCount;
    this.layoutPlay = layoutPlay;
    this.ivPlayAll = ivPlayAll;
    this.recycleView = recycleView;
    this.layoutEmpty = layoutEmpty;
    this.llStartScanning = llStartScanning;
    this.flAd = flAd;
    this.fragmentContainer = fragmentContainer;
  }
}
