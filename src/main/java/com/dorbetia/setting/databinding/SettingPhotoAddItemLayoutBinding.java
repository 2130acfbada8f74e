/*
 * Binds setting_photo_add_item_layout, exposing only its ConstraintLayout root, since the binding
 * declares no child view. bind does no lookups and simply wraps the root.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.setting.R;

public final class SettingPhotoAddItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SettingPhotoAddItemLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPhotoAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root gets parent's layout params but is added only when attachToParent is true, which then
   * needs a non-null parent.
   */
  @NonNull
  public static SettingPhotoAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_photo_add_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPhotoAddItemLayoutBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java. Without this check, a null rootView would yield a binding
    // whose getRoot returns null instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new SettingPhotoAddItemLayoutBinding((ConstraintLayout) rootView);
  }
}
