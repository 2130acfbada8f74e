/*
 * Binds the KTV mask layout: a FrameLayout root with an avatar image, a background ImageView and
 * an SVGA playing view. It has the same shape as the chat room mask binding, plus the ivKtvBg
 * child. inflate builds the tree and routes it through bind, which finds the three children in a
 * fixed order. The binding is constructed only when every one of them is present.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerImageView;

public final class ViewLivingKtvMaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final ImageView ivKtvBg;

  @NonNull
  public final BZSvgaImageView svPlaying;

  private ViewLivingKtvMaskBinding(@NonNull FrameLayout rootView,
      @NonNull RoundCornerImageView ivAvatar, @NonNull ImageView ivKtvBg,
      @NonNull BZSvgaImageView svPlaying) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivKtvBg = ivKtvBg;
    this.svPlaying = svPlaying;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivingKtvMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLivingKtvMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the root. The later addView attaches it
    // only when asked, and in that case it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_living_ktv_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLivingKtvMaskBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // Order decides the error. With ivAvatar found but ivKtvBg and svPlaying both missing, the
    // break happens at ivKtvBg, so only that resource name is reported.
    missingId: {
      id = R.id.ivAvatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivKtvBg;
      ImageView ivKtvBg = ViewBindings.findChildViewById(rootView, id);
      if (ivKtvBg == null) {
        break missingId;
      }

      id = R.id.svPlaying;
      BZSvgaImageView svPlaying = ViewBindings.findChildViewById(rootView, id);
      if (svPlaying == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout, or the cast throws ClassCastException.
      return new ViewLivingKtvMaskBinding((FrameLayout) rootView, ivAvatar, ivKtvBg, svPlaying);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
