/*
 * Gives typed access to the root and the two required children of the item_ui_option_list layout:
 * the option item view and its title text. Callers either inflate the layout or pass an existing
 * view to bind. Both paths end in bind, which throws as soon as a child is missing.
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
import com.dorbetia.live.base.zpbaseui.widget.CommonRegularOptionItemView;

public final class ItemUiOptionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonRegularOptionItemView itemContainer;

  @NonNull
  public final FontTextView tvTitle;

  private ItemUiOptionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonRegularOptionItemView itemContainer, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the stored root typed as ConstraintLayout, the class bind casts it to, so no cast is
   * needed at the call site.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUiOptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUiOptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ui_option_list, parent, false);
    if (attachToParent) {
      // Callers must give a non-null parent whenever attachToParent is true, since the root is
      // added to it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUiOptionListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.item_container;
      CommonRegularOptionItemView itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even when
      // both children were found.
      return new ItemUiOptionListBinding((ConstraintLayout) rootView, itemContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
