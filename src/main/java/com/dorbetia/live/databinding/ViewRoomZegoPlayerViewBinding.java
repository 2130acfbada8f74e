/*
 * Maps the player layout onto typed references: a debug ViewStub, the included loading and
 * away-status layout, a cover image with its mask, and the play container. bind resolves five ids
 * in order and turns the include into a ViewRoomPlayerLoadingAfkBinding through that class's bind.
 * It throws naming the first id it cannot find; otherwise the private constructor stores them all.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class ViewRoomZegoPlayerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the stub as found at bind time; ViewStub.inflate takes the stub out of the tree and
   * puts the inflated view in its place, so this field does not point at what gets inflated.
   */
  @NonNull
  public final ViewStub debugStub;

  @NonNull
  public final ViewRoomPlayerLoadingAfkBinding includeLoadingAfk;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final View ivCoverMask;

  @NonNull
  public final FrameLayout zegoPlayViewContainer;

  private ViewRoomZegoPlayerViewBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub debugStub,
      @NonNull ViewRoomPlayerLoadingAfkBinding includeLoadingAfk, @NonNull ImageView ivCover,
      @NonNull View ivCoverMask, @NonNull FrameLayout zegoPlayViewContainer) {
    this.rootView = rootView;
    this.debugStub = debugStub;
    this.includeLoadingAfk = includeLoadingAfk;
    this.ivCover = ivCover;
    this.ivCoverMask = ivCoverMask;
    this.zegoPlayViewContainer = zegoPlayViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomZegoPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomZegoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_room_zego_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomZegoPlayerViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.debugStub;
      // This finds the stub only while it is still in the tree, so bind must run before the stub
      // is inflated.
      ViewStub debugStub = ViewBindings.findChildViewById(rootView, id);
      if (debugStub == null) {
        break missingId;
      }

      id = R.id.include_loading_afk;
      View includeLoadingAfk = ViewBindings.findChildViewById(rootView, id);
      if (includeLoadingAfk == null) {
        break missingId;
      }
      // A missing child of the included layout makes this nested bind throw first, naming that
      // child.
      ViewRoomPlayerLoadingAfkBinding binding_includeLoadingAfk = ViewRoomPlayerLoadingAfkBinding.bind(includeLoadingAfk);

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_mask;
      View ivCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverMask == null) {
        break missingId;
      }

      id = R.id.zegoPlayViewContainer;
      FrameLayout zegoPlayViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (zegoPlayViewContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ViewRoomZegoPlayerViewBinding((FrameLayout) rootView, debugStub,
          binding_includeLoadingAfk, ivCover, ivCoverMask, zegoPlayViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
