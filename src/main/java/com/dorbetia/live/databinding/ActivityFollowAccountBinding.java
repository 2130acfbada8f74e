/*
 * Binds the activity_follow_account layout: a LinearLayout root with a NavigationBar, a
 * NavigationBarIndicator and a ZPViewPager2, all three required. bind checks the indicator first,
 * then the pager, then the navigation bar. The first absent one ends the lookup with an exception
 * naming its id.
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
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBarIndicator;

public final class ActivityFollowAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationBarIndicator navigationIndicator;

  @NonNull
  public final ZPViewPager2 viewPager;

  @NonNull
  public final NavigationBar zpuiNavigation;

  private ActivityFollowAccountBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationBarIndicator navigationIndicator, @NonNull ZPViewPager2 viewPager,
      @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.navigationIndicator = navigationIndicator;
    this.viewPager = viewPager;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it generate layout params while false keeps inflate from attaching.
    // addView then attaches, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_follow_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.navigation_indicator;
      NavigationBarIndicator navigationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (navigationIndicator == null) {
        break missingId;
      }

      // Shares the view_pager id with the fans rank layout but is typed ZPViewPager2 here. The
      // lookup's generic return is cast to the field type, so a layout mismatch surfaces as
      // ClassCastException.
      id = R.id.view_pager;
      ZPViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      // Only reached with all three views found; the root must be a LinearLayout for the cast to
      // succeed.
      return new ActivityFollowAccountBinding((LinearLayout) rootView, navigationIndicator,
          viewPager, zpuiNavigation);
    }
    // The message carries the resolved resource name, one ending in id/zpui_navigation when the
    // navigation bar is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
