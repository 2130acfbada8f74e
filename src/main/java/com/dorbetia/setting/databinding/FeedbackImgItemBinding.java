/*
 * Binds feedback_img_item, a layout whose root is itself a single ImageView. bind does no child
 * lookup: it exposes that same root view both through getRoot and as photo.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.setting.R;

public final class FeedbackImgItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The same object as rootView, not a child of it.
   */
  @NonNull
  public final ImageView photo;

  private FeedbackImgItemBinding(@NonNull ImageView rootView, @NonNull ImageView photo) {
    this.rootView = rootView;
    this.photo = photo;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackImgItemBinding bind(@NonNull View rootView) {
    // A null root throws here with the message "rootView" before reaching the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an ImageView throws ClassCastException on this cast.
    ImageView photo = (ImageView) rootView;

    return new FeedbackImgItemBinding((ImageView) rootView, photo);
  }
}
