/*
 * Gives typed access to the seven child views of the video_room_payerview layout, whose root must
 * be a RelativeLayout. Callers get an instance either from inflate, which builds the tree and can
 * attach it, or from bind on an existing tree. bind resolves exoPlayerView, iv_cover,
 * iv_cover_mask, iv_loading, layout_streamer_afk0, tv_debug_name and tv_room_status in that order.
 * It constructs the binding only when all seven are present. All references are final, so the
 * object stays tied to the one tree it was built from.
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

public final class VideoRoomPayerviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BZExoplayerView exoPlayerView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Declared as plain View, so any view class found under iv_cover_mask satisfies bind.
   */
  @NonNull
  public final View ivCoverMask;

  @NonNull
  public final LiveLoadingView ivLoading;

  @NonNull
  public final LinearLayout layoutStreamerAfk0;

  @NonNull
  public final TextView tvDebugName;

  @NonNull
  public final FontTextView tvRoomStatus;

  private VideoRoomPayerviewBinding(@NonNull RelativeLayout rootView,
      @NonNull BZExoplayerView exoPlayerView, @NonNull ImageView ivCover,
      @NonNull View ivCoverMask, @NonNull LiveLoadingView ivLoading,
      @NonNull LinearLayout layoutStreamerAfk0, @NonNull TextView tvDebugName,
      @NonNull FontTextView tvRoomStatus) {
    this.rootView = rootView;
    this.exoPlayerView = exoPlayerView;
    this.ivCover = ivCover;
    this.ivCoverMask = ivCoverMask;
    this.ivLoading = ivLoading;
    this.layoutStreamerAfk0 = layoutStreamerAfk0;
    this.tvDebugName = tvDebugName;
    this.tvRoomStatus = tvRoomStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoRoomPayerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoRoomPayerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. When it is true, the addView below does the
    // attaching and parent must be non-null.
    View root = inflater.inflate(R.layout.video_room_payerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoRoomPayerviewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    // Each failed lookup breaks out of this block with id set to the id just tried. So a missing
    // iv_loading is reported as iv_loading even if later views are also missing.
    missingId: {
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

      id = R.id.iv_loading;
      LiveLoadingView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.layout_streamer_afk0;
      LinearLayout layoutStreamerAfk0 = rootView.findViewById(id);
      if (layoutStreamerAfk0 == null) {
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

      // The root is cast without a check, so a root of another type throws ClassCastException here
      // after all lookups succeed.
      return new VideoRoomPayerviewBinding((RelativeLayout) rootView, exoPlayerView, ivCover,
          ivCoverMask, ivLoading, layoutStreamerAfk0, tvDebugName, tvRoomStatus);
    }
    // Turns the numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
