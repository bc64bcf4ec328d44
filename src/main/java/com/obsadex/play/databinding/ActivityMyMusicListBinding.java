/*
 * Abstract holder for the music-list screen's views, exposed as public final fields that a
 * subclass fills through the protected constructor. The constructor takes topImage first, although
 * that field is declared last. So a subclass must pass the views in the parameter order, not the
 * field order. Each field is set once here and is marked @NonNull.
 */
package com.obsadex.play.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obsadex.play.view.EmptyView;
import com.obsadex.play.view.StatusBarView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityMyMusicListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mustBackAny;

  @NonNull
  public final FrameLayout mustContainerAny;

  @NonNull
  public final EmptyView mustEmptyView;

  @NonNull
  public final AppCompatTextView mustPlayAllAny;

  @NonNull
  public final SwipeRecyclerView mustRecyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * This titleBar is a plain RelativeLayout, not an included binding, so there is no child binding
   * to forward calls to.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView topImage;

  /**
   * The _localFieldCount goes straight to ViewDataBinding, which uses it to size its table of
   * observed fields.
   */
  protected ActivityMyMusicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView topImage, ImageView mustBackAny, FrameLayout mustContainerAny, EmptyView mustEmptyView,
      AppCompatTextView mustPlayAllAny, SwipeRecyclerView mustRecyclerView, TextView titleText,
      StatusBarView statusBar, RelativeLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mustBackAny = mustBackAny;
    this.mustContainerAny = mustContainerAny;
    this.mustEmptyView = mustEmptyView;
    this.mustPlayAllAny = mustPlayAllAny;
    this.mustRecyclerView = mustRecyclerView;
    this.titleText = titleText;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.topImage = topImage;
  }
}
