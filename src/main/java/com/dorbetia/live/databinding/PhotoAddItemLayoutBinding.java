/*
 * Wraps the photo_add_item_layout layout, which exposes no child views by ID, so the binding only
 * carries its ConstraintLayout root. inflate builds the tree, and bind checks the root for null
 * and casts it without any child lookups.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;

public final class PhotoAddItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PhotoAddItemLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_add_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoAddItemLayoutBinding bind(@NonNull View rootView) {
    // The only validation bind performs; a null root fails with the message "rootView" before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException.
    return new PhotoAddItemLayoutBinding((ConstraintLayout) rootView);
  }
}
