/*
 * Wraps the two-seat layout by pairing its ConstraintLayout root with ChatRoomSeat84Binding
 * objects for the seat1 and seat2 children. Either inflate overload funnels into bind, which
 * resolves seat1 and then seat2 and builds the instance only when both are present.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class ChatRoomSeatLayoutTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * seat1 and seat2 are set once by the private constructor, which only bind calls.
   */
  @NonNull
  public final ChatRoomSeat84Binding seat1;

  @NonNull
  public final ChatRoomSeat84Binding seat2;

  private ChatRoomSeatLayoutTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatRoomSeat84Binding seat1, @NonNull ChatRoomSeat84Binding seat2) {
    this.rootView = rootView;
    this.seat1 = seat1;
    this.seat2 = seat2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomSeatLayoutTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomSeatLayoutTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_room_seat_layout_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomSeatLayoutTwoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    // If seat1 is missing, the search stops there and seat2 is never looked up, so only the first
    // missing ID is reported. A root that is not a ViewGroup also fails on seat1.
    missingId: {
      id = R.id.seat1;
      View seat1;
      seat1 = ViewBindings.findChildViewById(rootView, id);
      if (seat1 == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat1 = ChatRoomSeat84Binding.bind(seat1);

      id = R.id.seat2;
      View seat2;
      seat2 = ViewBindings.findChildViewById(rootView, id);
      if (seat2 == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat2 = ChatRoomSeat84Binding.bind(seat2);

      // The root is cast only after both lookups succeed; a root of another type throws
      // ClassCastException here.
      return new ChatRoomSeatLayoutTwoBinding((ConstraintLayout) rootView, binding_seat1,
          binding_seat2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
