/*
 * Binds a LinearLayout of fourteen seat cells, each wrapped in its own ChatRoomSeat84Binding so
 * callers reach a seat's avatar, icons and texts through one field. The inflate methods create
 * chat_room_seat_layout_14 and pass the root to bind. bind walks the seat ids in sorted order,
 * fetching each seat container and binding its fourteen children right away. Both the outer and
 * the nested lookups must all succeed; otherwise bind throws a NullPointerException naming the
 * first absent id, and no binding is returned.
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

public final class ChatRoomSeatLayout14Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields use layout id names in sorted order, so seat10 to seat14 precede seat2 here; read the
   * suffix, not the position, to know which seat a field holds.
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
  public final ChatRoomSeat84Binding seat13;

  @NonNull
  public final ChatRoomSeat84Binding seat14;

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
   * Argument order matches both the field order and the call in bind. All fourteen parameters
   * share one type, so a mismatch would compile and assign seats to the wrong fields.
   */
  private ChatRoomSeatLayout14Binding(@NonNull LinearLayout rootView,
      @NonNull ChatRoomSeat84Binding seat1, @NonNull ChatRoomSeat84Binding seat10,
      @NonNull ChatRoomSeat84Binding seat11, @NonNull ChatRoomSeat84Binding seat12,
      @NonNull ChatRoomSeat84Binding seat13, @NonNull ChatRoomSeat84Binding seat14,
      @NonNull ChatRoomSeat84Binding seat2, @NonNull ChatRoomSeat84Binding seat3,
      @NonNull ChatRoomSeat84Binding seat4, @NonNull ChatRoomSeat84Binding seat5,
      @NonNull ChatRoomSeat84Binding seat6, @NonNull ChatRoomSeat84Binding seat7,
      @NonNull ChatRoomSeat84Binding seat8, @NonNull ChatRoomSeat84Binding seat9) {
    this.rootView = rootView;
    this.seat1 = seat1;
    this.seat10 = seat10;
    this.seat11 = seat11;
    this.seat12 = seat12;
    this.seat13 = seat13;
    this.seat14 = seat14;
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

  /**
   * Shortcut with no parent: the root gets no parent-specific layout parameters and is not
   * attached anywhere.
   */
  @NonNull
  public static ChatRoomSeatLayout14Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomSeatLayout14Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the new root itself, which bind needs.
    // Adding it afterwards gives the same attached result as letting the inflater attach it.
    View root = inflater.inflate(R.layout.chat_room_seat_layout_14, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomSeatLayout14Binding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding the id that was not found.
    int id;
    // Lookup runs seat1, seat10 to seat14, then seat2 to seat9. With seat3 and seat13 both absent,
    // the error reports seat13, since it is reached first.
    missingId: {
      id = R.id.seat1;
      View seat1 = ViewBindings.findChildViewById(rootView, id);
      if (seat1 == null) {
        break missingId;
      }
      // Binding right after the find means a seat with a missing child fails here, naming the
      // child id such as wave. Each seat root must also be a ConstraintLayout for the nested cast
      // to succeed.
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

      id = R.id.seat13;
      View seat13 = ViewBindings.findChildViewById(rootView, id);
      if (seat13 == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat13 = ChatRoomSeat84Binding.bind(seat13);

      id = R.id.seat14;
      View seat14 = ViewBindings.findChildViewById(rootView, id);
      if (seat14 == null) {
        break missingId;
      }
      ChatRoomSeat84Binding binding_seat14 = ChatRoomSeat84Binding.bind(seat14);

      // After seat14 the search returns to the single-digit ids, which sort after every two-digit
      // id beginning with 1.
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

      // The root must be a LinearLayout for this cast; the seat bindings passed in are already
      // complete.
      return new ChatRoomSeatLayout14Binding((LinearLayout) rootView, binding_seat1, binding_seat10,
          binding_seat11, binding_seat12, binding_seat13, binding_seat14, binding_seat2,
          binding_seat3, binding_seat4, binding_seat5, binding_seat6, binding_seat7, binding_seat8,
          binding_seat9);
    }
    // Only a missing seat container reaches here. The id is turned into its resource name for the
    // message, then thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
