/*
 * Maps the m3u8 player layout onto typed references: a play container, cover image and mask, an
 * error label, a progress row with seek bar and two time labels, and two included layouts. bind
 * looks up ten ids in order; for each include it passes the found view to that layout's own bind,
 * so the included children are checked as well. The constructor then receives the two nested
 * binding objects instead of raw views. Because inflate always ends in bind, every field of a
 * returned object is non-null.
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
import com.dorbetia.live.base.widget.FontTextView;

public final class ViewRoomZegoM3u8PlayerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding of the included action layout, not its view, so its children are
   * reached through this object.
   */
  @NonNull
  public final IncludeMovieFilmActionBinding includeAction;

  /**
   * includeLoadingAfk.getRoot() gives the included FrameLayout; ivLoading, tvRoomStatus and the
   * other children are its fields.
   */
  @NonNull
  public final ViewRoomPlayerLoadingAfkBinding includeLoadingAfk;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final View ivCoverMask;

  @NonNull
  public final FrameLayout playViewContainer;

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

  private ViewRoomZegoM3u8PlayerViewBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeMovieFilmActionBinding includeAction,
      @NonNull ViewRoomPlayerLoadingAfkBinding includeLoadingAfk, @NonNull ImageView ivCover,
      @NonNull View ivCoverMask, @NonNull FrameLayout playViewContainer,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvDuration,
      @NonNull FontTextView tvPlayError, @NonNull LinearLayout viewProgress,
      @NonNull SeekBar youtubePlayerSeekbar) {
    this.rootView = rootView;
    this.includeAction = includeAction;
    this.includeLoadingAfk = includeLoadingAfk;
    this.ivCover = ivCover;
    this.ivCoverMask = ivCoverMask;
    this.playViewContainer = playViewContainer;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDuration = tvDuration;
    this.tvPlayError = tvPlayError;
    this.viewProgress = viewProgress;
    this.youtubePlayerSeekbar = youtubePlayerSeekbar;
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
    // Returns the layout's own root because attachToRoot is false; parent only lends layout params
    // and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_room_zego_m3u8_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomZegoM3u8PlayerViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.include_action;
      // Found as a plain View because the nested bind takes a View; with an include tag, the id on
      // the tag replaces the included root's id, so this id reaches that root.
      View includeAction = ViewBindings.findChildViewById(rootView, id);
      if (includeAction == null) {
        break missingId;
      }
      // If a child inside the included layout is missing, the nested bind throws its own
      // NullPointerException naming that child, and the later outer ids are never checked.
      IncludeMovieFilmActionBinding binding_includeAction = IncludeMovieFilmActionBinding.bind(includeAction);

      id = R.id.include_loading_afk;
      View includeLoadingAfk = ViewBindings.findChildViewById(rootView, id);
      if (includeLoadingAfk == null) {
        break missingId;
      }
      // That bind also casts the included root to FrameLayout, so the included layout must have
      // one as its root.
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

      id = R.id.playViewContainer;
      FrameLayout playViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (playViewContainer == null) {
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

      // The fields get the two binding objects, while the outer views go in as found.
      return new ViewRoomZegoM3u8PlayerViewBinding((FrameLayout) rootView, binding_includeAction,
          binding_includeLoadingAfk, ivCover, ivCoverMask, playViewContainer, tvCurrentTime,
          tvDuration, tvPlayError, viewProgress, youtubePlayerSeekbar);
    }
    // id holds the last id tried; for example, if tv_duration is absent, the lookups up to
    // tv_current_time succeeded and the message names tv_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
