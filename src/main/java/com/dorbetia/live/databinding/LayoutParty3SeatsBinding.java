/*
 * Binds the three-seat layout_party_3_seats tree: a ConstraintLayout whose seat0 is bound as an
 * ItemPartyMainSeatBinding and whose seat1 and seat2 are bound as ItemPartySmallSeatBinding.
 * Inflation and binding both end in bind. bind resolves seat0, seat1 and seat2 in that order and
 * throws on the first missing one, so a returned instance always carries all three.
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

public final class LayoutParty3SeatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemPartyMainSeatBinding seat0;

  @NonNull
  public final ItemPartySmallSeatBinding seat1;

  @NonNull
  public final ItemPartySmallSeatBinding seat2;

  private LayoutParty3SeatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemPartyMainSeatBinding seat0, @NonNull ItemPartySmallSeatBinding seat1,
      @NonNull ItemPartySmallSeatBinding seat2) {
    this.rootView = rootView;
    this.seat0 = seat0;
    this.seat1 = seat1;
    this.seat2 = seat2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParty3SeatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches by hand, so the returned view is this layout's
   * ConstraintLayout; with attach set, LayoutInflater would return the parent.
   */
  @NonNull
  public static LayoutParty3SeatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_party_3_seats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParty3SeatsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so the exception names the first seat not found. With
    // seat0 present and seat1 missing, the message names seat1 and seat2 is never searched.
    missingId: {
      id = R.id.seat0;
      View seat0 = ViewBindings.findChildViewById(rootView, id);
      if (seat0 == null) {
        break missingId;
      }
      // seat0 is wrapped in the main-seat binding type; its child views must match that type's
      // lookups, or its bind throws before seat1 is searched.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutParty3SeatsBinding((ConstraintLayout) rootView, binding_seat0, binding_seat1,
          binding_seat2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
