/*
 * Gives typed access to the item_ui_user_list layout: a ConstraintLayout root holding a user info
 * item view, a spacer and a title text. Inflation feeds bind, which resolves the three children in
 * order. It constructs the binding only when all three are found and otherwise throws with the
 * missing ID.
 */
package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.baseui.demo.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.CommonUserInfoItemView;

public final class ItemUiUserListBinding implements ViewBinding {
  /**
   * Kept private and final, and read only through getRoot as the ViewBinding contract requires.
   */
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

  @Override
  @NonNull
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
    // Inflating against parent without attaching gives the root layout params that suit that
    // parent, even when it is never added.
    View root = inflater.inflate(R.layout.item_ui_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUiUserListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      // Id is updated before each lookup so that, at any break, it holds the ID that just came
      // back null.
      id = R.id.item_container;
      CommonUserInfoItemView itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.space_extra;
      Space spaceExtra = ViewBindings.findChildViewById(rootView, id);
      if (spaceExtra == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups return non-null views; the root must also be a
      // ConstraintLayout for the cast to succeed.
      return new ItemUiUserListBinding((ConstraintLayout) rootView, itemContainer, spaceExtra,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
