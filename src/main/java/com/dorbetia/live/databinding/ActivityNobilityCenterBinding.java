/*
 * Keeps typed references to the activity_nobility_center layout's content FrameLayout and
 * NavigationBar, with a FrameLayout as root. inflate creates the tree and delegates to bind, which
 * finds both views by ID and throws naming the first one missing.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;

public final class ActivityNobilityCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout inside the root, distinct from rootView even though both have the same type.
   */
  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final NavigationBar zpuiNavigation;

  private ActivityNobilityCenterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutContent, @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNobilityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNobilityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the layout root is what reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_nobility_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNobilityCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_content;
      FrameLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = rootView.findViewById(id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      // The root view itself must be a FrameLayout for this cast to succeed.
      return new ActivityNobilityCenterBinding((FrameLayout) rootView, layoutContent,
          zpuiNavigation);
    }
    // Reached only by a break above, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
