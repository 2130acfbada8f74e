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
import com.dorbetia.live.base.design.widget.LiveSwitch;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;

public final class FragmentFansInvisibilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LiveSwitch viewSwitch;

  @NonNull
  public final NavigationBar zpuiNavigation;

  private FragmentFansInvisibilityBinding(@NonNull LinearLayout rootView,
      @NonNull LiveSwitch viewSwitch, @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.viewSwitch = viewSwitch;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFansInvisibilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFansInvisibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fans_invisibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFansInvisibilityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_switch;
      LiveSwitch viewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitch == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      return new FragmentFansInvisibilityBinding((LinearLayout) rootView, viewSwitch, zpuiNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
