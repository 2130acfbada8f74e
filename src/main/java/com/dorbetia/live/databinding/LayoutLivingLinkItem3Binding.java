/*
 * Binds the three-seat layout_living_link_item3 tree: a ConstraintLayout with one left seat and
 * two stacked right seats, each wrapped in an ItemLinkLivingPlayBinding. LayoutLivingLinkBinding
 * binds it as its layout3 child. Direct inflation goes through bind as well, which resolves the
 * seats in a fixed order and throws on the first one missing. A returned instance therefore always
 * carries all three seats.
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

public final class LayoutLivingLinkItem3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemLinkLivingPlayBinding seatViewLeft;

  @NonNull
  public final ItemLinkLivingPlayBinding seatViewRightBottom;

  @NonNull
  public final ItemLinkLivingPlayBinding seatViewRightTop;

  private LayoutLivingLinkItem3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ItemLinkLivingPlayBinding seatViewLeft,
      @NonNull ItemLinkLivingPlayBinding seatViewRightBottom,
      @NonNull ItemLinkLivingPlayBinding seatViewRightTop) {
    this.rootView = rootView;
    this.seatViewLeft = seatViewLeft;
    this.seatViewRightBottom = seatViewRightBottom;
    this.seatViewRightTop = seatViewRightTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLivingLinkItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches manually, so the returned view is this layout's
   * root; with attach set, LayoutInflater would return the parent instead.
   */
  @NonNull
  public static LayoutLivingLinkItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_living_link_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLivingLinkItem3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The seats are checked in the order left, right-bottom, right-top, and id is updated before
    // each search. If seatViewRightBottom is absent, id still holds its ID at the break, so the
    // message names it and seatViewRightTop is never looked up.
    missingId: {
      id = R.id.seatViewLeft;
      View seatViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (seatViewLeft == null) {
        break missingId;
      }
      // Each seat is wrapped as soon as it is found, so an error inside a seat's own tree surfaces
      // before the later seats are searched.
      ItemLinkLivingPlayBinding binding_seatViewLeft = ItemLinkLivingPlayBinding.bind(seatViewLeft);

      id = R.id.seatViewRightBottom;
      View seatViewRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (seatViewRightBottom == null) {
        break missingId;
      }
      ItemLinkLivingPlayBinding binding_seatViewRightBottom = ItemLinkLivingPlayBinding.bind(seatViewRightBottom);

      id = R.id.seatViewRightTop;
      View seatViewRightTop = ViewBindings.findChildViewById(rootView, id);
      if (seatViewRightTop == null) {
        break missingId;
      }
      ItemLinkLivingPlayBinding binding_seatViewRightTop = ItemLinkLivingPlayBinding.bind(seatViewRightTop);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutLivingLinkItem3Binding((ConstraintLayout) rootView, binding_seatViewLeft,
          binding_seatViewRightBottom, binding_seatViewRightTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
