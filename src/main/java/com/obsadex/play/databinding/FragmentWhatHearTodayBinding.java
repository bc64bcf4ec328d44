/*
 * Holds final references to three ImageViews, a TextView and a FrameLayout of one layout, filled
 * once by the protected constructor that FragmentWhatHearTodayBindingImpl calls.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWhatHearTodayBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView b;
  @NonNull public final android.widget.ImageView c;
  @NonNull public final android.widget.ImageView d;
  @NonNull public final android.widget.TextView g;
  @NonNull public final android.widget.FrameLayout a;

  /**
   * The parameters are not in field letter order: b, c, d, g, a match slots 1 to 5 in that
   * sequence.
   */
  protected FragmentWhatHearTodayBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView b, android.widget.ImageView c, android.widget.ImageView d, android.widget.TextView g, android.widget.FrameLayout a) {
    super(_bindingComponent, _root, _localFieldCount);
    this.b = b;
    this.c = c;
    this.d = d;
    this.g = g;
    this.a = a;
  }
}
