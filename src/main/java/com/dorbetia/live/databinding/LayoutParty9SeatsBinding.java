/*
 * Binds the nine-seat layout layout_party_9_seats to typed references. Both inflate overloads
 * build the view tree and hand it to bind, which finds the children with ids seat0 through seat8.
 * Bind wraps each child in an ItemPartySmallSeatBinding and gives all nine, with the root cast to
 * ConstraintLayout, to the private constructor. A caller that already holds an inflated view can
 * call bind directly. Every path ends in bind, which throws instead of returning a partial object
 * when any seat id is absent.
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

public final class LayoutParty9SeatsBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts the view it is given to ConstraintLayout, so a layout whose
   * root is another class fails with ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * seat0 to seat8 each wrap the child found under the id of the same name. All nine are set once
   * the constructor runs, because bind throws before constructing if any lookup fails.
   */
  @NonNull
  public final ItemPartySmallSeatBinding seat0;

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

  @NonNull
  public final ItemPartySmallSeatBinding seat7;

  @NonNull
  public final ItemPartySmallSeatBinding seat8;

  /**
   * Private, so instances come only from bind, which has already resolved every seat.
   */
  private LayoutParty9SeatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemPartySmallSeatBinding seat0, @NonNull ItemPartySmallSeatBinding seat1,
      @NonNull ItemPartySmallSeatBinding seat2, @NonNull ItemPartySmallSeatBinding seat3,
      @NonNull ItemPartySmallSeatBinding seat4, @NonNull ItemPartySmallSeatBinding seat5,
      @NonNull ItemPartySmallSeatBinding seat6, @NonNull ItemPartySmallSeatBinding seat7,
      @NonNull ItemPartySmallSeatBinding seat8) {
    this.rootView = rootView;
    this.seat0 = seat0;
    this.seat1 = seat1;
    this.seat2 = seat2;
    this.seat3 = seat3;
    this.seat4 = seat4;
    this.seat5 = seat5;
    this.seat6 = seat6;
    this.seat7 = seat7;
    this.seat8 = seat8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParty9SeatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutParty9SeatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // forced off here and done by addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_party_9_seats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in order from seat0 to seat8. Each seat is wrapped by
   * ItemPartySmallSeatBinding.bind before the next id is searched, so anything that call raises
   * for one seat surfaces before later seats are looked up.
   */
  @NonNull
  public static LayoutParty9SeatsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A break out of this labeled block skips the return, so falling out of the block is the only
    // way to reach the throw below.
    missingId: {
      id = R.id.seat0;
      View seat0 = ViewBindings.findChildViewById(rootView, id);
      if (seat0 == null) {
        break missingId;
      }
      ItemPartySmallSeatBinding binding_seat0 = ItemPartySmallSeatBinding.bind(seat0);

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

      id = R.id.seat7;
      View seat7 = ViewBindings.findChildViewById(rootView, id);
      if (seat7 == null) {
        break missingId;
      }
      ItemPartySmallSeatBinding binding_seat7 = ItemPartySmallSeatBinding.bind(seat7);

      id = R.id.seat8;
      View seat8 = ViewBindings.findChildViewById(rootView, id);
      if (seat8 == null) {
        break missingId;
      }
      ItemPartySmallSeatBinding binding_seat8 = ItemPartySmallSeatBinding.bind(seat8);

      // Reached only when all nine lookups succeeded.
      return new LayoutParty9SeatsBinding((ConstraintLayout) rootView, binding_seat0, binding_seat1,
          binding_seat2, binding_seat3, binding_seat4, binding_seat5, binding_seat6, binding_seat7,
          binding_seat8);
    }
    // Example: if seat0 to seat3 resolve and seat4 does not, id still equals R.id.seat4 here. The
    // message then ends with a name of the form package:id/seat4, and seat5 to seat8 are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a seat is reported as NullPointerException, so a caller that wants to
    // handle it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
