/*
 * Gives typed access to the zp_base_ui_navigation_bar_popup layout, a ConstraintLayout root
 * holding a left image, left and right FrameLayouts and a NavigationBarPopupIndicator. Both
 * inflate overloads end in bind, which looks up the four children in order. It builds the binding
 * only if all four are present, and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBarPopupIndicator;

public final class ZpBaseUiNavigationBarPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final FrameLayout layoutLeft;

  @NonNull
  public final FrameLayout layoutRight;

  /**
   * The id navigation_indicator also appears in ZpBaseUiIndicatorBinding with a different view
   * class. Each bind searches only under its own root, so each layout decides the type here.
   */
  @NonNull
  public final NavigationBarPopupIndicator navigationIndicator;

  private ZpBaseUiNavigationBarPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLeft, @NonNull FrameLayout layoutLeft, @NonNull FrameLayout layoutRight,
      @NonNull NavigationBarPopupIndicator navigationIndicator) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.navigationIndicator = navigationIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpBaseUiNavigationBarPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpBaseUiNavigationBarPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.zp_base_ui_navigation_bar_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpBaseUiNavigationBarPopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iv_left, layout_left, layout_right, navigation_indicator. For example, a
    // missing layout_left breaks out with id set to R.id.layout_left, and the last two are never
    // searched.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.layout_left;
      FrameLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_right;
      FrameLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.navigation_indicator;
      NavigationBarPopupIndicator navigationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (navigationIndicator == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ZpBaseUiNavigationBarPopupBinding((ConstraintLayout) rootView, ivLeft, layoutLeft,
          layoutRight, navigationIndicator);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // found in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
