/*
 * Holds final references to a RecyclerView, a LinearLayout, a TextView and a Material ChipGroup of
 * one layout. FragmentSearchRecommendBindingImpl supplies them once through the protected
 * constructor, and the fields never change after it.
 */
package com.obsadex.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSearchRecommendBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.LinearLayout llHistory;

  @NonNull
  public final android.widget.TextView tvClearHistory;

  @NonNull
  public final com.google.android.material.chip.ChipGroup historyGroup;

  /**
   * Parameters follow slots 1 to 4 in the subclass, so historyGroup receives the view registered
   * under R.id.history_group.
   */
  protected FragmentSearchRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.LinearLayout llHistory, android.widget.TextView tvClearHistory, com.google.android.material.chip.ChipGroup historyGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.llHistory = llHistory;
    this.tvClearHistory = tvClearHistory;
    this.historyGroup = historyGroup;
  }
}
