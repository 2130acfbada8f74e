/*
 * Binds the activity_friend_list layout: a LinearLayout root holding a NavigationBar, a
 * MagicIndicator and a ZPViewPager2. It mirrors the follow account binding, except that the
 * indicator comes from the MagicIndicator library instead of NavigationBarIndicator. The lookup
 * order is indicator, pager, then navigation bar.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityFriendListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Located only; the binding attaches no navigator or pager to it.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ZPViewPager2 viewPager;

  @NonNull
  public final NavigationBar zpuiNavigation;

  private ActivityFriendListBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull ZPViewPager2 viewPager,
      @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate followed by an explicit addView; with attachToParent true a null parent
    // causes a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // First missing id wins: if magic_indicator is absent, the later ids are never looked up.
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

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

      // The root cast assumes a LinearLayout, matching the type getRoot declares.
      return new ActivityFriendListBinding((LinearLayout) rootView, magicIndicator, viewPager,
          zpuiNavigation);
    }
    // Converts the failing id to its resource name so the exception identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
