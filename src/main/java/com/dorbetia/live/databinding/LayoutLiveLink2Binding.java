/*
 * Binds a two-seat layout: it finds two child views by id under a ConstraintLayout root and wraps
 * each in its own ItemLinkSeatBinding. Callers reach the seats' inner views through these nested
 * bindings. inflate loads the layout and calls bind, and bind can also be used on a view the
 * caller already holds.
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

public final class LayoutLiveLink2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the seatLeft child, not the child view itself.
   */
  @NonNull
  public final ItemLinkSeatBinding seatLeft;

  @NonNull
  public final ItemLinkSeatBinding seatRight;

  private LayoutLiveLink2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ItemLinkSeatBinding seatLeft, @NonNull ItemLinkSeatBinding seatRight) {
    this.rootView = rootView;
    this.seatLeft = seatLeft;
    this.seatRight = seatRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveLink2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveLink2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the view is added to it through addView, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_live_link_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveLink2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.seatLeft;
      // Found as a plain View and only then bound as a seat. The left seat binding is built before
      // the right seat is searched, so it is created even when the right seat turns out to be
      // missing.
      View seatLeft = ViewBindings.findChildViewById(rootView, id);
      if (seatLeft == null) {
        break missingId;
      }
      ItemLinkSeatBinding binding_seatLeft = ItemLinkSeatBinding.bind(seatLeft);

      id = R.id.seatRight;
      View seatRight = ViewBindings.findChildViewById(rootView, id);
      if (seatRight == null) {
        break missingId;
      }
      ItemLinkSeatBinding binding_seatRight = ItemLinkSeatBinding.bind(seatRight);

      return new LayoutLiveLink2Binding((ConstraintLayout) rootView, binding_seatLeft,
          binding_seatRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
