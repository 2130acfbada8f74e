/*
 * Binds the replay screen's layout by turning fragment_live_replay into a view tree through
 * inflate, then having bind look up each required child by ID and pass them all to the private
 * constructor. The root must be a FrameLayout, and it is stored both as the private root returned
 * by getRoot() and as the public flRoot, so both names refer to one view. bind either returns a
 * binding in which every field is non-null or throws, naming the first ID it could not find, so
 * callers never receive a partly filled binding. Every field is final, so a binding stays tied to
 * the one view tree it was built from.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveLoadingView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.official.view.OfficialShowLayout;
import com.dorbetia.live.widget.exoplayer.BZExoplayerView;

public final class FragmentLiveReplayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPlayBg;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View ivCoverMask;

  @NonNull
  public final LiveLoadingView ivLoading;

  @NonNull
  public final ImageView ivNetworkDisconnect;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout layoutNetworkDisconnect;

  @NonNull
  public final LinearLayout layoutRefresh;

  @NonNull
  public final LinearLayout llContainerControl;

  @NonNull
  public final OfficialShowLayout officialShowLayout;

  @NonNull
  public final SeekBar seekPlayer;

  @NonNull
  public final FontTextView tvNetworkDisconnect;

  @NonNull
  public final FontTextView tvRefresh;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final BZExoplayerView videoView;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here. Several
   * arguments share a type (three FrameLayouts, six ImageViews, three LinearLayouts, two
   * FontTextViews), so swapping two of them at the call site would still compile but bind the
   * wrong views.
   */
  private FragmentLiveReplayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flPlayBg,
      @NonNull FrameLayout flRoot, @NonNull ImageView ivClose, @NonNull ImageView ivCover,
      @NonNull View ivCoverMask, @NonNull LiveLoadingView ivLoading,
      @NonNull ImageView ivNetworkDisconnect, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPlayPause, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout layoutNetworkDisconnect, @NonNull LinearLayout layoutRefresh,
      @NonNull LinearLayout llContainerControl, @NonNull OfficialShowLayout officialShowLayout,
      @NonNull SeekBar seekPlayer, @NonNull FontTextView tvNetworkDisconnect,
      @NonNull FontTextView tvRefresh, @NonNull TextView tvTime, @NonNull BZExoplayerView videoView) {
    this.rootView = rootView;
    this.flPlayBg = flPlayBg;
    this.flRoot = flRoot;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivCoverMask = ivCoverMask;
    this.ivLoading = ivLoading;
    this.ivNetworkDisconnect = ivNetworkDisconnect;
    this.ivPlay = ivPlay;
    this.ivPlayPause = ivPlayPause;
    this.ivRefresh = ivRefresh;
    this.layoutNetworkDisconnect = layoutNetworkDisconnect;
    this.layoutRefresh = layoutRefresh;
    this.llContainerControl = llContainerControl;
    this.officialShowLayout = officialShowLayout;
    this.seekPlayer = seekPlayer;
    this.tvNetworkDisconnect = tvNetworkDisconnect;
    this.tvRefresh = tvRefresh;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until it is added to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params that suit
    // that parent, while the attach itself is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_live_replay, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveReplayBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the ID of the
    // lookup that failed; the block ends only by returning or by a break.
    int id;
    missingId: {
      id = R.id.fl_play_bg;
      // findChildViewById searches the root's children, not the root itself.
      FrameLayout flPlayBg = ViewBindings.findChildViewById(rootView, id);
      if (flPlayBg == null) {
        break missingId;
      }

      // The root itself is this view, so it is cast rather than looked up; a root of any other
      // type throws ClassCastException here, before the remaining lookups run.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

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

      id = R.id.iv_loading;
      LiveLoadingView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_network_disconnect;
      ImageView ivNetworkDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkDisconnect == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.layout_network_disconnect;
      LinearLayout layoutNetworkDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkDisconnect == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      LinearLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.ll_container_control;
      LinearLayout llContainerControl = ViewBindings.findChildViewById(rootView, id);
      if (llContainerControl == null) {
        break missingId;
      }

      id = R.id.officialShowLayout;
      OfficialShowLayout officialShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (officialShowLayout == null) {
        break missingId;
      }

      id = R.id.seek_player;
      SeekBar seekPlayer = ViewBindings.findChildViewById(rootView, id);
      if (seekPlayer == null) {
        break missingId;
      }

      id = R.id.tv_network_disconnect;
      FontTextView tvNetworkDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      FontTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.videoView;
      BZExoplayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast again for the private field, so getRoot() and flRoot return the same
      // object.
      return new FragmentLiveReplayBinding((FrameLayout) rootView, flPlayBg, flRoot, ivClose,
          ivCover, ivCoverMask, ivLoading, ivNetworkDisconnect, ivPlay, ivPlayPause, ivRefresh,
          layoutNetworkDisconnect, layoutRefresh, llContainerControl, officialShowLayout, seekPlayer,
          tvNetworkDisconnect, tvRefresh, tvTime, videoView);
    }
    // getResourceName turns the ID left in id into its full name of the form package:id/entry; an
    // ID with no resource entry would make this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // If both fl_play_bg and iv_close are absent, the first break happens at fl_play_bg, so only
    // that name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
