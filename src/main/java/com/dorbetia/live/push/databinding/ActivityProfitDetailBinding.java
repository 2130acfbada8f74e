/*
 * Binds the activity_profit_detail layout to typed fields for its refresh layout, load-more list
 * and navigation bar under a ConstraintLayout root. inflate hands the inflated root to bind, which
 * looks up the three views in order and throws naming the first id not found; otherwise it returns
 * a binding built by the private constructor.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.live.push.R;
import com.dorbetia.live.push.activity.profit.ProfitPullRefreshLayout;

public final class ActivityProfitDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProfitPullRefreshLayout layoutRefresh;

  @NonNull
  public final LoadMoreRecyclerView rvProfit;

  /**
   * A NavigationBar widget found directly, unlike the zpuiNavigation of the withdraw binding,
   * which wraps an included layout in a nested binding.
   */
  @NonNull
  public final NavigationBar zpuiNavigation;

  private ActivityProfitDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProfitPullRefreshLayout layoutRefresh, @NonNull LoadMoreRecyclerView rvProfit,
      @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.layoutRefresh = layoutRefresh;
    this.rvProfit = rvProfit;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_profit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfitDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out with id naming that view, skipping the return.
    missingId: {
      id = R.id.layout_refresh;
      ProfitPullRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.rv_profit;
      LoadMoreRecyclerView rvProfit = ViewBindings.findChildViewById(rootView, id);
      if (rvProfit == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      return new ActivityProfitDetailBinding((ConstraintLayout) rootView, layoutRefresh, rvProfit,
          zpuiNavigation);
    }
    // Reached only on a failed lookup; an absent rv_profit, for example, is reported by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
