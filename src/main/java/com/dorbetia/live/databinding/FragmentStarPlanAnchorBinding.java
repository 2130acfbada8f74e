/*
 * Wraps the fragment_star_plan_anchor layout, whose root is a NestRecyclerView that serves both as
 * getRoot and as rvStarAnchor. No child lookup is needed, so bind only checks the view for null
 * and casts it.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.recycler.NestRecyclerView;

public final class FragmentStarPlanAnchorBinding implements ViewBinding {
  @NonNull
  private final NestRecyclerView rootView;

  @NonNull
  public final NestRecyclerView rvStarAnchor;

  private FragmentStarPlanAnchorBinding(@NonNull NestRecyclerView rootView,
      @NonNull NestRecyclerView rvStarAnchor) {
    this.rootView = rootView;
    this.rvStarAnchor = rvStarAnchor;
  }

  @Override
  @NonNull
  public NestRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStarPlanAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStarPlanAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_star_plan_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStarPlanAnchorBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check throws
    // NullPointerException with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting throws ClassCastException when bind receives any view that is not a
    // NestRecyclerView.
    NestRecyclerView rvStarAnchor = (NestRecyclerView) rootView;

    return new FragmentStarPlanAnchorBinding((NestRecyclerView) rootView, rvStarAnchor);
  }
}
