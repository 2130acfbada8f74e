/*
 * Inflates layout_chorus_setting_bar and binds ten child views to public fields: a
 * RoundCornerFrameLayout, five ImageViews, a RoundCornerImageView and three FontTextViews. Both
 * inflate overloads route through bind, which checks the ids in field order. It either returns a
 * complete binding or throws, naming the first missing id. The root must be a
 * RoundCornerLinearLayout, and getRoot returns it with that type so callers need no cast.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.music.impl.R;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerImageView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerLinearLayout;

public final class LayoutChorusSettingBarBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field is a descendant of this view.
   */
  @NonNull
  private final RoundCornerLinearLayout rootView;

  /**
   * flCover and ivCover are separate lookups; bind does not check how the two relate in the
   * hierarchy.
   */
  @NonNull
  public final RoundCornerFrameLayout flCover;

  @NonNull
  public final ImageView ivAdjust;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivOriginalSing;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final RoundCornerImageView ivSinger;

  @NonNull
  public final FontTextView tvSingerName;

  @NonNull
  public final FontTextView tvSongName;

  @NonNull
  public final FontTextView tvTimeRemain;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutChorusSettingBarBinding(@NonNull RoundCornerLinearLayout rootView,
      @NonNull RoundCornerFrameLayout flCover, @NonNull ImageView ivAdjust,
      @NonNull ImageView ivCover, @NonNull ImageView ivNext, @NonNull ImageView ivOriginalSing,
      @NonNull ImageView ivPlayPause, @NonNull RoundCornerImageView ivSinger,
      @NonNull FontTextView tvSingerName, @NonNull FontTextView tvSongName,
      @NonNull FontTextView tvTimeRemain) {
    this.rootView = rootView;
    this.flCover = flCover;
    this.ivAdjust = ivAdjust;
    this.ivCover = ivCover;
    this.ivNext = ivNext;
    this.ivOriginalSing = ivOriginalSing;
    this.ivPlayPause = ivPlayPause;
    this.ivSinger = ivSinger;
    this.tvSingerName = tvSingerName;
    this.tvSongName = tvSongName;
    this.tvTimeRemain = tvTimeRemain;
  }

  @Override
  @NonNull
  public RoundCornerLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChorusSettingBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from one; a caller adding it later gets
    // whatever defaults the receiving ViewGroup generates.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChorusSettingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from parent while
    // leaving attachment to the check below; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_chorus_setting_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChorusSettingBarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run flCover, ivAdjust, ivCover, ivNext, ivOriginalSing, ivPlayPause, ivSinger,
    // tvSingerName, tvSongName, tvTimeRemain, and stop at the first miss. For example, if ivNext
    // and tvSongName are both absent, only ivNext is reported.
    missingId: {
      id = R.id.flCover;
      RoundCornerFrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.ivAdjust;
      ImageView ivAdjust = ViewBindings.findChildViewById(rootView, id);
      if (ivAdjust == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivOriginalSing;
      ImageView ivOriginalSing = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginalSing == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ivSinger;
      RoundCornerImageView ivSinger = ViewBindings.findChildViewById(rootView, id);
      if (ivSinger == null) {
        break missingId;
      }

      id = R.id.tvSingerName;
      FontTextView tvSingerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      FontTextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tvTimeRemain;
      FontTextView tvTimeRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRemain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RoundCornerLinearLayout.
      return new LayoutChorusSettingBarBinding((RoundCornerLinearLayout) rootView, flCover, ivAdjust,
          ivCover, ivNext, ivOriginalSing, ivPlayPause, ivSinger, tvSingerName, tvSongName,
          tvTimeRemain);
    }
    // id still holds the last id assigned, which is the one that failed; getResourceName throws
    // Resources.NotFoundException if that id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
