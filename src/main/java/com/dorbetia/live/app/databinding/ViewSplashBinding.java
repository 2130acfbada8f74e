/*
 * Binds the view_splash layout. Its FrameLayout root, also exposed as flRoot, holds a second
 * FrameLayout, three ImageViews, a BZSvgaImageView, a LinearLayout, a TextView, a FontTextView and
 * a ViewStub. inflate creates the tree detached, optionally adds it to a parent, and hands it to
 * bind. bind takes flRoot straight from the root and looks up the nine other children in field
 * order, returning a binding only when all are found.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView;

public final class ViewSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final FrameLayout flSkip;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final BZSvgaImageView ivSvga;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final FontTextView tvSkip;

  @NonNull
  public final ViewStub videoViewStub;

  private ViewSplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull FrameLayout flSkip, @NonNull ImageView ivBottom, @NonNull ImageView ivGif,
      @NonNull ImageView ivImage, @NonNull BZSvgaImageView ivSvga, @NonNull LinearLayout llSkip,
      @NonNull TextView tvSeconds, @NonNull FontTextView tvSkip, @NonNull ViewStub videoViewStub) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.flSkip = flSkip;
    this.ivBottom = ivBottom;
    this.ivGif = ivGif;
    this.ivImage = ivImage;
    this.ivSvga = ivSvga;
    this.llSkip = llSkip;
    this.tvSeconds = tvSeconds;
    this.tvSkip = tvSkip;
    this.videoViewStub = videoViewStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, so the parent only provides LayoutParams. addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // flRoot is the root view itself rather than a looked-up child, so it cannot be missing.
      // flRoot and getRoot() return the same object, and the cast throws ClassCastException if the
      // root is not a FrameLayout.
      FrameLayout flRoot = (FrameLayout) rootView;

      // Nine lookups follow. For example, if fl_skip and iv_bottom exist but iv_gif does not, the
      // block exits with id set to iv_gif, and the message names that view.
      id = R.id.fl_skip;
      FrameLayout flSkip = ViewBindings.findChildViewById(rootView, id);
      if (flSkip == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_svga;
      BZSvgaImageView ivSvga = ViewBindings.findChildViewById(rootView, id);
      if (ivSvga == null) {
        break missingId;
      }

      id = R.id.ll_skip;
      LinearLayout llSkip = ViewBindings.findChildViewById(rootView, id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.tv_seconds;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      FontTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.video_view_stub;
      // videoViewStub keeps referring to the ViewStub itself. Once a ViewStub is inflated, it
      // removes itself from its parent and puts the inflated layout in its place, so this field
      // then points at a detached view.
      ViewStub videoViewStub = ViewBindings.findChildViewById(rootView, id);
      if (videoViewStub == null) {
        break missingId;
      }

      return new ViewSplashBinding((FrameLayout) rootView, flRoot, flSkip, ivBottom, ivGif, ivImage,
          ivSvga, llSkip, tvSeconds, tvSkip, videoViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
