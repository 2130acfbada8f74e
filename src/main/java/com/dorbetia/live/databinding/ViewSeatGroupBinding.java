/*
 * Binds a group of six SeatView widgets, seat_0 through seat_5, each exposed as a field whose
 * number matches its id. inflate adds the layout's views directly to the supplied parent and binds
 * that parent, so getRoot returns the caller's container. bind looks up the seats in index order
 * and throws for the first absent one, so a binding always holds all six.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.party.widget.SeatView;

import java.util.Objects;

public final class ViewSeatGroupBinding implements ViewBinding {
  /**
   * Plain View, with no cast in bind, so the root can be any parent that contains the six seats.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SeatView seat0;

  @NonNull
  public final SeatView seat1;

  @NonNull
  public final SeatView seat2;

  @NonNull
  public final SeatView seat3;

  @NonNull
  public final SeatView seat4;

  @NonNull
  public final SeatView seat5;

  private ViewSeatGroupBinding(@NonNull View rootView, @NonNull SeatView seat0,
      @NonNull SeatView seat1, @NonNull SeatView seat2, @NonNull SeatView seat3,
      @NonNull SeatView seat4, @NonNull SeatView seat5) {
    this.rootView = rootView;
    this.seat0 = seat0;
    this.seat1 = seat1;
    this.seat2 = seat2;
    this.seat3 = seat3;
    this.seat4 = seat4;
    this.seat5 = seat5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message parent, since the layout has to be
    // inflated into it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_seat_group, parent);
    // Binding the parent rather than an inflated child makes the container itself the root.
    return bind(parent);
  }

  @NonNull
  public static ViewSeatGroupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // Example: if seat_2 is missing, seats 0 and 1 are found, the break leaves id at seat_2, and
    // the exception names seat_2.
    missingId: {
      id = R.id.seat_0;
      SeatView seat0 = ViewBindings.findChildViewById(rootView, id);
      if (seat0 == null) {
        break missingId;
      }

      id = R.id.seat_1;
      SeatView seat1 = ViewBindings.findChildViewById(rootView, id);
      if (seat1 == null) {
        break missingId;
      }

      id = R.id.seat_2;
      SeatView seat2 = ViewBindings.findChildViewById(rootView, id);
      if (seat2 == null) {
        break missingId;
      }

      id = R.id.seat_3;
      SeatView seat3 = ViewBindings.findChildViewById(rootView, id);
      if (seat3 == null) {
        break missingId;
      }

      id = R.id.seat_4;
      SeatView seat4 = ViewBindings.findChildViewById(rootView, id);
      if (seat4 == null) {
        break missingId;
      }

      id = R.id.seat_5;
      SeatView seat5 = ViewBindings.findChildViewById(rootView, id);
      if (seat5 == null) {
        break missingId;
      }

      return new ViewSeatGroupBinding(rootView, seat0, seat1, seat2, seat3, seat4, seat5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
