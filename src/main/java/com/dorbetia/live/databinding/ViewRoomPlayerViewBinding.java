/*
 * Holds typed references to the room player layout's views, so callers can reach the player,
 * cover, loading indicators, away panels and status texts without repeated lookups. Both inflate
 * overloads inflate R.layout.view_room_player_view and pass the root to bind. bind can also be
 * called on an already inflated view. It looks up all eleven child views by id and builds the
 * instance only if every one is found, so no public field of a created binding is ever null.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveLoadingView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.widget.exoplayer.BZExoplayerView;

public final class ViewRoomPlayerViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to RelativeLayout,
   * so any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BZExoplayerView exoPlayerView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Declared as a plain View, so the lookup accepts whatever view class carries this id.
   */
  @NonNull
  public final View ivCoverMask;

  @NonNull
  public final LiveLoadingView ivLoading0;

  @NonNull
  public final LiveLoadingView ivLoading1;

  @NonNull
  public final RelativeLayout layoutMarginable;

  @NonNull
  public final LinearLayout layoutStreamerAfk0;

  @NonNull
  public final LinearLayout layoutStreamerAfk1;

  @NonNull
  public final TextView tvDebugName;

  @NonNull
  public final FontTextView tvRoomStatus;

  @NonNull
  public final FontTextView tvRoomStatus0;

  /**
   * Private, so bind is the only way to create a binding and every reference it receives has
   * passed a null check.
   */
  private ViewRoomPlayerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BZExoplayerView exoPlayerView, @NonNull ImageView ivCover,
      @NonNull View ivCoverMask, @NonNull LiveLoadingView ivLoading0,
      @NonNull LiveLoadingView ivLoading1, @NonNull RelativeLayout layoutMarginable,
      @NonNull LinearLayout layoutStreamerAfk0, @NonNull LinearLayout layoutStreamerAfk1,
      @NonNull TextView tvDebugName, @NonNull FontTextView tvRoomStatus,
      @NonNull FontTextView tvRoomStatus0) {
    this.rootView = rootView;
    this.exoPlayerView = exoPlayerView;
    this.ivCover = ivCover;
    this.ivCoverMask = ivCoverMask;
    this.ivLoading0 = ivLoading0;
    this.ivLoading1 = ivLoading1;
    this.layoutMarginable = layoutMarginable;
    this.layoutStreamerAfk0 = layoutStreamerAfk0;
    this.layoutStreamerAfk1 = layoutStreamerAfk1;
    this.tvDebugName = tvDebugName;
    this.tvRoomStatus = tvRoomStatus;
    this.tvRoomStatus0 = tvRoomStatus0;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent build LayoutParams from the
    // root's layout attributes without adding the view; when attachToParent is true the parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_room_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomPlayerViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A successful pass returns from inside this block, so the code after it runs only after a
    // break.
    missingId: {
      // findViewById searches rootView and all its descendants, so the order of these lookups only
      // decides which missing id is reported.
      id = R.id.exoPlayerView;
      BZExoplayerView exoPlayerView = rootView.findViewById(id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_mask;
      View ivCoverMask = rootView.findViewById(id);
      if (ivCoverMask == null) {
        break missingId;
      }

      id = R.id.iv_loading0;
      LiveLoadingView ivLoading0 = rootView.findViewById(id);
      if (ivLoading0 == null) {
        break missingId;
      }

      id = R.id.iv_loading1;
      LiveLoadingView ivLoading1 = rootView.findViewById(id);
      if (ivLoading1 == null) {
        break missingId;
      }

      id = R.id.layout_marginable;
      RelativeLayout layoutMarginable = rootView.findViewById(id);
      if (layoutMarginable == null) {
        break missingId;
      }

      id = R.id.layout_streamer_afk0;
      LinearLayout layoutStreamerAfk0 = rootView.findViewById(id);
      if (layoutStreamerAfk0 == null) {
        break missingId;
      }

      id = R.id.layout_streamer_afk1;
      LinearLayout layoutStreamerAfk1 = rootView.findViewById(id);
      if (layoutStreamerAfk1 == null) {
        break missingId;
      }

      id = R.id.tv_debug_name;
      TextView tvDebugName = rootView.findViewById(id);
      if (tvDebugName == null) {
        break missingId;
      }

      id = R.id.tv_room_status;
      FontTextView tvRoomStatus = rootView.findViewById(id);
      if (tvRoomStatus == null) {
        break missingId;
      }

      id = R.id.tv_room_status_0;
      FontTextView tvRoomStatus0 = rootView.findViewById(id);
      if (tvRoomStatus0 == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a RelativeLayout.
      return new ViewRoomPlayerViewBinding((RelativeLayout) rootView, exoPlayerView, ivCover,
          ivCoverMask, ivLoading0, ivLoading1, layoutMarginable, layoutStreamerAfk0,
          layoutStreamerAfk1, tvDebugName, tvRoomStatus, tvRoomStatus0);
    }
    // id still holds the last id tried: if the first four lookups succeed and iv_loading1 is
    // absent, the message carries the fully qualified package:id/entry name of iv_loading1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
