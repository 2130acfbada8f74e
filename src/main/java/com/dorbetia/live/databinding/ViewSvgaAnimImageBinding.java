/*
 * Binds the FrameLayout root of the view_svga_anim_image layout to four child views: a
 * BZSvgaImageView, a plain ImageView, an AnimViewCompact and a FrameLayout. Both inflate methods
 * end in bind. bind fails on the first of those four ids it cannot find, and otherwise returns an
 * instance whose fields are all non-null.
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
import com.tencent.qgame.widget.AnimViewCompact;

public final class ViewSvgaAnimImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BZSvgaImageView ivGiftSvga;

  @NonNull
  public final ImageView ivSimple;

  @NonNull
  public final AnimViewCompact mp4AnimView;

  @NonNull
  public final FrameLayout mp4Container;

  private ViewSvgaAnimImageBinding(@NonNull FrameLayout rootView,
      @NonNull BZSvgaImageView ivGiftSvga, @NonNull ImageView ivSimple,
      @NonNull AnimViewCompact mp4AnimView, @NonNull FrameLayout mp4Container) {
    this.rootView = rootView;
    this.ivGiftSvga = ivGiftSvga;
    this.ivSimple = ivSimple;
    this.mp4AnimView = mp4AnimView;
    this.mp4Container = mp4Container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSvgaAnimImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSvgaAnimImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the root view is returned, and the parent only lends
    // layout params. The addView below attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_svga_anim_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSvgaAnimImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Four lookups run in field order. If iv_gift_svga and iv_simple are found but mp4_animView is
    // not, id is left as R.id.mp4_animView and mp4Container is never searched.
    missingId: {
      id = R.id.iv_gift_svga;
      BZSvgaImageView ivGiftSvga = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftSvga == null) {
        break missingId;
      }

      id = R.id.iv_simple;
      ImageView ivSimple = ViewBindings.findChildViewById(rootView, id);
      if (ivSimple == null) {
        break missingId;
      }

      id = R.id.mp4_animView;
      AnimViewCompact mp4AnimView = ViewBindings.findChildViewById(rootView, id);
      if (mp4AnimView == null) {
        break missingId;
      }

      id = R.id.mp4Container;
      FrameLayout mp4Container = ViewBindings.findChildViewById(rootView, id);
      if (mp4Container == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; any other type throws ClassCastException.
      return new ViewSvgaAnimImageBinding((FrameLayout) rootView, ivGiftSvga, ivSimple,
          mp4AnimView, mp4Container);
    }
    // The message carries the resource name of the missing id rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
