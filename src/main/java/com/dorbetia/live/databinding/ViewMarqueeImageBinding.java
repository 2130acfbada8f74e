/*
 * Binds the marquee image layout, a FrameLayout root holding one BZSvgaImageView. With a single
 * child, bind needs no labeled block. It looks up the one id, throws a NullPointerException naming
 * it if it is absent, and otherwise builds the binding.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView;

public final class ViewMarqueeImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BZSvgaImageView ivMarquee;

  private ViewMarqueeImageBinding(@NonNull FrameLayout rootView,
      @NonNull BZSvgaImageView ivMarquee) {
    this.rootView = rootView;
    this.ivMarquee = ivMarquee;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarqueeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarqueeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent but is added only by the explicit addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_marquee_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarqueeImageBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.iv_marquee;
    BZSvgaImageView ivMarquee = ViewBindings.findChildViewById(rootView, id);
    if (ivMarquee == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires rootView to be a FrameLayout; another root type throws ClassCastException.
    return new ViewMarqueeImageBinding((FrameLayout) rootView, ivMarquee);
  }
}
