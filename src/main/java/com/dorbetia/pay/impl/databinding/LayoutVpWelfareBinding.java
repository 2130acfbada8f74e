/*
 * Binds layout_vp_welfare: a ConstraintLayout root with an image and a RecyclerView. inflate
 * creates the view and calls bind. bind finds both children by id and builds the binding, or
 * throws naming the missing id. This code sets no adapter or layout manager on the RecyclerView.
 */
package com.dorbetia.pay.impl.databinding;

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

import com.dorbetia.pay.impl.R;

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
    // Shortcut for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVpWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the addView below attaches only on request, and parent must
    // be non-null then.
    View root = inflater.inflate(R.layout.layout_vp_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVpWelfareBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.recycler_welfare;
      // Looked up only after iv_done was found, so a layout missing both reports iv_done.
      RecyclerView recyclerWelfare = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWelfare == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws if the root is of another type.
      return new LayoutVpWelfareBinding((ConstraintLayout) rootView, ivDone, recyclerWelfare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
