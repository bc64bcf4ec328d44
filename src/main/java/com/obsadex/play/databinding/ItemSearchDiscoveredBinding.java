/*
 * Exposes an image view and two text views of one layout as fields set once at construction, so
 * callers skip repeated id lookups. The subclass finds them and passes them in.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchDiscoveredBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView iv;
  @NonNull public final android.widget.TextView tvNo;
  @NonNull public final android.widget.TextView tvName;

  protected ItemSearchDiscoveredBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iv, android.widget.TextView tvNo, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.tvNo = tvNo;
    this.tvName = tvName;
  }
}
