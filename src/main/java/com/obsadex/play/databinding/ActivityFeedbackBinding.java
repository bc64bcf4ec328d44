/*
 * Declares the feedback screen's bound views: a back text, the content and contact edit fields,
 * and a commit text. All four are assigned once by ActivityFeedbackBindingImpl.
 */
package com.obsadex.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBack;

  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final android.widget.EditText etContact;

  @NonNull
  public final android.widget.TextView tvCommit;

  /**
   * The order of these four views is the order of binding slots 1 to 4.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvBack, android.widget.EditText etContent, android.widget.EditText etContact, android.widget.TextView tvCommit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBack = tvBack;
    this.etContent = etContent;
    this.etContact = etContact;
    this.tvCommit = tvCommit;
  }
}
