/*
 * Declares the About screen's bound views: the included title bar's binding plus five text views.
 * All of them are passed in by ActivityAboutBindingImpl's constructor and never change afterwards.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  /**
   * Holds the included layout's binding, not a view; the title bar's own views are reached through
   * it.
   */
  @NonNull public final IncludeTitleBarBinding includeTitle;
  @NonNull public final android.widget.TextView tvAppName;
  @NonNull public final android.widget.TextView tvVersion;
  @NonNull public final android.widget.TextView btnUserAgreement;
  @NonNull public final android.widget.TextView btnPrivacyPolicy;
  @NonNull public final android.widget.TextView btnSupport;

  /**
   * Arguments arrive in field order, filled from binding slots 1 to 6 by ActivityAboutBindingImpl.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeTitleBarBinding includeTitle, android.widget.TextView tvAppName, android.widget.TextView tvVersion, android.widget.TextView btnUserAgreement, android.widget.TextView btnPrivacyPolicy, android.widget.TextView btnSupport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.tvAppName = tvAppName;
    this.tvVersion = tvVersion;
    this.btnUserAgreement = btnUserAgreement;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnSupport = btnSupport;
  }
}
