/*
 * Maps the player loading and away-status layout onto typed references to six child views. Either
 * inflate overload builds the tree from R.layout.view_room_player_loading_afk and passes its root
 * to bind. bind looks up the children by id in a fixed order and throws, naming the first id it
 * cannot find. Only after all six are found does bind call the private constructor, so a returned
 * object holds no null field.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveLoadingView;
import com.dorbetia.live.base.widget.FontTextView;

public final class ViewRoomPlayerLoadingAfkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LiveLoadingView ivLoading;

  @NonNull
  public final LiveLoadingView ivLoadingLink;

  @NonNull
  public final LinearLayout layoutAfk;

  @NonNull
  public final LinearLayout layoutAfkLink;

  @NonNull
  public final FontTextView tvRoomStatus;

  @NonNull
  public final FontTextView tvRoomStatusLink;

  private ViewRoomPlayerLoadingAfkBinding(@NonNull FrameLayout rootView,
      @NonNull LiveLoadingView ivLoading, @NonNull LiveLoadingView ivLoadingLink,
      @NonNull LinearLayout layoutAfk, @NonNull LinearLayout layoutAfkLink,
      @NonNull FontTextView tvRoomStatus, @NonNull FontTextView tvRoomStatusLink) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.ivLoadingLink = ivLoadingLink;
    this.layoutAfk = layoutAfk;
    this.layoutAfkLink = layoutAfkLink;
    this.tvRoomStatus = tvRoomStatus;
    this.tvRoomStatusLink = tvRoomStatusLink;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomPlayerLoadingAfkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes from the file are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomPlayerLoadingAfkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root instead of
    // parent, which is what bind needs; parent, if given, still supplies layout params. When
    // attachToParent is true, parent must be non-null because it is dereferenced here.
    View root = inflater.inflate(R.layout.view_room_player_loading_afk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomPlayerLoadingAfkBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each step assigns id before its lookup, so a break leaves id set to the absent view.
    // ViewBindings.findChildViewById searches below rootView, never rootView itself.
    missingId: {
      id = R.id.iv_loading;
      LiveLoadingView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_loading_link;
      LiveLoadingView ivLoadingLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingLink == null) {
        break missingId;
      }

      id = R.id.layout_afk;
      LinearLayout layoutAfk = ViewBindings.findChildViewById(rootView, id);
      if (layoutAfk == null) {
        break missingId;
      }

      id = R.id.layout_afk_link;
      LinearLayout layoutAfkLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutAfkLink == null) {
        break missingId;
      }

      id = R.id.tv_room_status;
      FontTextView tvRoomStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomStatus == null) {
        break missingId;
      }

      id = R.id.tv_room_status_link;
      FontTextView tvRoomStatusLink = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomStatusLink == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout, even though all six
      // children were found.
      return new ViewRoomPlayerLoadingAfkBinding((FrameLayout) rootView, ivLoading, ivLoadingLink,
          layoutAfk, layoutAfkLink, tvRoomStatus, tvRoomStatusLink);
    }
    // The message carries the full resource name, made of package, type and entry name, so a
    // missing tv_room_status is reported under that name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
