/*
 * Binds item_ui_option_list, whose root ConstraintLayout contains a CommonRegularOptionItemView
 * container and a title view. bind looks both up by ID and either returns a filled holder or
 * throws, naming the one that is missing.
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

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUiOptionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are generated from a container and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUiOptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the returned view is the item root itself; attaching is handled
    // by the check below.
    View root = inflater.inflate(R.layout.item_ui_option_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUiOptionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches rootView and its descendants. The explicit cast assumes the view
      // with this ID is a CommonRegularOptionItemView, and a different type fails with
      // ClassCastException rather than a null.
      id = R.id.item_container;
      CommonRegularOptionItemView itemContainer =
          (CommonRegularOptionItemView) rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = (FontTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemUiOptionListBinding((ConstraintLayout) rootView, itemContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
