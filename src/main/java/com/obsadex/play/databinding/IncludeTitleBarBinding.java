/*
 * Holds the title bar's status-bar view, back ImageView and title TextView as public final fields.
 * The constructor sets each one once, after the base ViewDataBinding is set up with the binding
 * component, root and observed-field count.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeTitleBarBinding extends ViewDataBinding {
  @NonNull public final android.view.View vStatusBar;
  @NonNull public final android.widget.ImageView ivBack;
  @NonNull public final android.widget.TextView tvTitle;

  protected IncludeTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View vStatusBar, android.widget.ImageView ivBack, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vStatusBar = vStatusBar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }
}
