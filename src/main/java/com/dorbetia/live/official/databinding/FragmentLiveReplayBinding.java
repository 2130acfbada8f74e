/*
 * Binds the fragment_live_replay layout, giving typed access to its player, cover, loading,
 * network-error, refresh and playback-control views. inflate always inflates without attaching,
 * adds the view by hand when asked, then passes the root to bind. bind looks up eighteen children
 * by id in a fixed order, stops at the first one missing and reports its resource name. It reuses
 * the root itself as flRoot instead of looking it up. Every field is final and set once by the
 * private constructor, so a binding is only built with every view present.
 */
package com.dorbetia.live.official.databinding;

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

import com.dorbetia.live.base.design.widget.LiveLoadingView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.official.R;
import com.dorbetia.live.widget.exoplayer.BZExoplayerView;

/**
 * flRoot and the private root field refer to the same FrameLayout instance.
 */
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
   * Its type is plain View, so any view class with the iv_cover_mask id is accepted.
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
  public final FrameLayout officialContainer;

  @NonNull
  public final SeekBar seekPlayer;

  @NonNull
  public final FontTextView tvNetworkDisconnect;

  @NonNull
  public final FontTextView tvRefresh;

  @NonNull
  public final TextView tvTime;

  /**
   * A view of another class with the videoView id makes bind throw ClassCastException when it
   * assigns the lookup result.
   */
  @NonNull
  public final BZExoplayerView videoView;

  /**
   * Parameters follow the fields' alphabetical order. Two adjacent views of the same type could be
   * swapped at a call site without a compile error, so keep the order in step with bind.
   */
  private FragmentLiveReplayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flPlayBg,
      @NonNull FrameLayout flRoot, @NonNull ImageView ivClose, @NonNull ImageView ivCover,
      @NonNull View ivCoverMask, @NonNull LiveLoadingView ivLoading,
      @NonNull ImageView ivNetworkDisconnect, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPlayPause, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout layoutNetworkDisconnect, @NonNull LinearLayout layoutRefresh,
      @NonNull LinearLayout llContainerControl, @NonNull FrameLayout officialContainer,
      @NonNull SeekBar seekPlayer, @NonNull FontTextView tvNetworkDisconnect,
      @NonNull FontTextView tvRefresh, @NonNull TextView tvTime,
      @NonNull BZExoplayerView videoView) {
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
    this.officialContainer = officialContainer;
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
    // With no parent, the root view's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params while the attach waits for
    // addView below.
    View root = inflater.inflate(R.layout.fragment_live_replay, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This returns a fully populated binding or throws. It never returns null.
   */
  @NonNull
  public static FragmentLiveReplayBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      // fl_play_bg is checked first, so if several views are missing, the error names the earliest
      // one in this order.
      id = R.id.fl_play_bg;
      FrameLayout flPlayBg = ViewBindings.findChildViewById(rootView, id);
      if (flPlayBg == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root is cast and used directly. A
      // root that is not a FrameLayout throws ClassCastException here.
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

      id = R.id.officialContainer;
      // This id constant is camel-case, unlike its neighbours, and must match the R.id field name
      // exactly.
      FrameLayout officialContainer = ViewBindings.findChildViewById(rootView, id);
      if (officialContainer == null) {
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
      // This is the last lookup. Once it passes, all eighteen children are non-null.
      BZExoplayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast again for the private field. It is the same object as flRoot.
      return new FragmentLiveReplayBinding((FrameLayout) rootView, flPlayBg, flRoot, ivClose,
          ivCover, ivCoverMask, ivLoading, ivNetworkDisconnect, ivPlay, ivPlayPause, ivRefresh,
          layoutNetworkDisconnect, layoutRefresh, llContainerControl, officialContainer, seekPlayer,
          tvNetworkDisconnect, tvRefresh, tvTime, videoView);
    }
    // Example: if the layout lacks seek_player but has every view checked before it, id holds
    // R.id.seek_player here and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
