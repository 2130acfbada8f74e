/*
 * Binds the view_flip_level layout to typed public fields. The layout is a FrameLayout root
 * holding a ConstraintLayout, three ImageView children, an ObliqueProgressbar, a RelativeLayout
 * and five FontTextView children. The two inflate overloads inflate without attaching during
 * inflation, optionally add the result to a parent, and pass it to bind; bind can also be called
 * on an existing root. bind resolves the eleven children in a fixed order and fails on the first
 * absent one, so a returned binding never holds a null field.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.widget.ObliqueProgressbar;

public final class ViewFlipLevelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clLevel;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFlipBg;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ObliqueProgressbar opbView;

  @NonNull
  public final RelativeLayout rlExp;

  @NonNull
  public final FontTextView tvExpTitle;

  @NonNull
  public final FontTextView tvExpValue;

  @NonNull
  public final FontTextView tvLevel;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvPhoneDesc;

  private ViewFlipLevelBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clLevel,
      @NonNull ImageView ivBg, @NonNull ImageView ivFlipBg, @NonNull ImageView ivPhoto,
      @NonNull ObliqueProgressbar opbView, @NonNull RelativeLayout rlExp,
      @NonNull FontTextView tvExpTitle, @NonNull FontTextView tvExpValue,
      @NonNull FontTextView tvLevel, @NonNull FontTextView tvName,
      @NonNull FontTextView tvPhoneDesc) {
    this.rootView = rootView;
    this.clLevel = clLevel;
    this.ivBg = ivBg;
    this.ivFlipBg = ivFlipBg;
    this.ivPhoto = ivPhoto;
    this.opbView = opbView;
    this.rlExp = rlExp;
    this.tvExpTitle = tvExpTitle;
    this.tvExpValue = tvExpValue;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvPhoneDesc = tvPhoneDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlipLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters have nothing to be resolved against and
    // the view is not attached; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlipLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // parameters and attaching is left to the step below.
    View root = inflater.inflate(R.layout.view_flip_level, parent, false);
    if (attachToParent) {
      // attachToParent combined with a null parent fails here with a NullPointerException, before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlipLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Eleven lookups follow the field order, each storing its id first. For example, with cl_level
    // through opb_view present but rl_exp absent, the break happens with id equal to rl_exp. The
    // exception then names rl_exp, and the five text views after it are never searched.
    missingId: {
      id = R.id.cl_level;
      ConstraintLayout clLevel = ViewBindings.findChildViewById(rootView, id);
      if (clLevel == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_flip_bg;
      ImageView ivFlipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFlipBg == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.opb_view;
      // The returned view is assigned to the ObliqueProgressbar type, so a view of another class
      // under opb_view makes bind fail with a ClassCastException here rather than the missing-view
      // error.
      ObliqueProgressbar opbView = ViewBindings.findChildViewById(rootView, id);
      if (opbView == null) {
        break missingId;
      }

      id = R.id.rl_exp;
      RelativeLayout rlExp = ViewBindings.findChildViewById(rootView, id);
      if (rlExp == null) {
        break missingId;
      }

      id = R.id.tv_exp_title;
      FontTextView tvExpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpTitle == null) {
        break missingId;
      }

      id = R.id.tv_exp_value;
      FontTextView tvExpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExpValue == null) {
        break missingId;
      }

      id = R.id.tv_level;
      FontTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone_desc;
      FontTextView tvPhoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneDesc == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the cast requires the layout root to be a
      // FrameLayout.
      return new ViewFlipLevelBinding((FrameLayout) rootView, clLevel, ivBg, ivFlipBg, ivPhoto,
          opbView, rlExp, tvExpTitle, tvExpValue, tvLevel, tvName, tvPhoneDesc);
    }
    // getResourceName converts the id left by the break into its package-qualified name, so the
    // exception shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
