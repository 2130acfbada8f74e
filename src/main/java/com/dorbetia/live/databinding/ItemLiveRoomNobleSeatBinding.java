/*
 * Gives typed access to the item_live_room_noble_seat layout: a ConstraintLayout root with one
 * ImageView and one FontTextView. inflate creates the tree and bind looks up iv_icon, then
 * tv_number. The binding is built only when both exist; otherwise bind throws a
 * NullPointerException naming the missing id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemLiveRoomNobleSeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FontTextView tvNumber;

  private ItemLiveRoomNobleSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull FontTextView tvNumber) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomNobleSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomNobleSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params, and the explicit addView needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_room_noble_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomNobleSeatBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the code after the block can report whichever view was
    // absent.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_number;
      FontTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only when both children are present.
      return new ItemLiveRoomNobleSeatBinding((ConstraintLayout) rootView, ivIcon, tvNumber);
    }
    // If iv_icon is missing, tv_number is never looked up and the message names iv_icon alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
