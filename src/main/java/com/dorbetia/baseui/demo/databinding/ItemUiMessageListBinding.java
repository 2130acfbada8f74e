/*
 * Binds R.layout.item_ui_message_list, exposing its ConstraintLayout root plus a
 * CommonMessageItemView (item_container), a Space (space_extra) and a FontTextView (tv_title).
 * inflate builds the tree, optionally attaches it, and calls bind. bind resolves the three ids in
 * that fixed order. The first one that is missing ends the search with an exception, so a returned
 * binding always has all three fields set.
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
import com.dorbetia.live.base.zpbaseui.widget.CommonMessageItemView;

public final class ItemUiMessageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonMessageItemView itemContainer;

  @NonNull
  public final Space spaceExtra;

  @NonNull
  public final FontTextView tvTitle;

  private ItemUiMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonMessageItemView itemContainer, @NonNull Space spaceExtra,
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
  public static ItemUiMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUiMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; addView performs attachment, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ui_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUiMessageListBinding bind(@NonNull 	android.view.View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup. If item_container and space_extra are found but tv_title is
      // not, id is R.id.tv_title on exit, so the message ends with that resource name.
      id = R.id.item_container;
      CommonMessageItemView itemContainer = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all three lookups succeed; the root must also be a ConstraintLayout for
      // the cast.
      return new ItemUiMessageListBinding((ConstraintLayout) rootView, itemContainer, spaceExtra,
          tvTitle);
    }
    // Only one missing id is ever reported: when several views are absent, it is the earliest one
    // in the lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
