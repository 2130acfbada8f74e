/*
 * Binds three BackgroundShapeFrameLayout children and a TextView of fragment_backgraound_shape,
 * under a NestedScrollView root. inflate produces the detached layout, optionally attaches it to a
 * parent, and passes it to bind. bind resolves each child by id and throws a NullPointerException
 * naming the first id that is absent.
 */
package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.baseui.demo.R;
import com.dorbetia.live.base.widget.round.BackgroundShapeFrameLayout;

public final class FragmentBackgraoundShapeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BackgroundShapeFrameLayout bsfl4Radius;

  @NonNull
  public final BackgroundShapeFrameLayout bsflOverRadius;

  @NonNull
  public final BackgroundShapeFrameLayout bsflRadius;

  @NonNull
  public final TextView tvLayoutDirection;

  private FragmentBackgraoundShapeBinding(@NonNull NestedScrollView rootView,
      @NonNull BackgroundShapeFrameLayout bsfl4Radius,
      @NonNull BackgroundShapeFrameLayout bsflOverRadius,
      @NonNull BackgroundShapeFrameLayout bsflRadius, @NonNull TextView tvLayoutDirection) {
    this.rootView = rootView;
    this.bsfl4Radius = bsfl4Radius;
    this.bsflOverRadius = bsflOverRadius;
    this.bsflRadius = bsflRadius;
    this.tvLayoutDirection = tvLayoutDirection;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgraoundShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgraoundShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind always receives its own root; with
    // attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_backgraound_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgraoundShapeBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here with id naming the view that was not found.
    missingId: {
      id = R.id.bsfl_4_radius;
      // The generic lookup is cast to the declared type on assignment, so a view of another class
      // carrying this id throws ClassCastException.
      BackgroundShapeFrameLayout bsfl4Radius = ViewBindings.findChildViewById(rootView, id);
      if (bsfl4Radius == null) {
        break missingId;
      }

      id = R.id.bsfl_over_radius;
      BackgroundShapeFrameLayout bsflOverRadius = ViewBindings.findChildViewById(rootView, id);
      if (bsflOverRadius == null) {
        break missingId;
      }

      id = R.id.bsfl_radius;
      BackgroundShapeFrameLayout bsflRadius = ViewBindings.findChildViewById(rootView, id);
      if (bsflRadius == null) {
        break missingId;
      }

      id = R.id.tv_layout_direction;
      TextView tvLayoutDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutDirection == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; anything else fails this cast.
      return new FragmentBackgraoundShapeBinding((NestedScrollView) rootView, bsfl4Radius,
          bsflOverRadius, bsflRadius, tvLayoutDirection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
