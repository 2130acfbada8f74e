/*
 * Wraps item_ui_regular_list: a ConstraintLayout root holding a CommonRegularItemView container, a
 * Space and a title view. inflate and bind both end in the private constructor. Because the three
 * fields are final, a holder keeps the same child references for its whole life.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.CommonRegularItemView;

public final class ItemUiRegularListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonRegularItemView itemContainer;

  @NonNull
  public final Space spaceExtra;

  @NonNull
  public final FontTextView tvTitle;

  private ItemUiRegularListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonRegularItemView itemContainer, @NonNull Space spaceExtra,
      @NonNull FontTextView tvTitle) {
    // Stored once at construction, so later reads through these fields cost no further view
    // lookups.
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.spaceExtra = spaceExtra;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUiRegularListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUiRegularListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields layout params matched to that container while still
    // returning the item root for bind.
    View root = inflater.inflate(R.layout.item_ui_regular_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUiRegularListBinding bind(@NonNull View rootView) {
    int id;
    // Three guarded lookups run in order: item_container, then space_extra, then tv_title. A
    // layout that has a Space but no item_container fails on the first check and never searches
    // for the others.
    missingId: {
      id = R.id.item_container;
      CommonRegularItemView itemContainer = (CommonRegularItemView) rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.space_extra;
      Space spaceExtra = (Space) rootView.findViewById(id);
      if (spaceExtra == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = (FontTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemUiRegularListBinding((ConstraintLayout) rootView, itemContainer, spaceExtra,
          tvTitle);
    }
    // The message is built from the ID's resource name rather than the raw integer, so the failure
    // reads as the layout's own ID string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
