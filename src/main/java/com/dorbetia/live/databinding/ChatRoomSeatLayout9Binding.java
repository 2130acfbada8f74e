/*
 * Wraps an inflated nine-seat layout by exposing its LinearLayout root and one
 * ChatRoomSeat84Binding for each of the nine seat children. Callers either inflate the layout
 * through one of the two inflate overloads or pass an already inflated view to bind. Both paths
 * end in bind, which finds seat1 through seat9 in order and hands each found view to
 * ChatRoomSeat84Binding.bind. The private constructor is reached only from bind, so an instance
 * exists only when all nine seat bindings were built.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class ChatRoomSeatLayout9Binding implements ViewBinding {
  /**
   * The root is returned by getRoot; it is the same object that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * seat1 to seat9 pair in order with R.id.seat1 through R.id.seat9, and the constructor assigns
   * each of them once.
   */
  @NonNull
  public final ChatRoomSeat84Binding seat1;

  @NonNull
  public final ChatRoomSeat84Binding seat2;

  @NonNull
  public final ChatRoomSeat84Binding seat3;

  @NonNull
  public final ChatRoomSeat84Binding seat4;

  @NonNull
  public final ChatRoomSeat84Binding seat5;

  @NonNull
  public final ChatRoomSeat84Binding seat6;

  @NonNull
  public final ChatRoomSeat84Binding seat7;

  @NonNull
  public final ChatRoomSeat84Binding seat8;

  @NonNull
  public final ChatRoomSeat84Binding seat9;

  private ChatRoomSeatLayout9Binding(@NonNull LinearLayout rootView,
      @NonNull ChatRoomSeat84Binding seat1, @NonNull ChatRoomSeat84Binding seat2,
      @NonNull ChatRoomSeat84Binding seat3, @NonNull ChatRoomSeat84Binding seat4,
      @NonNull ChatRoomSeat84Binding seat5, @NonNull ChatRoomSeat84Binding seat6,
      @NonNull ChatRoomSeat84Binding seat7, @NonNull ChatRoomSeat84Binding seat8,
      @NonNull ChatRoomSeat84Binding seat9) {
    this.rootView = rootView;
    this.seat1 = seat1;
    this.seat2 = seat2;
    this.seat3 = seat3;
    this.seat4 = seat4;
    this.seat5 = seat5;
    this.seat6 = seat6;
    this.seat7 = seat7;
    this.seat8 = seat8;
    this.seat9 = seat9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomSeatLayout9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomSeatLayout9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for the root's layout params and attaches nothing itself.
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.chat_room_seat_layout_9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after the optional addView, so a missing seat throws only after the root is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static ChatRoomSeatLayout9Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    // ViewBindings.findChildViewById searches only below the root and returns null when the root
    // is not a ViewGroup. The first null breaks out with id still set to that seat's ID, so later
    // seats are never searched.
    missingId: {
      id = R.id.seat1;
      View seat1;
      seat1 = ViewBindings.findChildViewById(rootView, id);
      if (seat1 == null) {
        break missingId;
      }
      // Anything thrown by the nested bind propagates at once, before seat2 is looked up.
      ChatRoomSeat84Binding binding_seat1 = ChatRoomSeat84Binding.bind(seat1);

      id = R.id.seat2;
      View seat2;
      seat2 = ViewBindings.findChildViewById(rootView, id);
      if (seat2 == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat2 = ChatRoomSeat84Binding.bind(seat2);

      id = R.id.seat3;
      View seat3;
      seat3 = ViewBindings.findChildViewById(rootView, id);
      if (seat3 == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat3 = ChatRoomSeat84Binding.bind(seat3);

      id = R.id.seat4;
      View seat4;
      seat4 = ViewBindings.findChildViewById(rootView, id);
      if (seat4 == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat4 = ChatRoomSeat84Binding.bind(seat4);

      id = R.id.seat5;
      View seat5;
      seat5 = ViewBindings.findChildViewById(rootView, id);
      if (seat5 == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat5 = ChatRoomSeat84Binding.bind(seat5);

      id = R.id.seat6;
      View seat6;
      seat6 = ViewBindings.findChildViewById(rootView, id);
      if (seat6 == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat6 = ChatRoomSeat84Binding.bind(seat6);

      id = R.id.seat7;
      View seat7;
      seat7 = ViewBindings.findChildViewById(rootView, id);
      if (seat7 == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat7 = ChatRoomSeat84Binding.bind(seat7);

      id = R.id.seat8;
      View seat8;
      seat8 = ViewBindings.findChildViewById(rootView, id);
      if (seat8 == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat8 = ChatRoomSeat84Binding.bind(seat8);

      id = R.id.seat9;
      View seat9;
      seat9 = ViewBindings.findChildViewById(rootView, id);
      if (seat9 == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat9 = ChatRoomSeat84Binding.bind(seat9);

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all nine
      // seats were found.
      return new ChatRoomSeatLayout9Binding((LinearLayout) rootView, binding_seat1, binding_seat2,
          binding_seat3, binding_seat4, binding_seat5, binding_seat6, binding_seat7, binding_seat8,
          binding_seat9);
    }
    // getResourceName gives the full package:type/entry name. For example, a missing seat5 yields
    // a message ending in id/seat5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
