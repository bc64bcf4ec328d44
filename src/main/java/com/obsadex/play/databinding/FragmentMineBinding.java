/*
 * Holds eight views of its layout as final non-null fields: a header LinearLayout, an ImageView
 * and six TextViews. The subclass resolves them from the inflated layout and passes them in; the
 * constructor assigns each one once and does no checks of its own.
 */
package com.obsadex.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llUserHeader;

  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.TextView tvNickname;

  @NonNull
  public final android.widget.TextView tvUserDesc;

  @NonNull
  public final android.widget.TextView tvSetting;

  @NonNull
  public final android.widget.TextView tvFeedback;

  @NonNull
  public final android.widget.TextView tvAbout;

  @NonNull
  public final android.widget.TextView tvTeenage;

  /**
   * Six TextView parameters share one type, so only their position ties each one to a field from
   * tvNickname through tvTeenage.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llUserHeader, android.widget.ImageView ivAvatar, android.widget.TextView tvNickname, android.widget.TextView tvUserDesc, android.widget.TextView tvSetting, android.widget.TextView tvFeedback, android.widget.TextView tvAbout, android.widget.TextView tvTeenage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUserHeader = llUserHeader;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvUserDesc = tvUserDesc;
    this.tvSetting = tvSetting;
    this.tvFeedback = tvFeedback;
    this.tvAbout = tvAbout;
    this.tvTeenage = tvTeenage;
  }
}
