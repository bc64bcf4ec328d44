/*
 * Declares the mobile-check screen's bound views: a back text, the etMobile and etCode edit
 * fields, and the send-code and verify texts. Each is set once by ActivityCheckMobileBindingImpl.
 */
package com.obsadex.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCheckMobileBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBack;

  @NonNull
  public final android.widget.EditText etMobile;

  @NonNull
  public final android.widget.EditText etCode;

  @NonNull
  public final android.widget.TextView tvSendCode;

  @NonNull
  public final android.widget.TextView tvVerify;

  /**
   * Parameter order must match the casts of binding slots 1 to 5 in
   * ActivityCheckMobileBindingImpl.
   */
  protected ActivityCheckMobileBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvBack, android.widget.EditText etMobile, android.widget.EditText etCode, android.widget.TextView tvSendCode, android.widget.TextView tvVerify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBack = tvBack;
    this.etMobile = etMobile;
    this.etCode = etCode;
    this.tvSendCode = tvSendCode;
    this.tvVerify = tvVerify;
  }
}
