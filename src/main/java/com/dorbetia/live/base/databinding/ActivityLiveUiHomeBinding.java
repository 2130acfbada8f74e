/*
 * View binding for the activity_live_ui_home layout: inflate inflates the layout and hands the
 * root to bind, which looks up the expandable list and the navigation bar by ID and wraps them
 * with the root in an immutable holder. A missing view makes bind throw instead of returning a
 * partial binding.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;

public final class ActivityLiveUiHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView listExpandable;

  @NonNull
  public final NavigationBar zpuiNavigation;

  private ActivityLiveUiHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView listExpandable, @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.listExpandable = listExpandable;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveUiHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveUiHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; the view is
    // added manually below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_ui_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveUiHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its ID in id before the null check, so a break leaves the ID of the
    // first missing view for the error message.
    missingId: {
      id = R.id.list_expandable;
      ExpandableListView listExpandable = rootView.findViewById(id);
      if (listExpandable == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = rootView.findViewById(id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ActivityLiveUiHomeBinding((ConstraintLayout) rootView, listExpandable,
          zpuiNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
