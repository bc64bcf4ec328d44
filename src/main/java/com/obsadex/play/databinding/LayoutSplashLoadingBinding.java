/*
 * Exposes a progress bar and a text view of one layout as final fields. The subclass supplies them
 * after lookup, so callers can change the progress and text without finding views by id.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutSplashLoadingBinding extends ViewDataBinding {
  @NonNull public final android.widget.ProgressBar progressBar;
  @NonNull public final android.widget.TextView tvLoading;

  protected LayoutSplashLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar progressBar, android.widget.TextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tvLoading = tvLoading;
  }
}
