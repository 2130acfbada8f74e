/*
 * Binds the main seat request layout, a ConstraintLayout root with ten children. They are three
 * Space views and two Guidelines, a LiveHeaddressView frame, an avatar ImageView, a connecting
 * FrameLayout with its FontTextView, and a seat countdown FontTextView. Callers go through inflate
 * or bind. bind resolves all ten ids in alphabetical field order and only then calls the private
 * constructor, so a binding either has every field set or is never created.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.LiveHeaddressView;

public final class ViewMainSeatRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Space and Guideline views draw nothing but are still required here. Removing any of them from
   * the layout makes bind throw.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final Space centerSpace;

  @NonNull
  public final LiveHeaddressView frameView;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final FrameLayout layoutConnecting;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final FontTextView tvConnecting;

  @NonNull
  public final FontTextView tvSeatCountdown;

  private ViewMainSeatRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull Space centerSpace, @NonNull LiveHeaddressView frameView,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull ImageView ivAvatar,
      @NonNull FrameLayout layoutConnecting, @NonNull Space topSpace,
      @NonNull FontTextView tvConnecting, @NonNull FontTextView tvSeatCountdown) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.centerSpace = centerSpace;
    this.frameView = frameView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.ivAvatar = ivAvatar;
    this.layoutConnecting = layoutConnecting;
    this.topSpace = topSpace;
    this.tvConnecting = tvConnecting;
    this.tvSeatCountdown = tvSeatCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainSeatRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainSeatRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout params. Attaching happens once below when
    // requested, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.view_main_seat_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainSeatRequestBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // The ten lookups run top to bottom and the first null wins. For example, if the first eight
    // views resolve but tvConnecting is absent, id is R.id.tvConnecting when the block is left.
    // tvSeatCountdown is then never searched, and the exception names tvConnecting.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.centerSpace;
      Space centerSpace = ViewBindings.findChildViewById(rootView, id);
      if (centerSpace == null) {
        break missingId;
      }

      id = R.id.frameView;
      LiveHeaddressView frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layoutConnecting;
      FrameLayout layoutConnecting = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnecting == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tvConnecting;
      FontTextView tvConnecting = ViewBindings.findChildViewById(rootView, id);
      if (tvConnecting == null) {
        break missingId;
      }

      id = R.id.tvSeatCountdown;
      FontTextView tvSeatCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatCountdown == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters, which follow the same alphabetical
      // order as the lookups. The three Space arguments share a type, as do the two Guideline
      // arguments and the two FontTextView arguments, so a swap between them would still compile.
      return new ViewMainSeatRequestBinding((ConstraintLayout) rootView, bottomSpace, centerSpace,
          frameView, guideEnd, guideStart, ivAvatar, layoutConnecting, topSpace, tvConnecting,
          tvSeatCountdown);
    }
    // Only the id that broke the block is named, so fixing one missing view can reveal the next
    // one on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
