/*
 * Holds a search item's song and singer-name TextViews as public final fields. The constructor
 * sets them once, after ViewDataBinding gets the component, root and observed-field count.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMySearchBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView tvSong;
  @NonNull public final android.widget.TextView tvSingerName;

  protected ItemMySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvSong, android.widget.TextView tvSingerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSong = tvSong;
    this.tvSingerName = tvSingerName;
  }
}
