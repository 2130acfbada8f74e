/*
 * Binds a LinearLayout of six seat cells, each exposed as a ChatRoomSeat84Binding. inflate creates
 * chat_room_seat_layout_6 and passes it to bind. bind finds seat1 to seat6 in turn and binds each
 * one's children immediately, so any missing seat or child aborts with a NullPointerException
 * naming that id.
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

public final class ChatRoomSeatLayout6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * With single-digit ids, sorted order and seat number agree, so fields and constructor
   * parameters run seat1 to seat6.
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

  private ChatRoomSeatLayout6Binding(@NonNull LinearLayout rootView,
      @NonNull ChatRoomSeat84Binding seat1, @NonNull ChatRoomSeat84Binding seat2,
      @NonNull ChatRoomSeat84Binding seat3, @NonNull ChatRoomSeat84Binding seat4,
      @NonNull ChatRoomSeat84Binding seat5, @NonNull ChatRoomSeat84Binding seat6) {
    this.rootView = rootView;
    this.seat1 = seat1;
    this.seat2 = seat2;
    this.seat3 = seat3;
    this.seat4 = seat4;
    this.seat5 = seat5;
    this.seat6 = seat6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomSeatLayout6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomSeatLayout6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the root itself for bind; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.chat_room_seat_layout_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomSeatLayout6Binding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding the id that was not found.
    int id;
    // Seats are searched seat1 first; if seat4 and seat6 are both missing, the message names
    // seat4.
    missingId: {
      id = R.id.seat1;
      View seat1 = ViewBindings.findChildViewById(rootView, id);
      if (seat1 == null) {
        break missingId;
      }
      // Each seat is bound from its own root, so the repeated child ids inside each seat never
      // collide. A missing child throws from the nested bind before later seats are looked up.
      ChatRoomSeat84Binding binding_seat1 = ChatRoomSeat84Binding.bind(seat1);

      id = R.id.seat2;
      View seat2 = ViewBindings.findChildViewById(rootView, id);
      if (seat2 == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat2 = ChatRoomSeat84Binding.bind(seat2);

      id = R.id.seat3;
      View seat3 = ViewBindings.findChildViewById(rootView, id);
      if (seat3 == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat3 = ChatRoomSeat84Binding.bind(seat3);

      id = R.id.seat4;
      View seat4 = ViewBindings.findChildViewById(rootView, id);
      if (seat4 == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat4 = ChatRoomSeat84Binding.bind(seat4);

      id = R.id.seat5;
      View seat5 = ViewBindings.findChildViewById(rootView, id);
      if (seat5 == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat5 = ChatRoomSeat84Binding.bind(seat5);

      id = R.id.seat6;
      View seat6 = ViewBindings.findChildViewById(rootView, id);
      if (seat6 == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat6 = ChatRoomSeat84Binding.bind(seat6);

      // The cast needs the layout root to be a LinearLayout; the six seat bindings are already
      // complete at this point.
      return new ChatRoomSeatLayout6Binding((LinearLayout) rootView, binding_seat1, binding_seat2,
          binding_seat3, binding_seat4, binding_seat5, binding_seat6);
    }
    // Reached only when a seat container itself is absent; the message carries its resource name
    // rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
