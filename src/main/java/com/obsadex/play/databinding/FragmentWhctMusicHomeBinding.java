/*
 * Holds final references to sixteen views of one layout: a plain View, four TextViews, nine
 * LinearLayouts and two FrameLayouts. FragmentWhctMusicHomeBindingImpl finds them by id and hands
 * them to the protected constructor, which assigns each field once.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWhctMusicHomeBinding extends ViewDataBinding {
  @NonNull public final android.view.View v;
  @NonNull public final android.widget.TextView l;
  @NonNull public final android.widget.LinearLayout i;
  @NonNull public final android.widget.TextView s;
  @NonNull public final android.widget.LinearLayout j;
  @NonNull public final android.widget.TextView t;
  @NonNull public final android.widget.LinearLayout k;
  @NonNull public final android.widget.TextView u;
  @NonNull public final android.widget.LinearLayout c;
  @NonNull public final android.widget.LinearLayout d;
  @NonNull public final android.widget.LinearLayout e;
  @NonNull public final android.widget.LinearLayout f;
  @NonNull public final android.widget.LinearLayout g;
  @NonNull public final android.widget.LinearLayout h;
  @NonNull public final android.widget.FrameLayout a;
  @NonNull public final android.widget.FrameLayout b;

  /**
   * Parameter order, not field letter, decides which view each field gets. v, l, i, s, j, t, k, u
   * come from slots 1 to 8, c to h from slots 9 to 14, and a, b from slots 15 and 16. Many
   * parameters share the LinearLayout or TextView type, so a reordering still compiles but binds
   * the wrong view.
   */
  protected FragmentWhctMusicHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View v, android.widget.TextView l, android.widget.LinearLayout i, android.widget.TextView s, android.widget.LinearLayout j, android.widget.TextView t, android.widget.LinearLayout k, android.widget.TextView u, android.widget.LinearLayout c, android.widget.LinearLayout d, android.widget.LinearLayout e, android.widget.LinearLayout f, android.widget.LinearLayout g, android.widget.LinearLayout h, android.widget.FrameLayout a, android.widget.FrameLayout b) {
    super(_bindingComponent, _root, _localFieldCount);
    this.v = v;
    this.l = l;
    this.i = i;
    this.s = s;
    this.j = j;
    this.t = t;
    this.k = k;
    this.u = u;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.a = a;
    this.b = b;
  }
}
