/*
 * Binds setting_photo_list_item_layout, a ConstraintLayout root with two required ImageView
 * children, close and photo. inflate builds the tree, bind finds both children beneath the root,
 * and the private constructor keeps them in final fields.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.setting.R;

public final class SettingPhotoListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView photo;

  private SettingPhotoListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ImageView photo) {
    this.rootView = rootView;
    this.close = close;
    this.photo = photo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPhotoListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params even when the root is not attached. When attachToParent is true,
   * parent must be non-null for addView.
   */
  @NonNull
  public static SettingPhotoListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_photo_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPhotoListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // close is searched first, so if both views are missing only close is reported. If only photo
    // is missing, close is found, id becomes R.id.photo, and the message names photo.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SettingPhotoListItemLayoutBinding((ConstraintLayout) rootView, close, photo);
    }
    // Reached only via a break, so id is the ID that was not found, rendered by getResourceName as
    // package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
