/*
 * Exposes the title TextView of a second kind of news item as titleView, set once after the base
 * binding is initialized.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMusicNewsItemSecondBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView titleView;

  protected ItemMusicNewsItemSecondBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }
}
