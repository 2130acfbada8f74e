/*
 * Binds the layout_live_room_party_seat_group layout, whose root view is itself the SeatGroup. No
 * child lookups are needed, so getRoot() and viewSeatGroup return the same object.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.party.widget.SeatGroup;

public final class LayoutLiveRoomPartySeatGroupBinding implements ViewBinding {
  @NonNull
  private final SeatGroup rootView;

  @NonNull
  public final SeatGroup viewSeatGroup;

  private LayoutLiveRoomPartySeatGroupBinding(@NonNull SeatGroup rootView,
      @NonNull SeatGroup viewSeatGroup) {
    this.rootView = rootView;
    this.viewSeatGroup = viewSeatGroup;
  }

  @Override
  @NonNull
  public SeatGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomPartySeatGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomPartySeatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in other bindings, attaching is done through addView so the returned root is the
    // SeatGroup and not the parent.
    View root = inflater.inflate(R.layout.layout_live_room_party_seat_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomPartySeatGroupBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so this check makes a null argument fail
    // at once with a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    SeatGroup viewSeatGroup = (SeatGroup) rootView;

    return new LayoutLiveRoomPartySeatGroupBinding((SeatGroup) rootView, viewSeatGroup);
  }
}
