/*
 * Binds the layout_film_room content to a single RoomPlayerView. inflate puts the layout's views
 * directly into the given parent and then binds the parent itself. As a result, getRoot returns
 * that parent rather than a separate layout root.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.widget.player.RoomPlayerView;

public final class LayoutFilmRoomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoomPlayerView filmRoomPlayView;

  private LayoutFilmRoomBinding(@NonNull View rootView,
      @NonNull RoomPlayerView filmRoomPlayView) {
    this.rootView = rootView;
    this.filmRoomPlayView = filmRoomPlayView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilmRoomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail with the message "parent" before any inflation,
    // even though the parameter is marked non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_film_room, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFilmRoomBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.filmRoomPlayView;
      RoomPlayerView filmRoomPlayView = ViewBindings.findChildViewById(rootView, id);
      if (filmRoomPlayView == null) {
        break missingId;
      }

      // bind does no cast here, so any View can be passed as long as one of its descendants
      // carries the filmRoomPlayView id.
      return new LayoutFilmRoomBinding(rootView, filmRoomPlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
