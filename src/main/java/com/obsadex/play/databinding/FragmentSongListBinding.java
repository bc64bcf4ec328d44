/*
 * Holds final references to a TextView, a SmartRefreshLayout and a RecyclerView of one layout.
 * Each is assigned once by the protected constructor that FragmentSongListBindingImpl calls.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSongListBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView tvPlayAll;
  @NonNull public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Slots 1, 2 and 3 from the subclass arrive in this parameter order.
   */
  protected FragmentSongListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvPlayAll, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPlayAll = tvPlayAll;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }
}
