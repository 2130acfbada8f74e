/*
 * Binds the activity_live_buy_detail layout, whose root is a ConstraintLayout, to five typed
 * children: a pull-refresh layout, a state layout, a LinearLayout, a load-more list and a
 * navigation bar. Either inflate overload inflates the layout detached and passes its root to
 * bind. bind then finds the children by id in order and builds the binding only if all five exist.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;

public final class ActivityLiveBuyDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PullRefreshLayout layoutRefresh;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final LoadMoreRecyclerView rvProfit;

  @NonNull
  public final NavigationBar zpuiNavigation;

  private ActivityLiveBuyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull PullRefreshLayout layoutRefresh, @NonNull CommonStateLayout layoutState,
      @NonNull LinearLayout llState, @NonNull LoadMoreRecyclerView rvProfit,
      @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.layoutRefresh = layoutRefresh;
    this.layoutState = layoutState;
    this.llState = llState;
    this.rvProfit = rvProfit;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBuyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBuyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; the view is attached
    // separately when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_live_buy_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBuyDetailBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null leaves this block with id still set to that view's id.
    // For example, if rv_profit is missing, layout_refresh, layout_state and ll_state are found
    // first, and the error names rv_profit.
    missingId: {
      id = R.id.layout_refresh;
      PullRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.ll_state;
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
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

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityLiveBuyDetailBinding((ConstraintLayout) rootView, layoutRefresh,
          layoutState, llState, rvProfit, zpuiNavigation);
    }
    // Only reached on a break; the resource name makes the message readable instead of a bare
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
