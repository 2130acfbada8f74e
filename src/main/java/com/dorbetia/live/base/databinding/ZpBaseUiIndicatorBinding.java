/*
 * Gives typed access to the zp_base_ui_indicator layout, a LinearLayout root with four required
 * children: a MagicIndicator, a NavigationBarPopup, a NavigationBarIndicator and a ZPViewPager2.
 * Both inflate overloads end in bind, which looks the children up one by one and builds the
 * binding only once all four are found. The first missing child stops the search and is reported
 * by resource name in a NullPointerException.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.ZPViewPager2;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBarIndicator;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBarPopup;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ZpBaseUiIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final NavigationBarPopup navigationBarPopup;

  @NonNull
  public final NavigationBarIndicator navigationIndicator;

  @NonNull
  public final ZPViewPager2 viewPager;

  private ZpBaseUiIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull NavigationBarPopup navigationBarPopup,
      @NonNull NavigationBarIndicator navigationIndicator, @NonNull ZPViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.navigationBarPopup = navigationBarPopup;
    this.navigationIndicator = navigationIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpBaseUiIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpBaseUiIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is manual below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.zp_base_ui_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpBaseUiIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id is set before each one. If navigation_indicator is
    // absent, id still holds R.id.navigation_indicator when the break reaches the throw, and
    // view_pager is never checked.
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.navigation_bar_popup;
      NavigationBarPopup navigationBarPopup = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarPopup == null) {
        break missingId;
      }

      id = R.id.navigation_indicator;
      NavigationBarIndicator navigationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (navigationIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ZPViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ZpBaseUiIndicatorBinding((LinearLayout) rootView, indicator, navigationBarPopup,
          navigationIndicator, viewPager);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message names
    // the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
