/*
 * Holds final public references to ten views of one layout: back and more ImageViews, title and
 * play-all TextViews, a SwipeRecyclerView, an EmptyView from this app's view package, two
 * FrameLayouts, and rename and delete TextViews. A subclass finds these views in the inflated tree
 * and passes them in declaration order. The constructor forwards the root and local field count to
 * ViewDataBinding, then stores each reference.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySheetBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView mustBackAny;
  @NonNull public final android.widget.TextView mustTitleAny;
  @NonNull public final android.widget.ImageView mustMoreAny;
  @NonNull public final android.widget.TextView mustPlayAllAny;
  /**
   * Declared with the library's SwipeRecyclerView type rather than RecyclerView, so callers reach
   * its extra methods without casting.
   */
  @NonNull public final com.yanzhenjie.recyclerview.SwipeRecyclerView mustRecyclerView;
  @NonNull public final com.obsadex.play.view.EmptyView mustEmptyView;
  @NonNull public final android.widget.FrameLayout mustContainerAny;
  @NonNull public final android.widget.FrameLayout mustPopupAny;
  @NonNull public final android.widget.TextView mustRenameAny;
  @NonNull public final android.widget.TextView mustDeleteAny;

  protected ActivitySheetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView mustBackAny, android.widget.TextView mustTitleAny, android.widget.ImageView mustMoreAny, android.widget.TextView mustPlayAllAny, com.yanzhenjie.recyclerview.SwipeRecyclerView mustRecyclerView, com.obsadex.play.view.EmptyView mustEmptyView, android.widget.FrameLayout mustContainerAny, android.widget.FrameLayout mustPopupAny, android.widget.TextView mustRenameAny, android.widget.TextView mustDeleteAny) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mustBackAny = mustBackAny;
    this.mustTitleAny = mustTitleAny;
    this.mustMoreAny = mustMoreAny;
    this.mustPlayAllAny = mustPlayAllAny;
    this.mustRecyclerView = mustRecyclerView;
    this.mustEmptyView = mustEmptyView;
    this.mustContainerAny = mustContainerAny;
    this.mustPopupAny = mustPopupAny;
    this.mustRenameAny = mustRenameAny;
    this.mustDeleteAny = mustDeleteAny;
  }
}
