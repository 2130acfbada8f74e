/*
 * Wraps the item_ui_user_follow_list layout and exposes its ConstraintLayout root, a media info
 * item view and a title text as fields. Inflate creates the tree and delegates to bind, which
 * checks both children before building the instance.
 */
package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.baseui.demo.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.CommonMediaInfoItemView;

public final class ItemUiUserFollowListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonMediaInfoItemView itemContainer;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * The constructor is private, so every instance comes from bind after both lookups have
   * succeeded.
   */
  private ItemUiUserFollowListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonMediaInfoItemView itemContainer, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUiUserFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUiUserFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Passing false here, plus the explicit addView,
    // means attaching happens only when requested.
    View root = inflater.inflate(R.layout.item_ui_user_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUiUserFollowListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      // If item_container is present and tv_title is missing, the message names tv_title.
      // Item_container is looked up first, so it is the one named when both are absent.
      id = R.id.item_container;
      CommonMediaInfoItemView itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemUiUserFollowListBinding((ConstraintLayout) rootView, itemContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
