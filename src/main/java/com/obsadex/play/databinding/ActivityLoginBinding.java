/*
 * Declares the login screen's bound views: btSmsLogin, a ShapeButton; btWxLogin, a
 * ShapeFrameLayout; the included title bar's binding; and the agreement text. Each is set once by
 * a subclass's constructor.
 */
package com.obsadex.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeButton;
import com.allen.library.shape.ShapeFrameLayout;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull public final ShapeButton btSmsLogin;
  @NonNull public final ShapeFrameLayout btWxLogin;
  @NonNull public final IncludeTitleBarBinding titleBar;
  @NonNull public final AppCompatTextView tvAgreement;

  /**
   * Parameters follow the fields' alphabetical order, and a subclass must pass its binding slots
   * in that same order.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeButton btSmsLogin, ShapeFrameLayout btWxLogin, IncludeTitleBarBinding titleBar,
      AppCompatTextView tvAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSmsLogin = btSmsLogin;
    this.btWxLogin = btWxLogin;
    this.titleBar = titleBar;
    this.tvAgreement = tvAgreement;
  }
}
