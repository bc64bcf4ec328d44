/*
 * Holds an agreement item's icon ImageView and content TextView as public final fields. The
 * constructor assigns them once, after the ViewDataBinding base receives the component, root and
 * observed-field count.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAgreementBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView ivIcon;
  @NonNull public final android.widget.TextView tvContent;

  protected ItemAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }
}
