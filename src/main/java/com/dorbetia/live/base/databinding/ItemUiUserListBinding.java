/*
 * Wraps item_ui_user_list with a CommonUserInfoItemView container, a Space and a title view
 * beneath a ConstraintLayout root. Creation goes from inflate to bind to the private constructor.
 * bind can also be used alone on a view inflated elsewhere, provided that view carries all three
 * IDs.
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
import com.dorbetia.live.base.zpbaseui.widget.CommonUserInfoItemView;

public final class ItemUiUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonUserInfoItemView itemContainer;

  @NonNull
  public final Space spaceExtra;

  @NonNull
  public final FontTextView tvTitle;

  private ItemUiUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonUserInfoItemView itemContainer, @NonNull Space spaceExtra,
      @NonNull FontTextView tvTitle) {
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
  public static ItemUiUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUiUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item view itself. Passing parent still lets
    // it create matching layout params from the XML attributes.
    View root = inflater.inflate(R.layout.item_ui_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUiUserListBinding bind(@NonNull View rootView) {
    int id;
    // The three IDs are checked in field order and lookups stop at the first null. No partly
    // filled holder escapes, because the method throws instead of returning.
    missingId: {
      id = R.id.item_container;
      CommonUserInfoItemView itemContainer = (CommonUserInfoItemView) rootView.findViewById(id);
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

      return new ItemUiUserListBinding((ConstraintLayout) rootView, itemContainer, spaceExtra,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
