/*
 * Binds the item_gallery_car layout, whose root is itself the only bound view: bind casts that
 * root to ImageView and stores it both as the root and as ivCar, so the two fields are the same
 * object. There is no child lookup, so no missing-ID error can occur; a root of another type fails
 * the cast instead.
 */
package com.dorbetia.million.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.million.R;

public final class ItemGalleryCarBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivCar;

  private ItemGalleryCarBinding(@NonNull ImageView rootView, @NonNull ImageView ivCar) {
    this.rootView = rootView;
    this.ivCar = ivCar;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryCarBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView ivCar = (ImageView) rootView;

    return new ItemGalleryCarBinding((ImageView) rootView, ivCar);
  }
}
