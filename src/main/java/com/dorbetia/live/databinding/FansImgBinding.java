/*
 * Binds the fans_img layout, whose root view is itself the avatar ImageView, so bind has no
 * children to look up.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;

public final class FansImgBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView fansAvatar;

  private FansImgBinding(@NonNull ImageView rootView, @NonNull ImageView fansAvatar) {
    this.rootView = rootView;
    this.fansAvatar = fansAvatar;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FansImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the addView below is the only attach, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fans_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FansImgBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fansAvatar and the root are the same ImageView object. A root that is not an ImageView
    // throws ClassCastException here.
    ImageView fansAvatar = (ImageView) rootView;

    return new FansImgBinding((ImageView) rootView, fansAvatar);
  }
}
