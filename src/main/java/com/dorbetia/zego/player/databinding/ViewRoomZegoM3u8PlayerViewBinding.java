package com.dorbetia.zego.player.databinding;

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

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.databinding.IncludeMovieFilmActionBinding;
import com.dorbetia.live.databinding.ViewRoomPlayerLoadingAfkBinding;
import com.dorbetia.zego.player.R;

public final class ViewRoomZegoM3u8PlayerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IncludeMovieFilmActionBinding includeAction;

  @NonNull
  public final ViewRoomPlayerLoadingAfkBinding includeLoadingAfk;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final View ivCoverMask;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final FontTextView tvPlayError;

  @NonNull
  public final LinearLayout viewProgress;

  @NonNull
  public final SeekBar youtubePlayerSeekbar;

  @NonNull
  public final FrameLayout zegoPlayViewContainer;

  private ViewRoomZegoM3u8PlayerViewBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeMovieFilmActionBinding includeAction,
      @NonNull ViewRoomPlayerLoadingAfkBinding includeLoadingAfk, @NonNull ImageView ivCover,
      @NonNull View ivCoverMask, @NonNull TextView tvCurrentTime, @NonNull TextView tvDuration,
      @NonNull FontTextView tvPlayError, @NonNull LinearLayout viewProgress,
      @NonNull SeekBar youtubePlayerSeekbar, @NonNull FrameLayout zegoPlayViewContainer) {
    this.rootView = rootView;
    this.includeAction = includeAction;
    this.includeLoadingAfk = includeLoadingAfk;
    this.ivCover = ivCover;
    this.ivCoverMask = ivCoverMask;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDuration = tvDuration;
    this.tvPlayError = tvPlayError;
    this.viewProgress = viewProgress;
    this.youtubePlayerSeekbar = youtubePlayerSeekbar;
    this.zegoPlayViewContainer = zegoPlayViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomZegoM3u8PlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomZegoM3u8PlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_room_zego_m3u8_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomZegoM3u8PlayerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_action;
      View includeAction = ViewBindings.findChildViewById(rootView, id);
      if (includeAction == null) {
        break missingId;
      }
      IncludeMovieFilmActionBinding binding_includeAction = IncludeMovieFilmActionBinding.bind(includeAction);

      id = R.id.include_loading_afk;
      View includeLoadingAfk = ViewBindings.findChildViewById(rootView, id);
      if (includeLoadingAfk == null) {
        break missingId;
      }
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

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_play_error;
      FontTextView tvPlayError = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayError == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.youtube_player_seekbar;
      SeekBar youtubePlayerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerSeekbar == null) {
        break missingId;
      }

      id = R.id.zegoPlayViewContainer;
      FrameLayout zegoPlayViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (zegoPlayViewContainer == null) {
        break missingId;
      }

      return new ViewRoomZegoM3u8PlayerViewBinding((FrameLayout) rootView, binding_includeAction,
          binding_includeLoadingAfk, ivCover, ivCoverMask, tvCurrentTime, tvDuration, tvPlayError,
          viewProgress, youtubePlayerSeekbar, zegoPlayViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
