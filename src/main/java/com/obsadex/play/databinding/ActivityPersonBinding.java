/*
 * Declares the profile screen's bound views: 22 views plus the included title bar's binding. The
 * views are a head image with its arrow and a top background, nine RelativeLayout rows, a
 * ShapeTextView for logout, and nine TextViews. The fields are final and filled only by the
 * constructor, so a subclass passes every view at once.
 */
package com.obsadex.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeTextView;

public abstract class ActivityPersonBinding extends ViewDataBinding {
  @NonNull public final ImageFilterView ivHead;
  @NonNull public final ImageView ivHeadArrow;
  @NonNull public final ImageView ivTopBg;
  @NonNull public final RelativeLayout rlArea, rlBirthday, rlConstellation, rlHead, rlMobile, rlMood,
      rlNick, rlSex, rlSignature;
  /**
   * A binding of the included title bar, not a view.
   */
  @NonNull public final IncludeTitleBarBinding titleBar;
  @NonNull public final TextView tvArea, tvBirthday, tvConstellation, tvId;
  @NonNull public final ShapeTextView tvLogout;
  @NonNull public final TextView tvMobile, tvMood, tvNickName, tvSex, tvSignature;

  /**
   * The 23 parameters are in alphabetical order of name, the same order as the assignments below.
   * Swapping two arguments of the same type still compiles but binds the wrong views.
   */
  protected ActivityPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView ivHead, ImageView ivHeadArrow, ImageView ivTopBg, RelativeLayout rlArea,
      RelativeLayout rlBirthday, RelativeLayout rlConstellation, RelativeLayout rlHead,
      RelativeLayout rlMobile, RelativeLayout rlMood, RelativeLayout rlNick, RelativeLayout rlSex,
      RelativeLayout rlSignature, IncludeTitleBarBinding titleBar, TextView tvArea,
      TextView tvBirthday, TextView tvConstellation, TextView tvId, ShapeTextView tvLogout,
      TextView tvMobile, TextView tvMood, TextView tvNickName, TextView tvSex, TextView tvSignature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivHeadArrow = ivHeadArrow;
    this.ivTopBg = ivTopBg;
    this.rlArea = rlArea;
    this.rlBirthday = rlBirthday;
    this.rlConstellation = rlConstellation;
    this.rlHead = rlHead;
    this.rlMobile = rlMobile;
    this.rlMood = rlMood;
    this.rlNick = rlNick;
    this.rlSex = rlSex;
    this.rlSignature = rlSignature;
    this.titleBar = titleBar;
    this.tvArea = tvArea;
    this.tvBirthday = tvBirthday;
    this.tvConstellation = tvConstellation;
    this.tvId = tvId;
    this.tvLogout = tvLogout;
    this.tvMobile = tvMobile;
    this.tvMood = tvMood;
    this.tvNickName = tvNickName;
    this.tvSex = tvSex;
    this.tvSignature = tvSignature;
  }
}
