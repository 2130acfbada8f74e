/*
 * Binds the seven-seat layout_party_7_seats tree: a ConstraintLayout whose seat0 is bound as an
 * ItemPartyMainSeatBinding and whose seat1 through seat6 are bound as ItemPartySmallSeatBinding.
 * The inflate overloads pass the new tree to bind. bind resolves the seats in numeric order and
 * throws on the first one missing, so an existing instance always holds all seven.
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

public final class LayoutParty7SeatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemPartyMainSeatBinding seat0;

  @NonNull
  public final ItemPartySmallSeatBinding seat1;

  @NonNull
  public final ItemPartySmallSeatBinding seat2;

  @NonNull
  public final ItemPartySmallSeatBinding seat3;

  @NonNull
  public final ItemPartySmallSeatBinding seat4;

  @NonNull
  public final ItemPartySmallSeatBinding seat5;

  @NonNull
  public final ItemPartySmallSeatBinding seat6;

  /**
   * Private, so instances only come from bind. Its parameters follow seat order, and adding a seat
   * means adding a field, a parameter here and a lookup step in bind.
   */
  private LayoutParty7SeatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemPartyMainSeatBinding seat0, @NonNull ItemPartySmallSeatBinding seat1,
      @NonNull ItemPartySmallSeatBinding seat2, @NonNull ItemPartySmallSeatBinding seat3,
      @NonNull ItemPartySmallSeatBinding seat4, @NonNull ItemPartySmallSeatBinding seat5,
      @NonNull ItemPartySmallSeatBinding seat6) {
    this.rootView = rootView;
    this.seat0 = seat0;
    this.seat1 = seat1;
    this.seat2 = seat2;
    this.seat3 = seat3;
    this.seat4 = seat4;
    this.seat5 = seat5;
    this.seat6 = seat6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParty7SeatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the view to the parent itself, so bind always receives this
   * layout's ConstraintLayout, never the parent that LayoutInflater would return with attach set.
   */
  @NonNull
  public static LayoutParty7SeatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_party_7_seats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParty7SeatsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The seats are searched from seat0 up to seat6, and id is set before each search. If seat0 to
    // seat3 resolve and seat4 is missing, id holds R.id.seat4 at the break, so the message names
    // seat4. seat5 and seat6 are then never searched, and the four seat bindings already built are
    // discarded.
    missingId: {
      id = R.id.seat0;
      View seat0 = ViewBindings.findChildViewById(rootView, id);
      if (seat0 == null) {
        break missingId;
      }
      // seat0 uses the main-seat binding type and the other six use the small-seat type. A view
      // whose children do not fit its binding type makes that nested bind throw before the later
      // seats are checked.
      ItemPartyMainSeatBinding binding_seat0 = ItemPartyMainSeatBinding.bind(seat0);

      id = R.id.seat1;
      View seat1 = ViewBindings.findChildViewById(rootView, id);
      if (seat1 == null) {
        break missingId;
      }
      ItemPartySmallSeatBinding binding_seat1 = ItemPartySmallSeatBinding.bind(seat1);

      id = R.id.seat2;
      View seat2 = ViewBindings.findChildViewById(rootView, id);
      if (seat2 == null) {
        break missingId;
      }
      ItemPartySmallSeatBinding binding_seat2 = ItemPartySmallSeatBinding.bind(seat2);

      id = R.id.seat3;
      View seat3 = ViewBindings.findChildViewById(rootView, id);
      if (seat3 == null) {
        break missingId;
      }
      ItemPartySmallSeatBinding binding_seat3 = ItemPartySmallSeatBinding.bind(seat3);

      id = R.id.seat4;
      View seat4 = ViewBindings.findChildViewById(rootView, id);
      if (seat4 == null) {
        break missingId;
      }
      ItemPartySmallSeatBinding binding_seat4 = ItemPartySmallSeatBinding.bind(seat4);

      id = R.id.seat5;
      View seat5 = ViewBindings.findChildViewById(rootView, id);
      if (seat5 == null) {
        break missingId;
      }
      ItemPartySmallSeatBinding binding_seat5 = ItemPartySmallSeatBinding.bind(seat5);

      id = R.id.seat6;
      View seat6 = ViewBindings.findChildViewById(rootView, id);
      if (seat6 == null) {
        break missingId;
      }
      ItemPartySmallSeatBinding binding_seat6 = ItemPartySmallSeatBinding.bind(seat6);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutParty7SeatsBinding((ConstraintLayout) rootView, binding_seat0, binding_seat1,
          binding_seat2, binding_seat3, binding_seat4, binding_seat5, binding_seat6);
    }
    // getResourceName turns the failed ID back into its resource name, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
