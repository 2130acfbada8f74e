/*
 * Binds the layout_rv_makeup tree, a ConstraintLayout root, to an ImageView and a FontTextView.
 * inflate builds the tree and delegates to bind, which requires both children to be present before
 * it constructs the binding.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class LayoutRvMakeupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMakeup;

  @NonNull
  public final FontTextView tvMakeup;

  private LayoutRvMakeupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMakeup,
      @NonNull FontTextView tvMakeup) {
    this.rootView = rootView;
    this.ivMakeup = ivMakeup;
    this.tvMakeup = tvMakeup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRvMakeupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRvMakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params and is not attached during inflation; with attachToParent
    // false the caller, for example a list adapter, decides where the root goes.
    View root = inflater.inflate(R.layout.layout_rv_makeup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRvMakeupBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // iv_makeup is checked before tv_makeup, so when both are missing the exception names
    // iv_makeup.
    missingId: {
      id = R.id.iv_makeup;
      ImageView ivMakeup = ViewBindings.findChildViewById(rootView, id);
      if (ivMakeup == null) {
        break missingId;
      }

      id = R.id.tv_makeup;
      FontTextView tvMakeup = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeup == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new LayoutRvMakeupBinding((ConstraintLayout) rootView, ivMakeup, tvMakeup);
    }
    // The id left by the failed lookup is converted into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
