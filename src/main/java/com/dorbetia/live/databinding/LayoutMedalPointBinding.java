/*
 * Binds layout_medal_point, whose whole tree is a single ImageView. No child lookup is needed:
 * viewGiftPoint and the root are the same object.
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

public final class LayoutMedalPointBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView viewGiftPoint;

  private LayoutMedalPointBinding(@NonNull ImageView rootView, @NonNull ImageView viewGiftPoint) {
    this.rootView = rootView;
    this.viewGiftPoint = viewGiftPoint;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMedalPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the view manually after inflating detached, so bind gets the ImageView itself rather than
   * the parent.
   */
  @NonNull
  public static LayoutMedalPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_medal_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMedalPointBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with a message naming
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting instead of searching works because the layout's only view is its root; a root of any
    // other type throws ClassCastException.
    ImageView viewGiftPoint = (ImageView) rootView;

    return new LayoutMedalPointBinding((ImageView) rootView, viewGiftPoint);
  }
}
