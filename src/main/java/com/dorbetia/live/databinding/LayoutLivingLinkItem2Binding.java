/*
 * Binds the two-seat layout_living_link_item2 tree: a ConstraintLayout with a left and a right
 * seat, each wrapped in an ItemLinkLivingPlayBinding. LayoutLivingLinkBinding binds it as its
 * layout2 child. It can also be inflated directly through the inflate overloads, which hand the
 * tree to bind. bind resolves the left seat, then the right one, and fails on the first that is
 * absent.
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

public final class LayoutLivingLinkItem2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemLinkLivingPlayBinding seatViewLeft;

  @NonNull
  public final ItemLinkLivingPlayBinding seatViewRight;

  private LayoutLivingLinkItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ItemLinkLivingPlayBinding seatViewLeft,
      @NonNull ItemLinkLivingPlayBinding seatViewRight) {
    this.rootView = rootView;
    this.seatViewLeft = seatViewLeft;
    this.seatViewRight = seatViewRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLivingLinkItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the view to the parent itself after inflating detached, so bind always receives this
   * layout's ConstraintLayout root and never the parent.
   */
  @NonNull
  public static LayoutLivingLinkItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_living_link_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLivingLinkItem2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so the exception names the seat that failed. If seatViewLeft
    // is missing, the message names it and seatViewRight is not searched.
    missingId: {
      id = R.id.seatViewLeft;
      View seatViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (seatViewLeft == null) {
        break missingId;
      }
      ItemLinkLivingPlayBinding binding_seatViewLeft = ItemLinkLivingPlayBinding.bind(seatViewLeft);

      id = R.id.seatViewRight;
      View seatViewRight = ViewBindings.findChildViewById(rootView, id);
      if (seatViewRight == null) {
        break missingId;
      }
      ItemLinkLivingPlayBinding binding_seatViewRight = ItemLinkLivingPlayBinding.bind(seatViewRight);

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException
      // here.
      return new LayoutLivingLinkItem2Binding((ConstraintLayout) rootView, binding_seatViewLeft,
          binding_seatViewRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
