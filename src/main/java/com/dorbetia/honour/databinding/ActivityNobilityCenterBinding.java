/*
 * Wraps the activity_nobility_center layout: a FrameLayout root holding a layoutContent
 * FrameLayout and a NavigationBar. Inflating leads to bind, which either returns a binding with
 * both fields non-null or throws naming the first id not found.
 */
package com.dorbetia.honour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.honour.R;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;

public final class ActivityNobilityCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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
    // A null parent means the root's XML layout attributes produce no LayoutParams; whoever places
    // getRoot() must provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNobilityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here; attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_nobility_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNobilityCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      return new ActivityNobilityCenterBinding((FrameLayout) rootView, layoutContent,
          zpuiNavigation);
    }
    // id still holds the failing lookup: with layout_content present and zpui_navigation absent,
    // the message names zpui_navigation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
