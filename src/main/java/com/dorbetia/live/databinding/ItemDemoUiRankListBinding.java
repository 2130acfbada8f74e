/*
 * Binds item_demo_ui_rank_list, a ConstraintLayout holding a title and a nested rank item that is
 * exposed as its own ItemDemoLiveRankBinding. bind finds the nested item's root by id, binds that
 * subtree with ItemDemoLiveRankBinding.bind, then resolves the title.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemDemoUiRankListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A full binding rather than a View, so callers reach the rank item's twelve children through
   * itemContainer's fields. Its getRoot is the view with id item_container.
   */
  @NonNull
  public final ItemDemoLiveRankBinding itemContainer;

  @NonNull
  public final FontTextView tvTitle;

  private ItemDemoUiRankListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemDemoLiveRankBinding itemContainer, @NonNull FontTextView tvTitle) {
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
  public static ItemDemoUiRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDemoUiRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_demo_ui_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDemoUiRankListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_container;
      // Looked up as a plain View because its concrete class is checked later by the nested bind,
      // which casts it to FrameLayout.
      View itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }
      // This runs before the tv_title lookup and throws its own exception for a missing child. A
      // broken rank item is therefore reported even when tv_title is also absent.
      ItemDemoLiveRankBinding binditemContainer = ItemDemoLiveRankBinding.bind(itemContainer);

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDemoUiRankListBinding((ConstraintLayout) rootView, binditemContainer,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
