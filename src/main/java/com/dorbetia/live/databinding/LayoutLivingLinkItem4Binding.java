/*
 * Binds the four-seat layout_living_link_item4 tree: a ConstraintLayout with a two-by-two grid of
 * seats, each wrapped in an ItemLinkLivingPlayBinding. LayoutLivingLinkBinding binds it as its
 * layout4 child. The inflate overloads pass the new tree to bind, which resolves the seats in
 * order and throws on the first missing one. Any instance that exists therefore holds all four
 * seats.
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

public final class LayoutLivingLinkItem4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemLinkLivingPlayBinding seatViewLeftBottom;

  @NonNull
  public final ItemLinkLivingPlayBinding seatViewLeftTop;

  @NonNull
  public final ItemLinkLivingPlayBinding seatViewRightBottom;

  @NonNull
  public final ItemLinkLivingPlayBinding seatViewRightTop;

  private LayoutLivingLinkItem4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ItemLinkLivingPlayBinding seatViewLeftBottom,
      @NonNull ItemLinkLivingPlayBinding seatViewLeftTop,
      @NonNull ItemLinkLivingPlayBinding seatViewRightBottom,
      @NonNull ItemLinkLivingPlayBinding seatViewRightTop) {
    this.rootView = rootView;
    this.seatViewLeftBottom = seatViewLeftBottom;
    this.seatViewLeftTop = seatViewLeftTop;
    this.seatViewRightBottom = seatViewRightBottom;
    this.seatViewRightTop = seatViewRightTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLivingLinkItem4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches by hand, so bind receives this layout's ConstraintLayout and
   * never the parent, which is what LayoutInflater would return with attach set.
   */
  @NonNull
  public static LayoutLivingLinkItem4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_living_link_item4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLivingLinkItem4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seats are searched left-bottom, left-top, right-bottom, right-top, with id set before each
    // search. If seatViewRightBottom is absent after both left seats resolve, the message names
    // seatViewRightBottom. In that case seatViewRightTop is never searched, and the two left seat
    // bindings already built are discarded.
    missingId: {
      id = R.id.seatViewLeftBottom;
      View seatViewLeftBottom = ViewBindings.findChildViewById(rootView, id);
      if (seatViewLeftBottom == null) {
        break missingId;
      }
      ItemLinkLivingPlayBinding binding_seatViewLeftBottom = ItemLinkLivingPlayBinding.bind(seatViewLeftBottom);

      id = R.id.seatViewLeftTop;
      View seatViewLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (seatViewLeftTop == null) {
        break missingId;
      }
      ItemLinkLivingPlayBinding binding_seatViewLeftTop = ItemLinkLivingPlayBinding.bind(seatViewLeftTop);

      // The lookup covers only the views under this binding's root. The same seat ID names used in
      // layout_living_link_item3 therefore resolve to this layout's seats when both sit inside
      // LayoutLivingLinkBinding.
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
      return new LayoutLivingLinkItem4Binding((ConstraintLayout) rootView,
          binding_seatViewLeftBottom, binding_seatViewLeftTop, binding_seatViewRightBottom,
          binding_seatViewRightTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
