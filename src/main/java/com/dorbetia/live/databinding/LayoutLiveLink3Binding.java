/*
 * Binds a three-seat layout under a ConstraintLayout root. bind finds the seatLeft,
 * seatRightBottom and seatRightTop views by id, in that order, wraps each in an
 * ItemLinkSeatBinding and stores the three nested bindings. Both inflate methods feed their root
 * to bind, and a missing seat ends the process with an exception naming its id.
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

public final class LayoutLiveLink3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemLinkSeatBinding seatLeft;

  @NonNull
  public final ItemLinkSeatBinding seatRightBottom;

  @NonNull
  public final ItemLinkSeatBinding seatRightTop;

  /**
   * The parameter order is left, bottom, top, matching bind's return statement; bottom and top
   * share a type, so swapping them would compile but cross the fields.
   */
  private LayoutLiveLink3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ItemLinkSeatBinding seatLeft, @NonNull ItemLinkSeatBinding seatRightBottom,
      @NonNull ItemLinkSeatBinding seatRightTop) {
    this.rootView = rootView;
    this.seatLeft = seatLeft;
    this.seatRightBottom = seatRightBottom;
    this.seatRightTop = seatRightTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveLink3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveLink3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_link_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveLink3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.seatLeft;
      View seatLeft = ViewBindings.findChildViewById(rootView, id);
      if (seatLeft == null) {
        break missingId;
      }
      ItemLinkSeatBinding binding_seatLeft = ItemLinkSeatBinding.bind(seatLeft);

      // Checked before seatRightTop even though that field is declared last; if both are missing,
      // the exception names seatRightBottom.
      id = R.id.seatRightBottom;
      View seatRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (seatRightBottom == null) {
        break missingId;
      }
      ItemLinkSeatBinding binding_seatRightBottom = ItemLinkSeatBinding.bind(seatRightBottom);

      id = R.id.seatRightTop;
      View seatRightTop = ViewBindings.findChildViewById(rootView, id);
      if (seatRightTop == null) {
        break missingId;
      }
      ItemLinkSeatBinding binding_seatRightTop = ItemLinkSeatBinding.bind(seatRightTop);

      return new LayoutLiveLink3Binding((ConstraintLayout) rootView, binding_seatLeft,
          binding_seatRightBottom, binding_seatRightTop);
    }
    // Converts the failing id into its resource name for the message, for example
    // R.id.seatRightTop when only that seat is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
