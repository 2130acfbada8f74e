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
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView;

public final class ViewPkAnimaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLeftResult;

  @NonNull
  public final ImageView ivLeftResultEnd;

  @NonNull
  public final ImageView ivRightResult;

  @NonNull
  public final ImageView ivRightResultEnd;

  @NonNull
  public final FrameLayout layoutCountDown;

  @NonNull
  public final FrameLayout layoutPkResult;

  @NonNull
  public final FrameLayout layoutStartAnim;

  @NonNull
  public final BZSvgaImageView svgaPkAnimMiddle;

  @NonNull
  public final FontTextView tvCountdown;

  @NonNull
  public final FontTextView tvCountdown2;

  private ViewPkAnimaBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLeftResult,
      @NonNull ImageView ivLeftResultEnd, @NonNull ImageView ivRightResult,
      @NonNull ImageView ivRightResultEnd, @NonNull FrameLayout layoutCountDown,
      @NonNull FrameLayout layoutPkResult, @NonNull FrameLayout layoutStartAnim,
      @NonNull BZSvgaImageView svgaPkAnimMiddle, @NonNull FontTextView tvCountdown,
      @NonNull FontTextView tvCountdown2) {
    this.rootView = rootView;
    this.ivLeftResult = ivLeftResult;
    this.ivLeftResultEnd = ivLeftResultEnd;
    this.ivRightResult = ivRightResult;
    this.ivRightResultEnd = ivRightResultEnd;
    this.layoutCountDown = layoutCountDown;
    this.layoutPkResult = layoutPkResult;
    this.layoutStartAnim = layoutStartAnim;
    this.svgaPkAnimMiddle = svgaPkAnimMiddle;
    this.tvCountdown = tvCountdown;
    this.tvCountdown2 = tvCountdown2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPkAnimaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPkAnimaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pk_anima, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPkAnimaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_left_result;
      ImageView ivLeftResult = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftResult == null) {
        break missingId;
      }

      id = R.id.iv_left_result_end;
      ImageView ivLeftResultEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftResultEnd == null) {
        break missingId;
      }

      id = R.id.iv_right_result;
      ImageView ivRightResult = ViewBindings.findChildViewById(rootView, id);
      if (ivRightResult == null) {
        break missingId;
      }

      id = R.id.iv_right_result_end;
      ImageView ivRightResultEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivRightResultEnd == null) {
        break missingId;
      }

      id = R.id.layout_count_down;
      FrameLayout layoutCountDown = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountDown == null) {
        break missingId;
      }

      id = R.id.layout_pk_result;
      FrameLayout layoutPkResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutPkResult == null) {
        break missingId;
      }

      id = R.id.layout_start_anim;
      FrameLayout layoutStartAnim = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartAnim == null) {
        break missingId;
      }

      id = R.id.svga_pk_anim_middle;
      BZSvgaImageView svgaPkAnimMiddle = ViewBindings.findChildViewById(rootView, id);
      if (svgaPkAnimMiddle == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      FontTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_countdown2;
      FontTextView tvCountdown2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown2 == null) {
        break missingId;
      }

      return new ViewPkAnimaBinding((FrameLayout) rootView, ivLeftResult, ivLeftResultEnd,
          ivRightResult, ivRightResultEnd, layoutCountDown, layoutPkResult, layoutStartAnim,
          svgaPkAnimMiddle, tvCountdown, tvCountdown2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
