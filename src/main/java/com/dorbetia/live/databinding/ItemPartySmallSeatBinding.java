/*
 * Wraps item_party_small_seat, a FrameLayout with two dividers and three bound child layouts. It
 * is laid out like ItemPartyMainSeatBinding but uses different nested binding types. Its
 * viewSeatInfo is an ItemPartySeatInfoBinding, so that class's fifteen required views must also
 * exist in the child layout. bind finds the children in order, binds each nested layout as soon as
 * it is found, and throws naming the first id it cannot resolve.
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

public final class ItemPartySmallSeatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View endDivider;

  @NonNull
  public final ViewSeatEmptyBinding viewEmpty;

  /**
   * Nested holder whose views are reached as viewSeatInfo.tvNickname and so on;
   * viewSeatInfo.getRoot() gives the child ConstraintLayout.
   */
  @NonNull
  public final ItemPartySeatInfoBinding viewSeatInfo;

  @NonNull
  public final ViewSeatRequestBinding viewSeatRequest;

  /**
   * Only bind calls this, after every argument has been found.
   */
  private ItemPartySmallSeatBinding(@NonNull FrameLayout rootView, @NonNull View bottomDivider,
      @NonNull View endDivider, @NonNull ViewSeatEmptyBinding viewEmpty,
      @NonNull ItemPartySeatInfoBinding viewSeatInfo,
      @NonNull ViewSeatRequestBinding viewSeatRequest) {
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
  public static ItemPartySmallSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartySmallSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent triggers addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_party_small_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartySmallSeatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a failed lookup exits the block with id still on that
    // view.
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
      ViewSeatEmptyBinding viewEmptyBinding = ViewSeatEmptyBinding.bind(viewEmpty);

      id = R.id.viewSeatInfo;
      View viewSeatInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewSeatInfo == null) {
        break missingId;
      }
      // ItemPartySeatInfoBinding.bind can throw its own NullPointerException here, naming an id
      // inside the child layout rather than one of this class's ids.
      ItemPartySeatInfoBinding viewSeatInfoBinding = ItemPartySeatInfoBinding.bind(viewSeatInfo);

      id = R.id.viewSeatRequest;
      View viewSeatRequest = ViewBindings.findChildViewById(rootView, id);
      if (viewSeatRequest == null) {
        break missingId;
      }
      ViewSeatRequestBinding viewSeatRequestBinding = ViewSeatRequestBinding.bind(viewSeatRequest);

      // The root must be a FrameLayout for this cast.
      return new ItemPartySmallSeatBinding((FrameLayout) rootView, bottomDivider, endDivider,
          viewEmptyBinding, viewSeatInfoBinding, viewSeatRequestBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
