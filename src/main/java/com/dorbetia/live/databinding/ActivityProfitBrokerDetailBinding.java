/*
 * Binds the activity_profit_broker_detail layout, whose root is a LinearLayout, to four typed
 * child-view fields. The inflate methods inflate without attaching, add the root to the parent
 * only when asked, and then call bind. bind looks the views up in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find, so the private constructor only ever
 * receives non-null views.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityProfitBrokerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullRefreshLayout layoutRefresh;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final NavigationBar zpuiNavigation;

  /**
   * Called only from bind; the argument order there must match this parameter list.
   */
  private ActivityProfitBrokerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull PullRefreshLayout layoutRefresh, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager2 viewPager, @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.layoutRefresh = layoutRefresh;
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
  public static ActivityProfitBrokerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfitBrokerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View as the layout root that bind needs; attaching is done
    // separately below, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_profit_broker_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfitBrokerDetailBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that could not be found.
    int id;
    missingId: {
      // Lookups go by the R.id constants, which use underscore names such as layout_refresh, so
      // renaming a field does not change which view it receives.
      id = R.id.layout_refresh;
      PullRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new ActivityProfitBrokerDetailBinding((LinearLayout) rootView, layoutRefresh,
          magicIndicator, viewPager, zpuiNavigation);
    }
    // id holds the first ID whose lookup returned null; its resource name is put into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
