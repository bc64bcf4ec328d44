/*
 * Holds the five views of one layout as public final fields: a number label, two images and two
 * text views. Code can fill them without id lookups. The subclass supplies each view, already
 * found and cast, through the constructor.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRingListBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView tvNum;
  @NonNull public final android.widget.ImageView imgSinger;
  @NonNull public final android.widget.TextView tvTitle;
  @NonNull public final android.widget.TextView tvContent;
  @NonNull public final android.widget.ImageView audioSpectrumView;

  protected ItemRingListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvNum, android.widget.ImageView imgSinger, android.widget.TextView tvTitle, android.widget.TextView tvContent, android.widget.ImageView audioSpectrumView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNum = tvNum;
    this.imgSinger = imgSinger;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.audioSpectrumView = audioSpectrumView;
  }
}
