/*
 * Holds eight views as final non-null fields: an ImageView, three LinearLayouts, a TextView, a
 * SwipeRecyclerView from the yanzhenjie library and two FrameLayouts. Each is stored unchanged
 * from the constructor arguments, which a subclass supplies after finding the views in the layout.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMyMusicBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView h;
  @NonNull public final android.widget.LinearLayout d;
  @NonNull public final android.widget.LinearLayout e;
  @NonNull public final android.widget.LinearLayout f;
  @NonNull public final android.widget.TextView b;
  @NonNull public final com.yanzhenjie.recyclerview.SwipeRecyclerView g;
  @NonNull public final android.widget.FrameLayout a;
  @NonNull public final android.widget.FrameLayout c;

  /**
   * The field letters follow no order here; position in this parameter list alone decides each
   * assignment.
   */
  protected FragmentMyMusicBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView h, android.widget.LinearLayout d, android.widget.LinearLayout e, android.widget.LinearLayout f, android.widget.TextView b, com.yanzhenjie.recyclerview.SwipeRecyclerView g, android.widget.FrameLayout a, android.widget.FrameLayout c) {
    super(_bindingComponent, _root, _localFieldCount);
    this.h = h;
    this.d = d;
    this.e = e;
    this.f = f;
    this.b = b;
    this.g = g;
    this.a = a;
    this.c = c;
  }
}
