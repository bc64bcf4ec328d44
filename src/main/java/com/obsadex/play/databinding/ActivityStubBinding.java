/*
 * Holds final public references to stubBack, stubTitle and the stubContainer FrameLayout of one
 * layout. A subclass finds them in the inflated tree. This constructor passes the root and local
 * field count to ViewDataBinding, then stores them.
 */
package com.obsadex.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityStubBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView stubBack;

  @NonNull
  public final android.widget.TextView stubTitle;

  @NonNull
  public final android.widget.FrameLayout stubContainer;

  protected ActivityStubBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView stubBack, android.widget.TextView stubTitle, android.widget.FrameLayout stubContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stubBack = stubBack;
    this.stubTitle = stubTitle;
    this.stubContainer = stubContainer;
  }
}
