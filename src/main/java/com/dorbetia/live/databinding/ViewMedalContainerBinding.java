/*
 * Binds the medal container layout, a ConstraintLayout root with one RecyclerView for the medal
 * wall. It follows the same single-child path as the marquee bindings. bind finds rv_medal_wall
 * and throws a NullPointerException naming it if it is missing. Otherwise it returns a binding
 * whose getRoot gives the ConstraintLayout.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class ViewMedalContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMedalWall;

  private ViewMedalContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMedalWall) {
    this.rootView = rootView;
    this.rvMedalWall = rvMedalWall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMedalContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMedalContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is left to the addView below, which runs
    // only when requested and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_medal_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMedalContainerBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.rv_medal_wall;
    RecyclerView rvMedalWall = ViewBindings.findChildViewById(rootView, id);
    if (rvMedalWall == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a ConstraintLayout throws ClassCastException at this cast.
    return new ViewMedalContainerBinding((ConstraintLayout) rootView, rvMedalWall);
  }
}
