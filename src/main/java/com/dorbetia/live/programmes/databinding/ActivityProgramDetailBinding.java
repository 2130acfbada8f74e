/*
 * Gives typed access to the back button, state layout and list in the program-detail screen
 * layout, whose root must be a ConstraintLayout. Both inflate overloads build the view unattached,
 * add it to a parent only when asked, and then call bind. bind looks up each required child by id
 * and throws with the resource name of the first id that is missing.
 */
package com.dorbetia.live.programmes.databinding;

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

import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.live.programmes.R;

public final class ActivityProgramDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final RecyclerView rvProgramDetail;

  private ActivityProgramDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull CommonStateLayout layoutState,
      @NonNull RecyclerView rvProgramDetail) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutState = layoutState;
    this.rvProgramDetail = rvProgramDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgramDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgramDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means root is the inflated layout
    // itself, not the parent. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_program_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgramDetailBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id still set to the view that was not found. For example,
    // if layout_state is absent, id is R.id.layout_state when the message is built.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.rv_program_detail;
      RecyclerView rvProgramDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvProgramDetail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new ActivityProgramDetailBinding((ConstraintLayout) rootView, ivBack, layoutState,
          rvProgramDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
