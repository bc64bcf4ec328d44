/*
 * Holds a recently played item's number, title and singer TextViews and a CheckBox as public final
 * fields. The constructor sets up ViewDataBinding with the component, root and observed-field
 * count first, then stores each view once.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRecentlyPlayBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView tvNum;
  @NonNull public final android.widget.TextView tvTitle;
  @NonNull public final android.widget.TextView tvSinger;
  @NonNull public final android.widget.CheckBox checkBox;

  protected ItemRecentlyPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvNum, android.widget.TextView tvTitle, android.widget.TextView tvSinger, android.widget.CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.tvSinger = tvSinger;
    this.checkBox = checkBox;
  }
}
