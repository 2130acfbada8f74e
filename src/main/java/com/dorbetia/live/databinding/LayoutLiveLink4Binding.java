/*
 * Wraps the layout_live_link_4 view tree in a typed holder: a ConstraintLayout root plus four
 * child seat views, each already wrapped in its own ItemLinkSeatBinding. Both inflate overloads
 * end in bind, and so does passing in an existing tree. bind resolves every seat before it builds
 * the instance, so a returned binding never lacks a seat.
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

public final class LayoutLiveLink4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemLinkSeatBinding seatLeftBottom;

  @NonNull
  public final ItemLinkSeatBinding seatLeftTop;

  @NonNull
  public final ItemLinkSeatBinding seatRightBottom;

  @NonNull
  public final ItemLinkSeatBinding seatRightTop;

  /**
   * Private, so instances only come from bind, which has already resolved all four seats.
   */
  private LayoutLiveLink4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ItemLinkSeatBinding seatLeftBottom, @NonNull ItemLinkSeatBinding seatLeftTop,
      @NonNull ItemLinkSeatBinding seatRightBottom, @NonNull ItemLinkSeatBinding seatRightTop) {
    this.rootView = rootView;
    this.seatLeftBottom = seatLeftBottom;
    this.seatLeftTop = seatLeftTop;
    this.seatRightBottom = seatRightBottom;
    this.seatRightTop = seatRightTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveLink4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view by hand afterwards. With attach set,
   * LayoutInflater returns the parent instead of the new view, and bind needs the layout's own
   * root. A non-null parent still supplies the layout params even when attachToParent is false.
   */
  @NonNull
  public static LayoutLiveLink4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_link_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveLink4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming the first seat
    // that was not found. If both left seats resolve but seatRightBottom does not, the message
    // names seatRightBottom and seatRightTop is never searched.
    missingId: {
      id = R.id.seatLeftBottom;
      View seatLeftBottom = ViewBindings.findChildViewById(rootView, id);
      if (seatLeftBottom == null) {
        break missingId;
      }
      ItemLinkSeatBinding binding_seatLeftBottom = ItemLinkSeatBinding.bind(seatLeftBottom);

      id = R.id.seatLeftTop;
      View seatLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (seatLeftTop == null) {
        break missingId;
      }
      ItemLinkSeatBinding binding_seatLeftTop = ItemLinkSeatBinding.bind(seatLeftTop);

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

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new LayoutLiveLink4Binding((ConstraintLayout) rootView, binding_seatLeftBottom,
          binding_seatLeftTop, binding_seatRightBottom, binding_seatRightTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
