/*
 * Exposes eight views of a layout as final non-null fields: a TextView, five LinearLayouts, a
 * FrameLayout and a RecyclerView. A subclass finds them in the inflated tree and hands them to the
 * constructor, which stores each one unchanged and does no checks of its own.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeWhqtBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView btnSearch;
  @NonNull public final android.widget.LinearLayout btnTop1;
  @NonNull public final android.widget.LinearLayout btnTop2;
  @NonNull public final android.widget.LinearLayout btnTop3;
  @NonNull public final android.widget.LinearLayout btnBtm1;
  @NonNull public final android.widget.LinearLayout btnBtm2;
  @NonNull public final android.widget.FrameLayout flAd;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Five LinearLayout parameters sit side by side, so only the caller's order decides which view
   * lands in btnTop1 through btnBtm2; a swap between them still compiles.
   */
  protected FragmentHomeWhqtBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnSearch, android.widget.LinearLayout btnTop1, android.widget.LinearLayout btnTop2, android.widget.LinearLayout btnTop3, android.widget.LinearLayout btnBtm1, android.widget.LinearLayout btnBtm2, android.widget.FrameLayout flAd, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.btnTop1 = btnTop1;
    this.btnTop2 = btnTop2;
    this.btnTop3 = btnTop3;
    this.btnBtm1 = btnBtm1;
    this.btnBtm2 = btnBtm2;
    this.flAd = flAd;
    this.recyclerView = recyclerView;
  }
}
