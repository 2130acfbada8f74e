/*
 * Binds the item_ui_regular_list layout: its ConstraintLayout root, a regular item view, a spacer
 * and a title text. Inflation and binding are split, so a view inflated elsewhere can be wrapped
 * by calling bind alone; the inflate paths call bind after creating the tree. Every field is final
 * and non-null once construction succeeds.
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
  public static ItemUiRegularListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUiRegularListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ui_regular_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUiRegularListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      // Three lookups run in order and the first null leaves its ID in id, so with all three views
      // absent the error names item_container.
      id = R.id.item_container;
      CommonRegularItemView itemContainer = ViewBindings.findChildViewById(rootView, id);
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

      return new ItemUiRegularListBinding((ConstraintLayout) rootView, itemContainer, spaceExtra,
          tvTitle);
    }
    // Resolves the numeric ID to its resource name in package:type/name form, for example ending
    // in id/space_extra, so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent required child is reported as a NullPointerException rather than left as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
