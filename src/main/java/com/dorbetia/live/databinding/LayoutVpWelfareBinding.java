/*
 * Gives typed access to layout_vp_welfare: a ConstraintLayout root holding an ImageView and a
 * RecyclerView. Both inflate overloads end in bind. bind resolves the two ids in order and
 * constructs the binding only if both are present; otherwise it throws NullPointerException naming
 * the missing one.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class LayoutVpWelfareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final RecyclerView recyclerWelfare;

  private LayoutVpWelfareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDone,
      @NonNull RecyclerView recyclerWelfare) {
    this.rootView = rootView;
    this.ivDone = ivDone;
    this.recyclerWelfare = recyclerWelfare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVpWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container supplies layout params and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVpWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only feeds layout params to the root. addView below does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_vp_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVpWelfareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // If iv_done is missing, recycler_welfare is never looked up, so only iv_done is reported even
    // when both are absent.
    missingId: {
      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.recycler_welfare;
      RecyclerView recyclerWelfare = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWelfare == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root class throws
      // ClassCastException here.
      return new LayoutVpWelfareBinding((ConstraintLayout) rootView, ivDone, recyclerWelfare);
    }
    // At this point id is R.id.iv_done or R.id.recycler_welfare, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
