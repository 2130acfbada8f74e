/*
 * Wraps the dialog_follow_account layout, a LinearLayout root holding a popup navigation bar and a
 * pager, and exposes both children as fields. Inflation and binding of an existing view share one
 * path. Inflate creates the hierarchy, then bind checks that the navigation bar and the pager can
 * be found by ID before it builds the binding.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.ZPViewPager2;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBarPopup;

public final class DialogFollowAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationBarPopup navigationBarPopup;

  @NonNull
  public final ZPViewPager2 viewPager;

  private DialogFollowAccountBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationBarPopup navigationBarPopup, @NonNull ZPViewPager2 viewPager) {
    this.rootView = rootView;
    this.navigationBarPopup = navigationBarPopup;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFollowAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFollowAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the root returned is the layout root itself; the optional
    // attach that follows calls addView on parent, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_follow_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFollowAccountBinding bind(@NonNull View rootView) {
    int id;
    // The navigation bar is looked up first and then the pager. If either lookup returns null,
    // control leaves the block with id set to that child's ID.
    missingId: {
      id = R.id.navigation_bar_popup;
      NavigationBarPopup navigationBarPopup = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarPopup == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ZPViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Both children are confirmed present at this point, and rootView must be a LinearLayout for
      // the cast to succeed.
      return new DialogFollowAccountBinding((LinearLayout) rootView, navigationBarPopup, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
