/*
 * Stores final references to a text input, a TextView and a FrameLayout of one layout, assigned
 * once by the protected constructor that FragmentSearchBindingImpl calls.
 */
package com.obsadex.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final android.widget.TextView btnSearch;

  @NonNull
  public final android.widget.FrameLayout flSearch;

  /**
   * The order is etSearch, btnSearch, flSearch, matching slots 1 to 3 in the subclass.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etSearch, android.widget.TextView btnSearch, android.widget.FrameLayout flSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.btnSearch = btnSearch;
    this.flSearch = flSearch;
  }
}
