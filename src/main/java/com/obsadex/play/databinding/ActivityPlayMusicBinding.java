/*
 * Abstract holder for the music player screen's 22 views: playback buttons, time labels, the seek
 * bar, title and artist text, the ring and lyric tab labels with their underline frames, the top
 * and bottom layouts, a status-bar spacer and a ViewPager2. A subclass passes each view to the
 * protected constructor, which stores it in a public final field. The constructor's parameter
 * order is not the field order: topLayout is the fourth parameter but declared near the end. Code
 * that builds this class has to follow the parameter list.
 */
package com.obsadex.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.allen.library.shape.ShapeFrameLayout;

public abstract class ActivityPlayMusicBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton nextButton;

  @NonNull
  public final AppCompatImageButton playButton;

  @NonNull
  public final AppCompatImageButton previousButton;

  @NonNull
  public final AppCompatTextView currentTimeText;

  @NonNull
  public final AppCompatTextView endTimeText;

  @NonNull
  public final ImageView backButton;

  /**
   * likeButton is an AppCompatTextView rather than an image view, so it can show text beside its
   * icon.
   */
  @NonNull
  public final AppCompatTextView likeButton;

  @NonNull
  public final ImageView listButton;

  /**
   * sheetButton is also a text view, while backButton, listButton and typeButton are plain
   * ImageViews.
   */
  @NonNull
  public final AppCompatTextView sheetButton;

  @NonNull
  public final ImageView typeButton;

  /**
   * lyricLine and ringLine are ShapeFrameLayouts paired with lyricText and ringText, giving one
   * line under each tab label.
   */
  @NonNull
  public final ShapeFrameLayout lyricLine;

  @NonNull
  public final ShapeFrameLayout ringLine;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * progressBar is a seek bar, the only view here that takes user input beyond clicks.
   */
  @NonNull
  public final AppCompatSeekBar progressBar;

  @NonNull
  public final AppCompatTextView artistText;

  @NonNull
  public final TextView lyricText;

  @NonNull
  public final TextView ringText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ViewPager2 pager;

  /**
   * The three image buttons come first, then topLayout, then the rest in roughly declaration
   * order. A swapped argument of the same type, such as lyricText and ringText, would compile but
   * connect the wrong view.
   */
  protected ActivityPlayMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton nextButton, AppCompatImageButton playButton,
      AppCompatImageButton previousButton, ConstraintLayout topLayout,
      AppCompatTextView currentTimeText, AppCompatTextView endTimeText, ImageView backButton,
      AppCompatTextView likeButton, ImageView listButton, AppCompatTextView sheetButton,
      ImageView typeButton, ShapeFrameLayout lyricLine, ShapeFrameLayout ringLine,
      LinearLayoutCompat bottomLayout, LinearLayout infoLayout, AppCompatSeekBar progressBar,
      AppCompatTextView artistText, TextView lyricText, TextView ringText,
      AppCompatTextView titleText, View statusBarView, ViewPager2 pager) {
    // _localFieldCount is passed straight to ViewDataBinding to size its observed-field table.
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.previousButton = previousButton;
    this.topLayout = topLayout;
    this.currentTimeText = currentTimeText;
    this.endTimeText = endTimeText;
    this.backButton = backButton;
    this.likeButton = likeButton;
    this.listButton = listButton;
    this.sheetButton = sheetButton;
    this.typeButton = typeButton;
    this.lyricLine = lyricLine;
    this.ringLine = ringLine;
    this.bottomLayout = bottomLayout;
    this.infoLayout = infoLayout;
    this.progressBar = progressBar;
    this.artistText = artistText;
    this.lyricText = lyricText;
    this.ringText = ringText;
    this.titleText = titleText;
    this.statusBarView = statusBarView;
    this.pager = pager;
  }
}
