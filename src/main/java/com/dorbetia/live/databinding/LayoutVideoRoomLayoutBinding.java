/*
 * Inflates the video room layout straight into a caller's container and binds against that
 * container, so the returned holder's root is the parent itself rather than a new view. bind wraps
 * the included action view in its own nested binding, then finds the player view and the debug
 * text. It throws with the resource name of the first id that has no matching child.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.widget.player.RoomPlayerView;

public final class LayoutVideoRoomLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IncludeMovieFilmActionBinding includeAction;

  @NonNull
  public final RoomPlayerView movieRoomPlayView;

  @NonNull
  public final TextView tvDebug;

  private LayoutVideoRoomLayoutBinding(@NonNull View rootView,
      @NonNull IncludeMovieFilmActionBinding includeAction,
      @NonNull RoomPlayerView movieRoomPlayView, @NonNull TextView tvDebug) {
    this.rootView = rootView;
    this.includeAction = includeAction;
    this.movieRoomPlayView = movieRoomPlayView;
    this.tvDebug = tvDebug;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no detached form here: a parent is required because the layout's views end up as
    // its children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so binding parent afterwards
    // finds them beneath it.
    inflater.inflate(R.layout.layout_video_room_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVideoRoomLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.include_action;
      View includeAction = ViewBindings.findChildViewById(rootView, id);
      if (includeAction == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding before the remaining lookups, so that
      // nested bind runs even if a later view turns out to be missing.
      IncludeMovieFilmActionBinding binding_includeAction = IncludeMovieFilmActionBinding.bind(includeAction);

      id = R.id.movieRoomPlayView;
      RoomPlayerView movieRoomPlayView = ViewBindings.findChildViewById(rootView, id);
      if (movieRoomPlayView == null) {
        break missingId;
      }

      id = R.id.tvDebug;
      TextView tvDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      // rootView is stored uncast, so the container may be any view type.
      return new LayoutVideoRoomLayoutBinding(rootView, binding_includeAction, movieRoomPlayView,
          tvDebug);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
