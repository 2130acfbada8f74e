/*
 * Binds item_ui_user_follow_list, exposing a CommonMediaInfoItemView container and a title view
 * under a ConstraintLayout root. inflate produces the tree from the layout and defers to bind,
 * which validates both children before building the holder.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.CommonMediaInfoItemView;

public final class ItemUiUserFollowListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonMediaInfoItemView itemContainer;

  @NonNull
  public final FontTextView tvTitle;

  private ItemUiUserFollowListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonMediaInfoItemView itemContainer, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUiUserFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the item is built detached and without
    // parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUiUserFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ui_user_follow_list, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUiUserFollowListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. When a view is null, the break leaves the block with id
    // pointing at that view, e.g. R.id.tv_title if only the container was found.
    missingId: {
      id = R.id.item_container;
      CommonMediaInfoItemView itemContainer = (CommonMediaInfoItemView) rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = (FontTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemUiUserFollowListBinding((ConstraintLayout) rootView, itemContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
