/*
 * Binds the view_room_movie_player layout, rooted in a FrameLayout, to three child views: a
 * LiveLoadingView, a LinearLayout and a FontTextView. The inflate methods create the tree and hand
 * it to bind, and bind also accepts a tree built elsewhere. bind checks the three IDs in order and
 * builds the object only when all of them are present.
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

public final class ViewRoomMoviePlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LiveLoadingView ivLoading;

  @NonNull
  public final LinearLayout layoutAfk;

  @NonNull
  public final FontTextView tvRoomStatus;

  /**
   * Private and called only from bind, so each field comes from a lookup that succeeded.
   */
  private ViewRoomMoviePlayerBinding(@NonNull FrameLayout rootView,
      @NonNull LiveLoadingView ivLoading, @NonNull LinearLayout layoutAfk,
      @NonNull FontTextView tvRoomStatus) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.layoutAfk = layoutAfk;
    this.tvRoomStatus = tvRoomStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomMoviePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomMoviePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and addView below attaches the view. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_room_movie_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomMoviePlayerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // For example, if layout_afk is missing, iv_loading is found, id becomes layout_afk, and the
      // break skips tv_room_status. The message then names layout_afk.
      id = R.id.iv_loading;
      LiveLoadingView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.layout_afk;
      LinearLayout layoutAfk = ViewBindings.findChildViewById(rootView, id);
      if (layoutAfk == null) {
        break missingId;
      }

      id = R.id.tv_room_status;
      FontTextView tvRoomStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomStatus == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups and throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new ViewRoomMoviePlayerBinding((FrameLayout) rootView, ivLoading, layoutAfk,
          tvRoomStatus);
    }
    // getResourceName turns the stored ID into its full name, which is appended to the fixed
    // prefix in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
