/*
 * Exposes the splashAdContainer FrameLayout and the binding of the included loading layout as
 * final fields. The static inflate method is the entry point that builds the whole object.
 */
package com.obsadex.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cszs.freemusicasyoulike.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull public final android.widget.FrameLayout splashAdContainer;
  @NonNull public final LayoutSplashLoadingBinding loadingLayout;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout splashAdContainer, LayoutSplashLoadingBinding loadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashAdContainer = splashAdContainer;
    this.loadingLayout = loadingLayout;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates activity_splash with a null parent and without attaching it, so the caller must add
    // getRoot() to a view hierarchy itself.
    return DataBindingUtil.inflate(inflater, R.layout.activity_splash, null, false);
  }
}
