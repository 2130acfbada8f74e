/*
 * Wraps the single-seat layout, whose FrameLayout root holds one child with ID seat that is bound
 * through ChatRoomSeat84Binding. Both inflate overloads end in bind, which either returns a
 * complete instance or throws naming the missing ID.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class ChatRoomSeatLayoutOneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChatRoomSeat84Binding seat;

  private ChatRoomSeatLayoutOneBinding(@NonNull FrameLayout rootView,
      @NonNull ChatRoomSeat84Binding seat) {
    this.rootView = rootView;
    this.seat = seat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomSeatLayoutOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomSeatLayoutOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. With attachToParent true it must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.chat_room_seat_layout_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomSeatLayoutOneBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    // There is only one lookup, so when the break is taken id always holds R.id.seat and the
    // message names that ID.
    missingId: {
      id = R.id.seat;
      View seat;
      seat = ViewBindings.findChildViewById(rootView, id);
      if (seat == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat = ChatRoomSeat84Binding.bind(seat);

      // This throws ClassCastException if the root is not a FrameLayout.
      return new ChatRoomSeatLayoutOneBinding((FrameLayout) rootView, binding_seat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
