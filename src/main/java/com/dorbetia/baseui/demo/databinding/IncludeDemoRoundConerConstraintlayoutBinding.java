/*
 * Wraps R.layout.include_demo_round_coner_constraintlayout, whose root is a FlexboxLayout, and
 * exposes no child views. inflate builds the tree and optionally adds it to the parent. bind only
 * checks for null and casts, so it never fails on missing children.
 */
package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.baseui.demo.R;
import com.google.android.flexbox.FlexboxLayout;

public final class IncludeDemoRoundConerConstraintlayoutBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  private IncludeDemoRoundConerConstraintlayoutBinding(@NonNull FlexboxLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDemoRoundConerConstraintlayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDemoRoundConerConstraintlayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root only; attaching is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_demo_round_coner_constraintlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDemoRoundConerConstraintlayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check turns a null argument into an NPE whose
    // message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FlexboxLayout throws ClassCastException here.
    return new IncludeDemoRoundConerConstraintlayoutBinding((FlexboxLayout) rootView);
  }
}
