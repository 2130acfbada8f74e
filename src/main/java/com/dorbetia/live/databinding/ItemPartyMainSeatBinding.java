/*
 * Wraps the item_party_main_seat layout: a FrameLayout with two divider views and three child
 * layouts, each handed to its own binding class. The inflate overloads build the view tree and
 * pass it to bind. bind finds each child by id in a fixed order and throws on the first one
 * missing. Only when every lookup succeeds is the holder built, and all its fields are final.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class ItemPartyMainSeatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View endDivider;

  @NonNull
  public final ViewMainSeatEmptyBinding viewEmpty;

  @NonNull
  public final ItemPartyMainSeatInfoBinding viewSeatInfo;

  @NonNull
  public final ViewMainSeatRequestBinding viewSeatRequest;

  private ItemPartyMainSeatBinding(@NonNull FrameLayout rootView, @NonNull View bottomDivider,
      @NonNull View endDivider, @NonNull ViewMainSeatEmptyBinding viewEmpty,
      @NonNull ItemPartyMainSeatInfoBinding viewSeatInfo,
      @NonNull ViewMainSeatRequestBinding viewSeatRequest) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.endDivider = endDivider;
    this.viewEmpty = viewEmpty;
    this.viewSeatInfo = viewSeatInfo;
    this.viewSeatRequest = viewSeatRequest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyMainSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyMainSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params. addView does
    // the attaching, so passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_party_main_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyMainSeatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it holding the first missing view; if
    // endDivider is absent, for example, viewEmpty is never searched.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.endDivider;
      View endDivider = ViewBindings.findChildViewById(rootView, id);
      if (endDivider == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      ViewMainSeatEmptyBinding viewEmptyBinding = ViewMainSeatEmptyBinding.bind(viewEmpty);

      id = R.id.viewSeatInfo;
      View viewSeatInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewSeatInfo == null) {
        break missingId;
      }
      // ItemPartyMainSeatInfoBinding.bind checks fifteen views of its own and may throw a
      // NullPointerException naming an id inside that child layout rather than one of this class's
      // ids.
      ItemPartyMainSeatInfoBinding viewSeatInfoBinding = ItemPartyMainSeatInfoBinding.bind(viewSeatInfo);

      id = R.id.viewSeatRequest;
      View viewSeatRequest = ViewBindings.findChildViewById(rootView, id);
      if (viewSeatRequest == null) {
        break missingId;
      }
      ViewMainSeatRequestBinding viewSeatRequestBinding = ViewMainSeatRequestBinding.bind(viewSeatRequest);

      // The cast requires the layout's root to be a FrameLayout.
      return new ItemPartyMainSeatBinding((FrameLayout) rootView, bottomDivider, endDivider,
          viewEmptyBinding, viewSeatInfoBinding, viewSeatRequestBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
