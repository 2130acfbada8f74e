/*
 * Binds the audio_float_view layout: a FrameLayout root and six required children, among them a
 * RoundCornerImageView cover, two ImageViews, an inner FrameLayout and two plain Views. The
 * inflate methods inflate the tree and pass it to bind, which resolves the six ids in order and
 * only builds the binding when all are found.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.music.impl.R;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerImageView;

public final class AudioFloatViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView ivCover;

  @NonNull
  public final ImageView ivCoverBg;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final View viewClose;

  @NonNull
  public final View viewGoToPlay;

  private AudioFloatViewBinding(@NonNull FrameLayout rootView, @NonNull RoundCornerImageView ivCover,
      @NonNull ImageView ivCoverBg, @NonNull ImageView ivPlayState,
      @NonNull FrameLayout layoutCover, @NonNull View viewClose, @NonNull View viewGoToPlay) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivCoverBg = ivCoverBg;
    this.ivPlayState = ivPlayState;
    this.layoutCover = layoutCover;
    this.viewClose = viewClose;
    this.viewGoToPlay = viewGoToPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, since that would make inflate return parent while bind
    // needs the inflated root; attachment happens via addView when attachToParent is true.
    View root = inflater.inflate(R.layout.audio_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioFloatViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Six lookups, each preceded by setting id; a miss breaks out immediately, so with ivCoverBg
      // missing, ivPlayState onward is never searched.
      id = R.id.ivCover;
      RoundCornerImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivCoverBg;
      ImageView ivCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBg == null) {
        break missingId;
      }

      id = R.id.ivPlayState;
      ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.layoutCover;
      FrameLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      id = R.id.viewGoToPlay;
      View viewGoToPlay = ViewBindings.findChildViewById(rootView, id);
      if (viewGoToPlay == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root cast requires a FrameLayout.
      return new AudioFloatViewBinding((FrameLayout) rootView, ivCover, ivCoverBg, ivPlayState,
          layoutCover, viewClose, viewGoToPlay);
    }
    // id still holds the failed lookup's id, expanded to its package:type/name resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
