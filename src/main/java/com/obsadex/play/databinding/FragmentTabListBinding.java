/*
 * Stores final references to a title TextView, a LinearLayout, four TextViews and a RecyclerView
 * of one layout. FragmentTabListBindingImpl locates them by id and passes them once through the
 * protected constructor, and the fields are never reassigned.
 */
package com.obsadex.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTabListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tabListTitle;

  @NonNull
  public final android.widget.LinearLayout tabListTabs;

  @NonNull
  public final android.widget.TextView tabListTab0;

  @NonNull
  public final android.widget.TextView tabListTab1;

  @NonNull
  public final android.widget.TextView tabListTab2;

  @NonNull
  public final android.widget.TextView tabListTab3;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView tabListRecycler;

  /**
   * The four TextView parameters share one type, so only their position ties each to its id.
   * tabListTab0 takes slot 3 and tabListTab3 takes slot 6, and a reorder here or in the subclass
   * swaps them silently.
   */
  protected FragmentTabListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tabListTitle, android.widget.LinearLayout tabListTabs, android.widget.TextView tabListTab0, android.widget.TextView tabListTab1, android.widget.TextView tabListTab2, android.widget.TextView tabListTab3, androidx.recyclerview.widget.RecyclerView tabListRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabListTitle = tabListTitle;
    this.tabListTabs = tabListTabs;
    this.tabListTab0 = tabListTab0;
    this.tabListTab1 = tabListTab1;
    this.tabListTab2 = tabListTab2;
    this.tabListTab3 = tabListTab3;
    this.tabListRecycler = tabListRecycler;
  }
}
