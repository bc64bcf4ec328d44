/*
 * Exposes as final public fields the back and confirm TextViews and the two password EditTexts of
 * one layout. A subclass finds these views in the inflated tree and passes them in. This
 * constructor hands the root and local field count to ViewDataBinding before storing each view.
 */
package com.obsadex.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBack;

  @NonNull
  public final android.widget.EditText etNewPassword;

  @NonNull
  public final android.widget.EditText etConfirmPassword;

  @NonNull
  public final android.widget.TextView tvConfirm;

  protected ActivitySetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvBack, android.widget.EditText etNewPassword, android.widget.EditText etConfirmPassword, android.widget.TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBack = tvBack;
    this.etNewPassword = etNewPassword;
    this.etConfirmPassword = etConfirmPassword;
    this.tvConfirm = tvConfirm;
  }
}
