/*
 * Wraps the include_live_toolbar_light_popup layout, whose root is one NavigationBar reachable
 * through getRoot and through zpuiNavigation; both refer to the same view. Callers either inflate
 * it, optionally adding it to a parent, or pass an existing root to bind.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;

public final class IncludeLiveToolbarLightPopupBinding implements ViewBinding {
  @NonNull
  private final NavigationBar rootView;

  @NonNull
  public final NavigationBar zpuiNavigation;

  private IncludeLiveToolbarLightPopupBinding(@NonNull NavigationBar rootView,
      @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public NavigationBar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLiveToolbarLightPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveToolbarLightPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from parent, leaving
    // the addView call below as the only attachment.
    View root = inflater.inflate(R.layout.include_live_toolbar_light_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveToolbarLightPopupBinding bind(@NonNull View rootView) {
    // Null is checked by hand because the annotation alone does not stop it, and casting null
    // would otherwise succeed silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    NavigationBar zpuiNavigation = (NavigationBar) rootView;
    return new IncludeLiveToolbarLightPopupBinding((NavigationBar) rootView, zpuiNavigation);
  }
}
