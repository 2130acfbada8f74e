/*
 * Wraps a layout whose root is itself a RoomPlayerView, so the holder's root and its one exposed
 * view are the same object. Both inflate overloads end in bind, which does no child lookups and so
 * has no missing-view error.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.widget.player.RoomPlayerView;

public final class LayoutPullMainPlayerBinding implements ViewBinding {
  @NonNull
  private final RoomPlayerView rootView;

  /**
   * Same instance as rootView, because bind passes the one cast view for both.
   */
  @NonNull
  public final RoomPlayerView roomPlayerView;

  private LayoutPullMainPlayerBinding(@NonNull RoomPlayerView rootView,
      @NonNull RoomPlayerView roomPlayerView) {
    this.rootView = rootView;
    this.roomPlayerView = roomPlayerView;
  }

  @Override
  @NonNull
  public RoomPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPullMainPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPullMainPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params without adding the view;
    // addView below runs only when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_pull_main_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPullMainPlayerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RoomPlayerView roomPlayerView = (RoomPlayerView) rootView;

    return new LayoutPullMainPlayerBinding((RoomPlayerView) rootView, roomPlayerView);
  }
}
