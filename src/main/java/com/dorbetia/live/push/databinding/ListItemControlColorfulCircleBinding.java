/*
 * Wraps the list_item_control_colorful_circle layout, whose root is itself the ColorfulCircleView.
 * Binding therefore needs no id lookup and has no missing-view case, unlike the other bind methods
 * here. The inflate overloads follow the same path: inflate without attaching, optionally add the
 * view to a non-null parent, then bind.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.faceunity.ui.circle.ColorfulCircleView;
import com.dorbetia.live.push.R;

import java.util.Objects;

public final class ListItemControlColorfulCircleBinding implements ViewBinding {
  @NonNull
  private final ColorfulCircleView rootView;

  @NonNull
  public final ColorfulCircleView ivColorful;

  private ListItemControlColorfulCircleBinding(@NonNull ColorfulCircleView rootView,
      @NonNull ColorfulCircleView ivColorful) {
    this.rootView = rootView;
    this.ivColorful = ivColorful;
  }

  @Override
  @NonNull
  public ColorfulCircleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemControlColorfulCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemControlColorfulCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_control_colorful_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemControlColorfulCircleBinding bind(@NonNull View rootView) {
    // Null input fails here with a NullPointerException carrying the message rootView, rather than
    // later at the cast.
    Objects.requireNonNull(rootView, "rootView");

    // ivColorful is the root cast to ColorfulCircleView. A root of any other type throws
    // ClassCastException.
    ColorfulCircleView ivColorful = (ColorfulCircleView) rootView;

    // Both fields hold the same view object, so getRoot() and ivColorful are interchangeable.
    return new ListItemControlColorfulCircleBinding((ColorfulCircleView) rootView, ivColorful);
  }
}
