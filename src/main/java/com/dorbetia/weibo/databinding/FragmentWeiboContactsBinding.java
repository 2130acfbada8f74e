/*
 * Gives typed access to the contacts screen's top navigation bar, a tab indicator and a
 * ViewPager2, under a LinearLayout root. The inflate overloads produce the view tree and call
 * bind. bind looks up the three children in a fixed order and constructs the binding only if all
 * are present. Wiring the indicator to the pager is left to the caller; nothing here connects
 * them.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.weibo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentWeiboContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final NavigationBar zpuiNavigation;

  private FragmentWeiboContactsBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager,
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
  public static FragmentWeiboContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing resolves layout params for the root until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeiboContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. When attachToParent is true, parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_weibo_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeiboContactsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break out of this block means one lookup returned null. Execution then skips the return
    // and reaches the throw with id still set to that child.
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws before the binding exists.
      return new FragmentWeiboContactsBinding((LinearLayout) rootView, magicIndicator, viewPager,
          zpuiNavigation);
    }
    // For example, a layout lacking the navigation bar yields a message naming the zpui_navigation
    // id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
