/*
 * Turns a layout with a rounded-corner root into a holder that exposes its blur view and its
 * recycler. Both inflate overloads end in bind. bind looks up each child by id in a fixed order
 * and stops at the first one that is absent, throwing with that id's resource name. The root is
 * cast and the holder built only when every lookup succeeds.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerConstraintLayout;
import com.dorbetia.sawa.widget.blur.ZPRealtimeBlurView;

public final class LayoutToolsPannelBinding implements ViewBinding {
  @NonNull
  private final RoundCornerConstraintLayout rootView;

  @NonNull
  public final ZPRealtimeBlurView blurView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutToolsPannelBinding(@NonNull RoundCornerConstraintLayout rootView,
      @NonNull ZPRealtimeBlurView blurView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RoundCornerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolsPannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolsPannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only produces layout params here; the view is added to it below when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tools_pannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolsPannelBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.blurView;
      // findChildViewById searches beneath the root, not the root itself, and gives null when
      // nothing matches.
      ZPRealtimeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a
      // RoundCornerConstraintLayout.
      return new LayoutToolsPannelBinding((RoundCornerConstraintLayout) rootView, blurView,
          recyclerView);
    }
    // Reached only through a break, so id holds the failing lookup; getResourceName gives the
    // "package:id/name" form, e.g. ending in id/recyclerView when only the recycler is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
