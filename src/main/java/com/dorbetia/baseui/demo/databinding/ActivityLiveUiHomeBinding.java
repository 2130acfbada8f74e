/*
 * Binds the list and navigation bar of activity_live_ui_home to typed fields. inflate loads the
 * layout without attaching it, adds it to the parent if asked, then hands the root to bind. bind
 * looks up each required child by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. The root view must be a ConstraintLayout for the cast in bind to
 * succeed.
 */
package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.baseui.demo.R;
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
    // Inflating with attach false keeps the returned view the layout's own root, not the parent;
    // when attachToParent is true the parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_live_ui_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveUiHomeBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id still holding the id that failed, so
    // one exception path can name it.
    missingId: {
      id = R.id.list_expandable;
      ExpandableListView listExpandable = ViewBindings.findChildViewById(rootView, id);
      if (listExpandable == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here.
      return new ActivityLiveUiHomeBinding((ConstraintLayout) rootView, listExpandable,
          zpuiNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
