/*
 * Declares the search screen's bound views: a LinearLayout title bar, the query EditText and a
 * search button text, each fixed once set.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull public final android.widget.LinearLayout titleBar;
  @NonNull public final android.widget.EditText etSearch;
  @NonNull public final android.widget.TextView btnSearch;

  /**
   * A subclass passes the three views in field order, and none of them may be null.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout titleBar, android.widget.EditText etSearch, android.widget.TextView btnSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.etSearch = etSearch;
    this.btnSearch = btnSearch;
  }
}
