/*
 * Binds the two views of the layout_tools_pannel layout, a ZPViewPager2 and a CircleIndicator,
 * under a LinearLayout root. The inflate overloads inflate the layout and hand it to bind. bind
 * looks up both views by id and builds the binding only if both exist, so its fields are never
 * null once constructed.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.CircleIndicator;
import com.dorbetia.live.base.widget.ZPViewPager2;
import com.dorbetia.live.push.R;

public final class LayoutToolsPannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZPViewPager2 iconViewpager;

  @NonNull
  public final CircleIndicator indicator;

  private LayoutToolsPannelBinding(@NonNull LinearLayout rootView,
      @NonNull ZPViewPager2 iconViewpager, @NonNull CircleIndicator indicator) {
    this.rootView = rootView;
    this.iconViewpager = iconViewpager;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolsPannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolsPannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attachment happens below when requested, and
    // then needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_tools_pannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolsPannelBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // icon_viewpager is looked up first, so when both views are missing the exception names
    // icon_viewpager alone.
    missingId: {
      id = R.id.icon_viewpager;
      ZPViewPager2 iconViewpager = ViewBindings.findChildViewById(rootView, id);
      if (iconViewpager == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new LayoutToolsPannelBinding((LinearLayout) rootView, iconViewpager, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
