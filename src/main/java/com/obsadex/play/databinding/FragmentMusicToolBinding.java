/*
 * Keeps six views as final non-null fields: three LinearLayouts, a RecyclerView and two
 * FrameLayouts. They are stored as given by a subclass that looks them up in the inflated layout.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMusicToolBinding extends ViewDataBinding {
  @NonNull public final android.widget.LinearLayout c;
  @NonNull public final android.widget.LinearLayout d;
  @NonNull public final android.widget.LinearLayout e;
  @NonNull public final androidx.recyclerview.widget.RecyclerView h;
  @NonNull public final android.widget.FrameLayout a;
  @NonNull public final android.widget.FrameLayout f;

  /**
   * Parameter order decides which view each field gets; the letters of the names carry no order.
   */
  protected FragmentMusicToolBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout c, android.widget.LinearLayout d, android.widget.LinearLayout e, androidx.recyclerview.widget.RecyclerView h, android.widget.FrameLayout a, android.widget.FrameLayout f) {
    super(_bindingComponent, _root, _localFieldCount);
    this.c = c;
    this.d = d;
    this.e = e;
    this.h = h;
    this.a = a;
    this.f = f;
  }
}
