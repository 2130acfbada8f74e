/*
 * Binds item_ui_message_list, exposing a CommonMessageItemView container, a Space and a title text
 * view beside the root ConstraintLayout. inflate builds the tree from the layout resource and
 * passes it to bind, which resolves the three children in field order. The holder is created only
 * when all three are present, so its fields are never null.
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

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private ItemUiMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonMessageItemView itemContainer, @NonNull Space spaceExtra,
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
  public static ItemUiMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUiMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated item itself. With true it would return
    // parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_ui_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUiMessageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // item_container, space_extra and tv_title are checked in that order, so when several are
      // missing the error names the earliest, here item_container.
      id = R.id.item_container;
      CommonMessageItemView itemContainer = (CommonMessageItemView) rootView.findViewById(id);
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

      return new ItemUiMessageListBinding((ConstraintLayout) rootView, itemContainer, spaceExtra,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
