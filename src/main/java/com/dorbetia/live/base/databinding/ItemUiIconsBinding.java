/*
 * Holds the item_ui_icons layout's root together with its icon image and description text view.
 * The holder is built either from a fresh inflation or from an existing view passed to bind.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemUiIconsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FontTextView tvDesc;

  private ItemUiIconsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull FontTextView tvDesc) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUiIconsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUiIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ui_icons, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUiIconsBinding bind(@NonNull View rootView) {
    int id;
    // Each required child must be found, and the first null breaks out to the throw below, so
    // tv_desc is never looked up when iv_icon is missing.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = (FontTextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ItemUiIconsBinding((ConstraintLayout) rootView, ivIcon, tvDesc);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message,
    // and the failure surfaces as a NullPointerException rather than a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
