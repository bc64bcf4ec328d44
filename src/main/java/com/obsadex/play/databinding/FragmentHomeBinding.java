/*
 * Holds direct, non-null references to six views of a layout so callers use fields instead of
 * repeated view lookups. A subclass finds the views in the inflated tree and passes them to the
 * constructor, which stores each once; the fields are final, so the set of views is fixed for the
 * binding's life.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull public final android.widget.LinearLayout titleBar;
  @NonNull public final android.widget.LinearLayout searchBar;
  @NonNull public final android.widget.TextView playFirst;
  @NonNull public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull public final android.widget.FrameLayout fragmentContainer;

  /**
   * Argument order must match the order in which the subclass passes its views; swapping two of
   * the same type, such as titleBar and searchBar, still compiles but puts each view in the
   * other's field.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout titleBar, android.widget.LinearLayout searchBar, android.widget.TextView playFirst, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.searchBar = searchBar;
    this.playFirst = playFirst;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.fragmentContainer = fragmentContainer;
  }
}
