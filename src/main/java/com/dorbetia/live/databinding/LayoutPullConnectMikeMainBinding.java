/*
 * Binds layout_pull_connect_mike_main, whose root view is a RoomPlayerView. Bind performs no id
 * search: it casts that root and stores it both as rootView and as linkMainPlayerView.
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

public final class LayoutPullConnectMikeMainBinding implements ViewBinding {
  @NonNull
  private final RoomPlayerView rootView;

  /**
   * Refers to the same instance that getRoot returns.
   */
  @NonNull
  public final RoomPlayerView linkMainPlayerView;

  private LayoutPullConnectMikeMainBinding(@NonNull RoomPlayerView rootView,
      @NonNull RoomPlayerView linkMainPlayerView) {
    this.rootView = rootView;
    this.linkMainPlayerView = linkMainPlayerView;
  }

  @Override
  @NonNull
  public RoomPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPullConnectMikeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPullConnectMikeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the addView below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pull_connect_mike_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPullConnectMikeMainBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RoomPlayerView fails here with ClassCastException, since this layout
    // has no child ids to check.
    RoomPlayerView linkMainPlayerView = (RoomPlayerView) rootView;

    return new LayoutPullConnectMikeMainBinding((RoomPlayerView) rootView, linkMainPlayerView);
  }
}
