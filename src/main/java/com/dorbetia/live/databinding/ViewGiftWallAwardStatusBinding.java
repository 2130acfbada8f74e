/*
 * Turns the gift-wall award status layout into a typed holder. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up one ImageView and two BZSvgaImageView
 * children by id and stores them, with the FrameLayout root, in final fields. A binding exists
 * only when all three children were found, so callers can use the fields without null checks.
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

public final class ViewGiftWallAwardStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivOtherPoint;

  @NonNull
  public final BZSvgaImageView ivStatus;

  @NonNull
  public final BZSvgaImageView ivStatusGain;

  private ViewGiftWallAwardStatusBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivOtherPoint, @NonNull BZSvgaImageView ivStatus,
      @NonNull BZSvgaImageView ivStatusGain) {
    this.rootView = rootView;
    this.ivOtherPoint = ivOtherPoint;
    this.ivStatus = ivStatus;
    this.ivStatusGain = ivStatusGain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftWallAwardStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftWallAwardStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for its layout parameters and never attaches the view
    // itself; the addView below does that, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_gift_wall_award_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftWallAwardStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so the first failed lookup leaves id naming that
    // view. For example, if iv_other_point is found but iv_status is not, the exception reports
    // iv_status and iv_status_gain is never searched.
    missingId: {
      id = R.id.iv_other_point;
      ImageView ivOtherPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherPoint == null) {
        break missingId;
      }

      id = R.id.iv_status;
      BZSvgaImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.iv_status_gain;
      BZSvgaImageView ivStatusGain = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusGain == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ViewGiftWallAwardStatusBinding((FrameLayout) rootView, ivOtherPoint, ivStatus,
          ivStatusGain);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the absent
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
