/*
 * Binds the live_room_card layout, whose root is itself a LiveRoomView, so getRoot() and roomView
 * both return that same view. inflate builds it detached and optionally adds it to the parent.
 * bind checks for null and casts, doing no child lookups.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.home.room.LiveRoomView;

public final class LiveRoomCardBinding implements ViewBinding {
  @NonNull
  private final LiveRoomView rootView;

  @NonNull
  public final LiveRoomView roomView;

  private LiveRoomCardBinding(@NonNull LiveRoomView rootView, @NonNull LiveRoomView roomView) {
    this.rootView = rootView;
    this.roomView = roomView;
  }

  @Override
  @NonNull
  public LiveRoomView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomCardBinding bind(@NonNull View rootView) {
    // The only failure paths are this null check and the cast below, which throws
    // ClassCastException if the root is not a LiveRoomView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LiveRoomView roomView = (LiveRoomView) rootView;

    return new LiveRoomCardBinding((LiveRoomView) rootView, roomView);
  }
}
