/*
 * Binds a LinearLayout of twelve seat cells, exposing each cell as its own ChatRoomSeat84Binding.
 * Both inflate methods create chat_room_seat_layout_12 and pass the root to bind. bind finds each
 * seat container by id and binds its children through ChatRoomSeat84Binding.bind before moving on
 * to the next seat. A missing seat container, or a missing child inside any seat, stops the whole
 * bind with a NullPointerException, so a returned binding always has all twelve seats fully bound.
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

public final class ChatRoomSeatLayout12Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are named after layout ids and listed in sorted order, so seat10 to seat12 come before
   * seat2; the numeric suffix, not the position in this list, tells which seat is which.
   */
  @NonNull
  public final ChatRoomSeat84Binding seat1;

  @NonNull
  public final ChatRoomSeat84Binding seat10;

  @NonNull
  public final ChatRoomSeat84Binding seat11;

  @NonNull
  public final ChatRoomSeat84Binding seat12;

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

  /**
   * Parameters follow the same sorted order as the fields, and bind passes its arguments in that
   * order. All twelve share one type, so reordering one side alone would compile and silently swap
   * seats.
   */
  private ChatRoomSeatLayout12Binding(@NonNull LinearLayout rootView,
      @NonNull ChatRoomSeat84Binding seat1, @NonNull ChatRoomSeat84Binding seat10,
      @NonNull ChatRoomSeat84Binding seat11, @NonNull ChatRoomSeat84Binding seat12,
      @NonNull ChatRoomSeat84Binding seat2, @NonNull ChatRoomSeat84Binding seat3,
      @NonNull ChatRoomSeat84Binding seat4, @NonNull ChatRoomSeat84Binding seat5,
      @NonNull ChatRoomSeat84Binding seat6, @NonNull ChatRoomSeat84Binding seat7,
      @NonNull ChatRoomSeat84Binding seat8, @NonNull ChatRoomSeat84Binding seat9) {
    this.rootView = rootView;
    this.seat1 = seat1;
    this.seat10 = seat10;
    this.seat11 = seat11;
    this.seat12 = seat12;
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
  public static ChatRoomSeatLayout12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomSeatLayout12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to resolve layout parameters; attachment is done below, so bind receives
    // the LinearLayout root and not parent.
    View root = inflater.inflate(R.layout.chat_room_seat_layout_12, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomSeatLayout12Binding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding the id that was not found.
    int id;
    // Seats are looked up in sorted id order: seat1, seat10, seat11, seat12, then seat2 to seat9.
    // If seat2 and seat10 are both missing, the error names seat10.
    missingId: {
      id = R.id.seat1;
      View seat1 = ViewBindings.findChildViewById(rootView, id);
      if (seat1 == null) {
        break missingId;
      }
      // Each seat is bound as soon as it is found. The seats repeat child ids such as big_emoji,
      // and searching from each seat's own root keeps those lookups inside that seat. A missing
      // child throws from the nested bind with the child's id, not seat1.
      ChatRoomSeat84Binding binding_seat1 = ChatRoomSeat84Binding.bind(seat1);

      id = R.id.seat10;
      View seat10 = ViewBindings.findChildViewById(rootView, id);
      if (seat10 == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat10 = ChatRoomSeat84Binding.bind(seat10);

      id = R.id.seat11;
      View seat11 = ViewBindings.findChildViewById(rootView, id);
      if (seat11 == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat11 = ChatRoomSeat84Binding.bind(seat11);

      id = R.id.seat12;
      View seat12 = ViewBindings.findChildViewById(rootView, id);
      if (seat12 == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat12 = ChatRoomSeat84Binding.bind(seat12);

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

      id = R.id.seat7;
      View seat7 = ViewBindings.findChildViewById(rootView, id);
      if (seat7 == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat7 = ChatRoomSeat84Binding.bind(seat7);

      id = R.id.seat8;
      View seat8 = ViewBindings.findChildViewById(rootView, id);
      if (seat8 == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat8 = ChatRoomSeat84Binding.bind(seat8);

      id = R.id.seat9;
      View seat9 = ViewBindings.findChildViewById(rootView, id);
      if (seat9 == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat9 = ChatRoomSeat84Binding.bind(seat9);

      // The cast requires the layout root to be a LinearLayout; each seat root was already cast to
      // ConstraintLayout inside its own bind.
      return new ChatRoomSeatLayout12Binding((LinearLayout) rootView, binding_seat1, binding_seat10,
          binding_seat11, binding_seat12, binding_seat2, binding_seat3, binding_seat4, binding_seat5,
          binding_seat6, binding_seat7, binding_seat8, binding_seat9);
    }
    // Reached only for a missing seat container; a missing child inside a seat has already thrown
    // from the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
